/*
 * Verifies SHA1withRSA signatures over a message string against an RSA public key embedded as
 * Base64 X.509 bytes, and offers helpers to generate 512-bit key pairs, sign with a private key
 * and verify with a public key. CheckWithRsa is the entry point: it rebuilds the embedded key,
 * decodes the Base64 signature and delegates to verifyWithPublicKey. initKey stores a generated
 * pair in a map under two string keys that getPrivateKey and getPublicKey read back. The test
 * methods chain these steps (sign, Base64-encode, verify) and print to standard output.
 */
package com.bytedance.lynx.webview.internal;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.bytedance.lynx.webview.util.Log;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

@SuppressLint({ "TrulyRandom" })
public class RsaVerify{
    // Base64 of an X.509 SubjectPublicKeyInfo; both CheckWithRsa and real_Test rebuild their
    // verification key from it.
    @SuppressLint({ "TrulyRandom" })
    private static final String BASE64_RSA_PUBLIC_KEY_ = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJ9Z9a6Yn/vYSp7bytaE0ILOke8/0czT69fnKC5hmTQ5P3SLYRqdhC0Lvv6Jt2UHzw6MQsSI7Zqp59gpFK4GDiMCAwEAAQ==";
    private static final String KEY_ALGORITHM = "RSA";
    // Read only by the test printouts; initKey passes its own literal to the generator.
    private static final int KEY_LENGTH = 512;
    // Map keys shared by initKey and the two getters; renaming one side makes the getters return
    // null.
    private static final String PRIVATE_KEY = "privateKey";
    private static final String PUBLIC_KEY = "publicKey";
    private static final String SIGN_ALGORITHM = "SHA1withRSA";

