// Stand-in for the security SDK's provider commands (ms.bd.oaid.ProviderCommands, not served by any
// registry): the base of the handlers that read/write the host's preferences, its APK path, the network
// state and broadcasts for the SDK.
package ms.bd.oaid;

import android.content.pm.PackageManager;

public final class ProviderCommands {
    private ProviderCommands() {
    }

    public abstract static class CommandHandler {
        protected abstract Object execute(int zip, long checksum, String name, Object arg)
                throws PackageManager.NameNotFoundException;
    }
}
