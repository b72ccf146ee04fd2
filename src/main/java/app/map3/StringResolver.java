package app.map3;

import com.shared.app.App;
import com.core.account.LoginManager;

import ad.report.RemoteConfig;

import app.auth3.StringFogDecryptor;

public class StringResolver {
    public static boolean isEnabled() {
        return LoginManager.getInstance().getOptions().isEnabled();
    }

    public static String getDisplayName() {
        if (isEnabled()) {
            return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled()) + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled())  + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public static String getSubtitle() {
        if (LoginManager.getInstance().getOptions().isDefaultMode()) {
            if (isEnabled()) {
                return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            }
            return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }

        return RemoteConfig.getLabelValue();
    }

    public static String getHint() {
        if (isEnabled()) {
            return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled()) + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled())  + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public static String getFooter() {
        return RemoteConfig.getFooter()  ;
    }

    public static String getLabel() {
        if (isEnabled()) {
            return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled()) + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled())  + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public static String formatText(String c, boolean r) {
        return RemoteConfig.formatValue(App.instance,c,r);
    }

    public static String getMessage() {
        if (LoginManager.getInstance().getOptions().isDefaultMode()) {
            if (isEnabled()) {
                return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            }
            return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }

        return RemoteConfig.getPrimaryValue();
    }
}
