/*
 * Opens an encrypted SharedPreferences file once, in the constructor, and offers string reads and
 * writes on it; getPreferences exposes the same store for direct use.
 */
package module.login.ui.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

/**
 * A preferences file whose keys and values are encrypted under the Keystore master key with the
 * given alias.
 */
public class PreferencesUtil {
    private final SharedPreferences preferences;

    public PreferencesUtil(Context applicationContext, String preferenceFileName, String masterKeyAlias) {
        try {
            // Builds or loads the Keystore key under the given alias with the AES-256-GCM scheme.
            MasterKey masterKey = new MasterKey.Builder(applicationContext, masterKeyAlias)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build();
            preferences = EncryptedSharedPreferences.create(applicationContext, preferenceFileName, masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (Exception e) {
            // Any key or file error is rethrown unchecked, so construction either gives a usable
            // store or fails.
            throw new IllegalStateException(e);
        }
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String readEncryptedValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void writeEncryptedValue(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a read right
        // after this sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
