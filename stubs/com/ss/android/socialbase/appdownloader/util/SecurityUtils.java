// Stand-in for the maker's socialbase app-downloader SDK (not served by any registry): its
// security set-up records the host's own package signature digest, against which downloaded
// packages can be told apart.
package com.ss.android.socialbase.appdownloader.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;

public class SecurityUtils {
    private static volatile String hostSignatureDigest;

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(info.signatures[0].toByteArray());
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                hostSignatureDigest = hex.toString();
            }
        } catch (Exception e) {
            Log.w("SecurityUtils", "no host signature", e);
        }
    }
}
