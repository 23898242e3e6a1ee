/*
 * Encrypts and decrypts strings with an AES key derived from a password through the BC provider,
 * and returns ciphertext as Base64 text. The single enum instance holds the derived key. encrypte
 * derives the key from the built-in preference password on first use, and openEncryption replaces
 * it with a key from a caller's password. decrypt throws until one of these has set the key.
 * Cipher failures come back as null, while key-derivation failures in encrypte propagate to the
 * caller.
 */
package com.pelvivo.android.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public enum Encryptor {

    INSTANCE;

    private final int iterationCount = 1000;
    private final int keyLength = 256;
    /**
     * With keyLength 256 this names "PBEWithSHA256And256BitAES-CBC-BC", which is looked up in the
     * provider below.
     */
    private final String pbeAlgorithm = "PBEWithSHA256And"+keyLength+"BitAES-CBC-BC";
    private final String provider = "BC";
    private final String encryptionAlgorithm = "AES";
    private byte[] salt = new byte[] { 0, 0, 0 };
    public final String preferencePassword = "PREFERENCE_PASSWORD_PLACEHOLDER";
    private SecretKey secretKey = null;

    Encryptor(){

    }

    public String encrypte(String plainText) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {

        // The key is derived before the null check, so even a null plaintext triggers derivation
        // and can throw.
        if(secretKey == null)
            secretKey = getSecretKey(preferencePassword);

        if(plainText == null)
            return null;

        try {
            // The transformation is the bare "AES", so decrypt must use the same string to undo
            // the provider's default mode and padding.
            Cipher cipher = Cipher.getInstance(encryptionAlgorithm);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] cipherText = cipher.doFinal(plainText.getBytes("UTF-8"));
            // Base64.DEFAULT inserts line breaks and ends with a newline, which is why callers
            // trim the result.
            return Base64.encodeToString(cipherText, Base64.DEFAULT);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            return null;
        }
    }

    public String decrypt(String base64EncodedCipherText) {
        try {
            // IllegalArgumentException is not in the catch list, so it reaches the caller instead
            // of becoming null.
            if(secretKey == null)
                throw new IllegalArgumentException("Trying to access the Encryptor without open the encryption.Please open the Encryptor first.");

            Cipher cipher = Cipher.getInstance(encryptionAlgorithm);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decodedCipherText = cipher.doFinal(base64Decryption(base64EncodedCipherText.getBytes("UTF-8")));
            return new String(decodedCipherText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | UnsupportedEncodingException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException e) {
            return null;
        }
    }

    private byte[] base64Decryption(byte[] encodedCipherText) {
        return Base64.decode(encodedCipherText, Base64.DEFAULT);
    }

    private SecretKey getSecretKey(String password) throws NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException {
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), salt, iterationCount, keyLength);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(pbeAlgorithm, provider);
        byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
        return new SecretKeySpec(keyBytes, pbeAlgorithm);
    }

    /**
     * Returns false for a null password or a derivation failure, and leaves any earlier key in
     * place.
     */
    public boolean openEncryption(String password) {
        if(password == null)
            return false;
        try {
            secretKey = getSecretKey(password);
            return true;
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidKeySpecException e) {
            return false;
        }
    }
}
