/*
 * Reads and writes string preferences with both the key and the value encrypted through the shared
 * Encryptor. A lookup only finds a value when encrypting the same key twice gives the same text.
 * readPreferences stores the passed preferences in the singleton before looking up the value, so
 * calls from different threads share that field.
 */
package com.pelvivo.android.utils;

import android.content.SharedPreferences;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

enum  PreferecesReadUtil {

    INSTANCE;

    private SharedPreferences preferences;
    Encryptor encryptor = Encryptor.INSTANCE;

    public String readPreferences(SharedPreferences preferences, String key, String defValue, int mode){
        this.preferences = preferences;
        return getDecryptedValue(key, defValue);
    }

    private String getDecryptedValue(String key, String defValue)  {

        try {

            // Trimming removes the trailing newline of the Base64 output, which matches the
            // trimmed key written below.
            key = encryptor.encrypte(key).trim();
            if (preferences.contains(key)) {

                defValue = preferences.getString(key, defValue);

                // An empty stored string is returned as is instead of being decrypted.
                if (defValue.length() > 0 && key.length() > 0) {
                    defValue = encryptor.decrypt(defValue);
                }
            }

            return defValue;
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            return  null;
        }

    }

    public void writeEncryptedValue(SharedPreferences preferences, String key, String value){
        SharedPreferences.Editor editor;
        editor = preferences.edit();

        try{
            key = encryptor.encrypte(key);
            value = encryptor.encrypte(value);
            editor.putString(key.trim(), value);
        }catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e){

        }

        // commit writes synchronously and runs even when encryption threw and nothing was put.
        editor.commit();
    }
}
