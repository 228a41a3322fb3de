// Stand-in for Android's "AndroidKeyStore" JCA provider (on a device, the platform's provider over the keystore
// daemon, installed in every app process; the host here has none). It offers what security-crypto's MasterKeys and
// EncryptedSharedPreferences (through Tink) call: KeyStore.getInstance("AndroidKeyStore") with load(null),
// containsAlias, getKey and deleteEntry, and KeyGenerator.getInstance("AES", "AndroidKeyStore") initialised with a
// KeyGenParameterSpec. The keys are random AES keys kept under their alias in a file in the app's data folder on this
// machine, so a later start over the same files finds them; the JDK's AES/GCM does the encryption with them. The host
// installs it (Security.addProvider) where it sets up the app's process: the start command and the tests.
package keystore;

import android.app.ActivityThread;
import android.security.keystore.KeyGenParameterSpec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "AES keys kept in a file on this machine");
        put("KeyStore." + NAME, Store.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    /** The keys: alias = the key's bytes in Base64, in the running app's data folder. */
    private static File file() {
        return new File(ActivityThread.currentApplication().getDataDir(), "android_keystore.properties");
    }

    private static synchronized Properties read() throws IOException {
        Properties keys = new Properties();
        File file = file();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in);
            }
        }
        return keys;
    }

    /** Reads the file, lets change alter the keys and writes them back, all under one lock. */
    private static synchronized void update(java.util.function.Consumer<Properties> change) throws IOException {
        Properties keys = read();
        change.accept(keys);
        try (OutputStream out = new FileOutputStream(file())) {
            keys.store(out, NAME);
        }
    }

    /** The keystore's view of the keys as they were at load(null). */
    public static final class Store extends KeyStoreSpi {
        private Properties keys = new Properties();

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException {
            keys = read();
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            String bytes = keys.getProperty(alias);
            return bytes == null ? null : new SecretKeySpec(Base64.getDecoder().decode(bytes), "AES");
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            keys.remove(alias);
            try {
                update(k -> k.remove(alias));
            } catch (IOException e) {
                throw new KeyStoreException(e);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.stringPropertyNames());
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        // Only secret keys made by the AES key generator are kept: no certificates, no imported keys.
        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            throw new KeyStoreException("keys are made by KeyGenerator.getInstance(\"AES\", \"AndroidKeyStore\")");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("keys are made by KeyGenerator.getInstance(\"AES\", \"AndroidKeyStore\")");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("no certificates are kept");
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            // as on Android: the keys are written when they are made
            throw new UnsupportedOperationException();
        }
    }

    /** Makes a random AES key of the spec's size (128 bits when it gives none) under the spec's alias. */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("a KeyGenParameterSpec is required");
            }
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("not initialised");
            }
            byte[] bytes = new byte[(spec.getKeySize() > 0 ? spec.getKeySize() : 128) / 8];
            random.nextBytes(bytes);
            try {
                update(keys -> keys.setProperty(spec.getKeystoreAlias(), Base64.getEncoder().encodeToString(bytes)));
            } catch (IOException e) {
                throw new ProviderException("the key could not be kept", e);
            }
            return new SecretKeySpec(bytes, "AES");
        }
    }
}
