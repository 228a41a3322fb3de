/*
 * Command handler that returns the file path of the running app's package, using the context held
 * by AppContextHolder; the four execute arguments are not read.
 */
package ms.bd.oaid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

final class ApkPathProvider extends ProviderCommands.CommandHandler {
    @Override // ms.bd.oaid.ProviderCommands.CommandHandler
    public Object execute(int zip, long checksum, String obf, Object zipobj) throws PackageManager.NameNotFoundException {
        Context context = AppContextHolder.getInstance().getContext();
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        String apkPath = applicationInfo.sourceDir;
        // sourceDir is preferred, and publicSourceDir is returned only when sourceDir is null.
        return apkPath != null ? apkPath : applicationInfo.publicSourceDir;
    }
}
