/*
 * Command handler that stores the object argument as a string in private shared preferences, where
 * the string argument holds the file name and key joined by a separator.
 */
package ms.bd.oaid;

import android.content.Context;
import android.content.SharedPreferences;

final class SharedPrefsWriter extends ProviderCommands.CommandHandler {
    @Override // ms.bd.oaid.ProviderCommands.CommandHandler
    public Object execute(int zip, long checksum, String name, Object obj) {
        Context context = AppContextHolder.getInstance().getContext();
        String data = (String) obj;
        // The split must yield at least two parts, or args[1] throws; commit writes synchronously.
        String[] args = name.split((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{29, 47}));
        String spName = args[0];
        String itemName = args[1];
        SharedPreferences.Editor editor = context.getSharedPreferences(spName, 0).edit();
        editor.putString(itemName, data);
        editor.commit();
        return null;
    }
}
