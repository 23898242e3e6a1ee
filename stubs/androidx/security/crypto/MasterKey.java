// Stand-in for androidx.security.crypto.MasterKey (security-crypto is refused by the registry): only
// names the key; no key is made or kept, since EncryptedSharedPreferences here does not encrypt.
package androidx.security.crypto;

import android.content.Context;

public final class MasterKey {
    public enum KeyScheme { AES256_GCM }

    private final String alias;

    MasterKey(String alias) {
        this.alias = alias;
    }

    public String getKeyAlias() { return alias; }

    public static final class Builder {
        private final String alias;

        public Builder(Context context, String keyAlias) {
            this.alias = keyAlias;
        }

        public Builder setKeyScheme(KeyScheme keyScheme) {
            return this;
        }

        public MasterKey build() {
            return new MasterKey(alias);
        }
    }
}
