/*
 * Checks a received config against a salt by comparing a digest of the salt with text recovered
 * from an RSA-encrypted key string. The method computes the expected checksum, decrypts keyConfig
 * with an embedded public key, and reports a match only if the two strings are equal. Any failure
 * along the way yields false rather than an exception.
 */
package com.ss.android.common.config;

import android.util.Base64;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Verify whether the config request was tampered or not.
 */
public final class RequestSignatureVerifier {
    /**
     * Verify whether we're receiving the right config or not.
     */
    public static boolean verify(String rawConfig, String keyConfig, String salt) {
        if (StringUtils.isEmpty(rawConfig) || StringUtils.isEmpty(salt) ||
                StringUtils.isEmpty(keyConfig)) {
            return false;
        }

        // The checksum is the MD5 hex of a fixed prefix joined to the MD5 hex of the salt.
        // rawConfig is only checked for emptiness and plays no part in the comparison.
        String checksum = DigestUtils.md5Hex("ByteDance" + DigestUtils.md5Hex(salt));
        // An MD5 hex digest is 32 characters, so any other length means the digest step failed.
        if (StringUtils.isEmpty(checksum) || 32 != checksum.length()) {
            Logger.d("RequestValidator", "bad checksum " + checksum);
            return false;
        }

        String content;
        try {
            byte[] key =
                    Base64.decode(
                            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBg" +
                            "QDQwuhlG2hSvAH1pxaCawFQTHQPEa+MLm0mu" +
                            "whkPd6hCTxmodQOCTbwWzaZazk8GDtV4AwB" +
                            "AM8jIeHP7z9bYxmZeT/lKjgvbplEWURevOQ" +
                            "4O6rYahjL8i4vyf431ocW+POx+kQbJ8Tr4E" +
                            "AuqjEUmP2nw6WUQ6/hMjQv/CS6SfqpEQIDA" +
                            "QAB",
                            Base64.DEFAULT);
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(key);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(pubKeySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // keyConfig must be Base64 of a single RSA block; a wrong key, bad padding or bad
            // Base64 lands in the catch below.
            byte[] encrypted = Base64.decode(keyConfig, Base64.DEFAULT);
            byte[] configBytes = cipher.doFinal(encrypted);
            // The bytes are turned into a String with the platform default charset.
            content = new String(configBytes);
        } catch (Throwable ex) {
            ex.printStackTrace();
            // An empty string can never equal the 32-character checksum, so a decryption failure
            // returns false.
            content = "";
        }
        return checksum.equals(content);
    }
}
