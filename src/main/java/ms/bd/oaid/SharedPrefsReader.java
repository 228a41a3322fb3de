/*
 * Command handler returning the string stored under the key given as the object argument, in the
 * private preferences file named by the string argument, or null if absent.
 */
package ms.bd.oaid;

final class SharedPrefsReader extends ProviderCommands.CommandHandler {
    @Override // ms.bd.oaid.ProviderCommands.CommandHandler
    public Object execute(int zip, long checksum, String name, Object obj) {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(name, 0).getString((String) obj, null);
    }
}
