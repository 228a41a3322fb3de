/*
 * Turns a string into one Base64 token and back, using an AES key derived from a password. encrypt
 * draws a fresh random 12-byte nonce on every call, so the same input gives a different token each
 * time. decrypt takes that nonce from the token's first 12 bytes. GCM's 128-bit tag makes an
 * altered token or a wrong password fail in doFinal, and that failure comes back as null rather
 * than wrong text.
 */
package cn.lorriren.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of stored preference values: AES-GCM with a key derived (SHA-256) from the given
 * password; the result is Base64 of iv + ciphertext. Both calls return null when they fail
 * (e.g. decrypting a value that was never encrypted), and the caller then keeps its input.
 */
public final class CipherUtils {
    /**
     * GCM nonce length in bytes. Both methods use it as the split point between nonce and
     * ciphertext.
     */
    private static final int IV_SIZE = 12;

    private CipherUtils() {
    }

    public static String encrypt(String plain, String password) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_SIZE];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(password), new GCMParameterSpec(128, iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + enc.length];
            // Layout is the nonce first, then the ciphertext with the 16-byte tag that doFinal
            // appends. A 5-byte input gives an output of 12 + 5 + 16 = 33 bytes.
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Only encrypt logs its failures. decrypt returns null silently.
            AppLog.error("CipherUtils", "encrypt failed", e);
            return null;
        }
    }

    public static String decrypt(String encrypted, String password) {
        if (encrypted == null || encrypted.isEmpty()) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            // A token of 12 bytes or fewer holds no ciphertext at all, so it is refused before the
            // cipher is set up.
            if (in.length <= IV_SIZE) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(password), new GCMParameterSpec(128, in, 0, IV_SIZE));
            byte[] plain = cipher.doFinal(in, IV_SIZE, in.length - IV_SIZE);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec key(String password) throws Exception {
        // Any password gives a 32-byte digest, and so an AES-256 key. A null password throws here,
        // inside the callers' try blocks, and ends as a null result.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
