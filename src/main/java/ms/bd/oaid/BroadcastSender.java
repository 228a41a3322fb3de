/*
 * Command handler that sends a broadcast restricted to the app's own package, taking the action
 * from the string argument and extras as key/value pairs from a String array in the object
 * argument.
 */
package ms.bd.oaid;

import android.content.Context;
import android.content.Intent;

final class BroadcastSender extends ProviderCommands.CommandHandler {
    @Override // ms.bd.oaid.ProviderCommands.CommandHandler
    public Object execute(int zip, long checksum, String action, Object obj) {
        Context context = AppContextHolder.getInstance().getContext();
        String[] extras = (String[]) obj;
        // Nothing is sent if any input is null or the array length is odd, which keeps extras[i +
        // 1] in range; e.g. {"a","1","b","2"} adds a=1 and b=2.
        if (!(context == null || action == null || extras == null || extras.length % 2 != 0)) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            for (int i = 0; i < extras.length; i += 2) {
                intent.putExtra(extras[i], extras[i + 1]);
            }
            context.sendBroadcast(intent);
        }
        return null;
    }
}
