/*
 * Command handler that returns a Boolean taken from a no-argument method called by reflection on
 * the NetworkInfo returned by another no-argument method of the ConnectivityManager; the service
 * and method names come from StringDecoder.decode.
 */
package ms.bd.oaid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Method;

final class NetworkStateChecker extends ProviderCommands.CommandHandler {
    @Override // ms.bd.oaid.ProviderCommands.CommandHandler
    protected Object execute(int zip, long checksum, String dexname, Object obj) {
        Context context = AppContextHolder.getInstance().getContext();
        if (context != null) {
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}));
                // getDeclaredMethod searches only the runtime class itself, not its superclasses,
                // so a method declared elsewhere throws and ends in Boolean.FALSE.
                Method getNet = connectivityManager.getClass().getDeclaredMethod((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), new Class[0]);
                getNet.setAccessible(true);
                NetworkInfo oinfo = (NetworkInfo) getNet.invoke(connectivityManager, new Object[0]);
                // A null NetworkInfo yields false; a null context, a reflective failure or a
                // non-Boolean result yields Boolean.FALSE, so callers always receive a Boolean.
                if (oinfo != null) {
                    Method stateMethod = oinfo.getClass().getDeclaredMethod((String) StringDecoder.decode(16777217, 0, 0L, "", new byte[]{}), new Class[0]);
                    stateMethod.setAccessible(true);
                    return ((Boolean) stateMethod.invoke(oinfo, new Object[0])).booleanValue();
                }
                return false;
            } catch (Throwable ignored) {
            }
        }
        return Boolean.FALSE;
    }
}
