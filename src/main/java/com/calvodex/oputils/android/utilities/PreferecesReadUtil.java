/*
 * Reads and writes string preferences whose key names and values both go through the shared
 * Encryptor before being stored. The single enum constant keeps the last SharedPreferences passed
 * to readPreferences in a field, and getDecryptedValue queries that field, so reads must go
 * through readPreferences first. Writes take their preferences directly and commit synchronously.
 */
package com.calvodex.oputils.android.utilities;

import android.content.SharedPreferences;

import com.pelvivo.android.utils.Encryptor;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

enum PreferecesReadUtil {
    INSTANCE;

    private SharedPreferences preferences;
    Encryptor encryptor = Encryptor.INSTANCE;

    public String readPreferences(SharedPreferences preferences, String keyName, String defaultValue, int privateMode) {
        this.preferences = preferences;
        return getDecryptedValue(keyName, defaultValue);
    }

    private String getDecryptedValue(String keyName, String defaultValue) {
        String decryptedValue = null;
        try {
            String encryptedKeyName = encryptor.encrypte(keyName).trim();
            // The lookup uses the trimmed encrypted name, the same trim applied when writing, so
            // one raw key maps to one stored entry.
            if (preferences.contains(encryptedKeyName)) {
                String encryptedSavedValue = preferences.getString(encryptedKeyName, defaultValue);
                // An empty stored value is returned as it is rather than passed to decrypt.
                if (encryptedSavedValue.length() > 0 && encryptedKeyName.length() > 0) {
                    decryptedValue = encryptor.decrypt(encryptedSavedValue);
                } else {
                    decryptedValue = encryptedSavedValue;
                }
            } else {
                decryptedValue = defaultValue;
            }

        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            // On any of these exceptions decryptedValue stays null, so the caller gets null rather
            // than defaultValue.
            e.printStackTrace();
        }
        return decryptedValue;
    }

    public void writeEncryptedValue(SharedPreferences preferences, String keyName, String defaultValue) {
        SharedPreferences.Editor editor = preferences.edit();
        try {
            String encryptedKeyName = encryptor.encrypte(keyName);
            String encryptedValue = encryptor.encrypte(defaultValue);
            // Only the key is trimmed before storing; the encrypted value is stored as produced.
            editor.putString(encryptedKeyName.trim(), encryptedValue);
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            e.printStackTrace();
        }
        // The commit runs even if encryption failed, in which case nothing was put and no new
        // entry is written.
        editor.commit();
    }
}
