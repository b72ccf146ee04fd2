/*
 * Abstract LoadCallback base for draw ads that gives a default body to each of its six callbacks,
 * so a subclass overrides only the events it needs. Each callback builds a text from a decoded
 * string and the given code, reason or ad data. onStart also records event 4 in the StatsRecorder
 * singleton.
 */
package app.draw;

import androidx.annotation.NonNull;

import com.zalsaria.model.AdInfo;

import java.util.Locale;

import app.auth3.StringFogDecryptor;

import app.device4.LoadCallback;

import app.valderia.StatsRecorder;

import app.annotation.ContextSource;

public abstract class BaseDrawAdListener implements LoadCallback {
    private static final String tag = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});

    @Override
    public void onError(int code, String reason) {
        String logFormat = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        // Formats with the default locale, with code as the first format argument and reason as
        // the second.
        String s = String.format(Locale.getDefault(), logFormat, code, reason);
    }

    @Override
    public void onDone(boolean isLoaded, @NonNull @ContextSource AdInfo ad) {
        String s = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    @Override
    public void onStart(@NonNull @ContextSource AdInfo ad) {
        String s = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        // Counts each start as event 4. No other callback here records a stat, so a subclass that
        // overrides onStart without calling super loses this count.
        StatsRecorder.getInstance().record(4);
    }

    @Override
    public void onShow(@NonNull @ContextSource AdInfo ad) {
        String s = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    @Override
    public void onImpression(@NonNull @ContextSource AdInfo ad) {
        // Appends the ad's ecpm to the decoded prefix.
        String s = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) + ad.getEcpm();
    }

    @Override
    public void onComplete(boolean isOk, @NonNull @ContextSource AdInfo ad) {
        String s = StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }
}
