/*
 * Lets callers read and write plain strings while the file holds only Base64 text. Every access
 * first turns the caller's key into its stored name. Because the AES key is derived from the
 * secret alone, the same secret opens the file on a later start, and a different secret makes
 * every value read back as the default.
 */
package com.esprit.espritapp.data.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * A SharedPreferences file whose values (and, if asked, keys) are stored AES encrypted with a key
 * derived from the given secret. Values get a random IV stored in front of them; keys use a fixed
 * IV so that the same key always maps to the same stored name.
 */
public class SecurePreferences {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    /**
     * AES works on 16-byte blocks, and CBC needs an IV of exactly one block.
     */
    private static final int IV_LENGTH = 16;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final SharedPreferences mPreferences;
    private final SecretKeySpec mKey;
    private final boolean mEncryptKeys;
    private final SecureRandom mRandom = new SecureRandom();

    public SecurePreferences(Context context, String preferenceName, String secureKey, boolean encryptKeys) {
        mPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // SHA-256 always yields 32 bytes, so the key length does not depend on the secret's
        // length.
        mKey = new SecretKeySpec(sha256(secureKey), "AES");
        mEncryptKeys = encryptKeys;
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            removeValue(key);
            return;
        }
        // apply saves in the background, but a following getString on the same preferences already
        // sees the new value in memory.
        mPreferences.edit().putString(toStoredKey(key), encrypt(value, randomIv())).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Returns the stored value, or the default when nothing is stored or it cannot be decrypted.
     */
    public String getString(String key, String defaultValue) {
        String stored = mPreferences.getString(toStoredKey(key), null);
        if (stored == null) {
            return defaultValue;
        }
        String value = decrypt(stored);
        return value != null ? value : defaultValue;
    }

    public boolean containsKey(String key) {
        return mPreferences.contains(toStoredKey(key));
    }

    public void removeValue(String key) {
        mPreferences.edit().remove(toStoredKey(key)).apply();
    }

    public void clear() {
        // Removes every entry in the file, including any not written through this class.
        mPreferences.edit().clear().apply();
    }

    private String toStoredKey(String key) {
        // The result is deterministic, so containsKey and removeValue find what put wrote.
        // Switching mEncryptKeys on an existing file leaves its old entries under names that are
        // no longer looked up.
        return mEncryptKeys ? encrypt(key, new byte[IV_LENGTH]) : key;
    }

    private byte[] randomIv() {
        byte[] iv = new byte[IV_LENGTH];
        mRandom.nextBytes(iv);
        return iv;
    }

    private String encrypt(String plain, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(UTF8));
            // The stored layout is IV followed by ciphertext. For "hello", 5 bytes are padded to
            // one 16-byte block, giving 32 bytes, or 44 Base64 characters.
            byte[] out = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            // Even an empty value encrypts to one full block, so anything at or under the IV
            // length cannot be a valid entry.
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, mKey, new IvParameterSpec(Arrays.copyOf(in, IV_LENGTH)));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Timber.w(e, "Could not decrypt a stored preference");
            return null;
        }
    }

    private static byte[] sha256(String secret) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(secret.getBytes(UTF8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }
}
