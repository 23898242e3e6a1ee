// Stand-in for androidx.security.crypto.EncryptedSharedPreferences (security-crypto is refused by the
// registry): create() returns the ordinary SharedPreferences of that file name; keys and values are
// stored unencrypted.
package androidx.security.crypto;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPreferences {
    public enum PrefKeyEncryptionScheme { AES256_SIV }

    public enum PrefValueEncryptionScheme { AES256_GCM }

    private EncryptedSharedPreferences() {
    }

    public static SharedPreferences create(Context context, String fileName, MasterKey masterKey,
                                           PrefKeyEncryptionScheme keyScheme, PrefValueEncryptionScheme valueScheme) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }
}
