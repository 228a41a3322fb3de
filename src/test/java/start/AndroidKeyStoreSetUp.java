package start;

import java.security.Security;

import keystore.AndroidKeyStoreProvider;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part of Android's process set-up that Robolectric lacks: a device installs its "AndroidKeyStore"
 * provider in every app process. Robolectric calls this hook (registered in META-INF/services) before it makes the
 * application of each test and of the start command; it installs the stand-in (stubs/keystore) of the sandbox in use,
 * in place of one that an earlier sandbox installed in this JVM.
 */
public final class AndroidKeyStoreSetUp implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }
}
