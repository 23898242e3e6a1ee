/*
 * Keeps one lazily built encrypted preferences store in a static field and reads strings from it.
 * The first read builds the store from the context it is given, and later reads ignore their
 * context.
 */
package module.login.ui.utilities;

import android.content.Context;

/**
 * Reads the stored login: the same preferences file that the app writes its login to.
 */
public class LoginHelper {
    public static String userAgent;
    private static PreferencesUtil preferences;

    public static void initSharedPreferences(Context context) {
        // The application context is used so that the static store does not hold on to an
        // activity.
        preferences = new PreferencesUtil(context.getApplicationContext(), "oputils_shared_preferences",
                "PREFERENCES_KEY_PLACEHOLDER");
    }

    public static String readEncryptedValue(Context context, String key, String defValue) {
        if (preferences == null) {
            initSharedPreferences(context);
        }
        return preferences.readEncryptedValue(key, defValue);
    }

    public static String readEncryptedValueForLogin(Context context, String key, String defValue) {
        return readEncryptedValue(context, key, defValue);
    }
}