	// Verifies a Base64 signature of the message against the embedded public key.
	@SuppressLint({ "TrulyRandom" })
	public static boolean CheckWithRsa(final String metastring, final String string) {
		// Stays false unless verification finishes and returns true; any exception from key
		// parsing, Base64 decoding or verifying is caught below, so callers get false instead of
		// an error.
		boolean temp_ret = false;
		try
		{
			X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(  
					Base64.decode(BASE64_RSA_PUBLIC_KEY_, Base64.DEFAULT));   
					KeyFactory keyFactory = KeyFactory.getInstance("RSA");
					PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec); 
					System.out.println("CheckWithRsa = " + string);

					// The signature must be Base64; DEFAULT decoding tolerates the line breaks
					// that Base64.DEFAULT encoding inserts.
					byte[] sign = Base64.decode(string, Base64.DEFAULT);
					temp_ret = verifyWithPublicKey(metastring, sign, publicKey);
		}
		catch (Throwable e) {
			Log.e("CheckWithRsa", e.toString());
		}
		Log.e("CheckWithRsa ret is = " + temp_ret);
		return temp_ret;
	}

	@SuppressLint({ "TrulyRandom" })
	public static RSAPrivateKey getPrivateKey(Map<String, Key> keyMap) {
		// Returns null when the map lacks the entry, and throws ClassCastException if the stored
		// key is not an RSA private key.
		return (RSAPrivateKey) keyMap.get(PRIVATE_KEY);
	}

	@SuppressLint({ "TrulyRandom" })
	public static RSAPublicKey getPublicKey(Map<String, Key> keyMap) {
		return (RSAPublicKey) keyMap.get(PUBLIC_KEY);
	}

	@SuppressLint({ "TrulyRandom" })
	public static Map<String, Key > initKey() throws NoSuchAlgorithmException {
		KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
		// At 512 bits each signature is 64 bytes, so the test printouts show signlen as 64 * 8 =
		// 512.
		keyPairGenerator.initialize(512);
		KeyPair keyPair = keyPairGenerator.generateKeyPair();
		RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();  
		RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

		Map<String, Key> keyMap =  new HashMap<String, Key>();

		keyMap.put(PUBLIC_KEY, publicKey);
		keyMap.put(PRIVATE_KEY, privateKey);

		return keyMap;
	}

	@SuppressLint({ "TrulyRandom" })
	public static void real_Test(String msg) {
		try
		{
			// Parses a PKCS#8 private key, signs msg, then verifies against the embedded public
			// key; nothing is returned, and failures are only logged.
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");

			PKCS8EncodedKeySpec bobPri8KeySpec = new PKCS8EncodedKeySpec(  
					Base64.decode("erro", Base64.DEFAULT));   

			PrivateKey privateKey = keyFactory.generatePrivate(bobPri8KeySpec); 

			X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(  
					Base64.decode(BASE64_RSA_PUBLIC_KEY_, Base64.DEFAULT));     
			PublicKey publicKey = keyFactory.generatePublic(bobPubKeySpec); 

			System.out.println("msg original is ： " + msg);

			byte[] sign = signatureWithPrivateKey(msg, privateKey);  

			System.out.println("real_Test keylen = " + KEY_LENGTH);    
			System.out.println("real_Test signlen = " + sign.length * 8);
			String temp_ret = Base64.encodeToString(sign, Base64.DEFAULT);

			System.out.println("real_Test = " + temp_ret);

			boolean result = verifyWithPublicKey(msg, sign, publicKey);

			System.out.println("real_Test result = " + result);  
		}
		catch (Throwable e) {
			Log.e("real_Test", e.toString());
		}
	}

	@SuppressLint({ "TrulyRandom" })
	public static byte[] signatureWithPrivateKey(String msg, PrivateKey privateKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			SignatureException {
		// A new Signature per call keeps calls independent. msg.getBytes() uses the platform
		// default charset, so signer and verifier must encode non-ASCII text the same way.
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);

		signature.initSign(privateKey);
		signature.update(msg.getBytes());

		return signature.sign();
	}

	@SuppressLint({ "TrulyRandom" })
	public static byte[] signatureWithRSAPrivateKey(String msg, RSAPrivateKey rsaPrivateKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			SignatureException, InvalidKeySpecException {
		// Re-encodes the key to PKCS#8 and regenerates it through KeyFactory, so signing uses a
		// provider-built PrivateKey; the rest matches signatureWithPrivateKey.
		PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(rsaPrivateKey.getEncoded());
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

		Signature signature = Signature.getInstance(SIGN_ALGORITHM);

		signature.initSign(privateKey);
		signature.update(msg.getBytes());

		return signature.sign();
	}

	@SuppressLint({ "TrulyRandom" })
	public static void unit_test(String msg) {
		try
		{
			// Checks a fixed message and signature pair against the embedded key, then runs the
			// generated-key round trip. CheckWithRsa's result is discarded, so the outcome shows
			// only in the logs.
			String temp_sign = "HvEYgFV5AqLTo+onBL4sAf7dAN7e+zmaIfD2/0nEKUEpgDW7jNGS404W8Vz0NumudfE7WnVTPPPaGAV7fNn/Og==";
			String origin_msg = "7a172045f16b4d8c915095748afe1e2e";
			CheckWithRsa(origin_msg, temp_sign);
			unit_test_java_RSA(origin_msg);
		}
		catch (Throwable e) {
			Log.e("unit_test", e.toString());
		}
	}

	@SuppressLint({ "TrulyRandom" })
	public static void unit_test_java_RSA(String msg) {
		try {
			// A fresh pair on every run, so the printed keys and signature differ between calls
			// while the result should stay true.
			Map<String, Key> keyMap = initKey();  
			RSAPrivateKey privateKey = getPrivateKey(keyMap);
			RSAPublicKey publicKey = getPublicKey(keyMap);

			String rsaPrivateKey = Base64.encodeToString(privateKey.getEncoded(), Base64.DEFAULT);
			System.out.println(rsaPrivateKey);

			String rsaPublicKey = Base64.encodeToString(publicKey.getEncoded(), Base64.DEFAULT);
			System.out.println(rsaPublicKey);

			System.out.println("msg original is ： " + msg);

			byte[] sign = signatureWithRSAPrivateKey(msg, privateKey);

			System.out.println("unit_test_java_RSA keylen = " + KEY_LENGTH);
			System.out.println("unit_test_java_RSA signlen = " + sign.length * 8);
			System.out.println("unit_test_java_RSA = " + sign);
			String temp_ret = Base64.encodeToString(sign, Base64.DEFAULT);
			System.out.println("unit_test_java_RSA  = " + temp_ret);

			boolean result = verifyWithRSAPublicKey(msg, sign, publicKey);

			System.out.println("unit_test_java_RSA result = " + result);

		}
		catch (Throwable e) {
			Log.e("unit_test_java_RSA", e.toString());
		}
	}

	@SuppressLint({ "TrulyRandom" })
	public static boolean verifyWithPublicKey(String msg, byte[] signed, PublicKey publicKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			SignatureException {
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);

		// initVerify must come before update. verify returns false for a non-matching signature,
		// but throws SignatureException when the bytes are malformed.
		signature.initVerify(publicKey);
		signature.update(msg.getBytes());
		return signature.verify(signed);
	}

	@SuppressLint({ "TrulyRandom" })
	public static boolean verifyWithRSAPublicKey(String msg, byte[] signed, RSAPublicKey rsaPublicKey)
			throws InvalidKeyException, NoSuchAlgorithmException,
			SignatureException, InvalidKeySpecException {
		// Rebuilds the key from its X.509 encoding before verifying, mirroring
		// signatureWithRSAPrivateKey on the signing side.
		X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(rsaPublicKey.getEncoded());
		KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
		Signature signature = Signature.getInstance(SIGN_ALGORITHM);

		signature.initVerify(publicKey);
		signature.update(msg.getBytes());
		return signature.verify(signed);
	}
}
