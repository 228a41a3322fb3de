// Stand-in for the security SDK's command dispatch (ms.bd.oaid.Handlers, not served by any registry).
// A CommandHandler answers one numbered command; the base answers none (null), so a subclass hands
// the commands it does not know back to it.
package ms.bd.oaid;

import android.content.pm.PackageManager;

import org.json.JSONException;

import java.io.IOException;

public final class Handlers {
    private Handlers() {
    }

    public abstract static class CommandHandler {
        public Object handle(int command, int llBid, long seqId, String logType, Object args)
                throws PackageManager.NameNotFoundException, IOException, ClassNotFoundException, JSONException {
            return null;
        }
    }
}
