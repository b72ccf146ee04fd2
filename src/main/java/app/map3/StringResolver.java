/*
 * Supplies display texts and service addresses from the LoginManager sign-in options and from
 * RemoteConfig. Each getter reads the options again on every call, and fixed texts are decrypted
 * through StringFogDecryptor at call time instead of being cached.
 */
package app.map3;

import com.app.core.App;
import com.welvanix.ejusowu.LoginManager;

import ad.report.RemoteConfig;

import app.auth3.StringFogDecryptor;

public class StringResolver {
    /**
     * Read fresh on every call, and the getters below call it once or twice for each result.
     */
    public static boolean isEnabled() {
        return LoginManager.getInstance().getOptions().isEnabled();
    }

    /** The backend's base address from the sign-in options (empty when the app has none). */
    public static String getBaseUrl() {
        String baseUrl = LoginManager.getInstance().getOptions().getBaseUrl();
        // A null from the options becomes "", so callers always get a non-null String.
        return baseUrl == null ? "" : baseUrl;
    }

    /** The address of the member (user) service: the backend's base address. */
    public static String getUserUrl() {
        return getBaseUrl();
    }

    /** The address of the platform (WeChat business) service: the backend's base address. */
    public static String getUrl() {
        return getBaseUrl();
    }

    public static String getDisplayName() {
        // Both branches pass !isEnabled() to formatText, so the flag is false when enabled and
        // true otherwise; for example, when enabled the result is formatText(text, false) followed
        // by a decrypted suffix.
        if (isEnabled()) {
            return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled()) + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled())  + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public static String getSubtitle() {
        // In default mode, isEnabled picks one of two decrypted texts; in any other mode the
        // result comes from RemoteConfig.getLabelValue.
        if (LoginManager.getInstance().getOptions().isDefaultMode()) {
            if (isEnabled()) {
                return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            }
            return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }

        return RemoteConfig.getLabelValue();
    }

    public static String getHint() {
        // Follows the same enabled and disabled pattern as getDisplayName.
        if (isEnabled()) {
            return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled()) + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled())  + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    /** The default value of the remote config (RemoteConfig.getDefaultValue). */
    public static String getDefault() {
        return RemoteConfig.getDefaultValue();
    }

    public static String getFooter() {
        return RemoteConfig.getFooter()  ;
    }

    public static String getLabel() {
        // Follows the same pattern as getDisplayName, with its own decrypted texts.
        if (isEnabled()) {
            return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled()) + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }
        return formatText(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}), !isEnabled())  + StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
    }

    public static String formatText(String c, boolean r) {
        // Formatting is delegated to RemoteConfig.formatValue with App.instance as the context, so
        // App.instance must already be set.
        return RemoteConfig.formatValue(App.instance,c,r);
    }

    public static String getMessage() {
        // Mirrors getSubtitle, except that outside default mode it returns
        // RemoteConfig.getPrimaryValue.
        if (LoginManager.getInstance().getOptions().isDefaultMode()) {
            if (isEnabled()) {
                return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
            }
            return StringFogDecryptor.decryptString(new byte[]{}, new byte[]{});
        }

        return RemoteConfig.getPrimaryValue();
    }
}
