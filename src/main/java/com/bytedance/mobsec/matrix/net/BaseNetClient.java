/*
 * Gates network commands behind a runtime permission check and routes them to three abstract
 * transport operations that subclasses implement. handle first requires an application context and
 * a granted permission for the current process. It then maps command codes to post2, get2 or
 * download, and passes any other code to the parent handler. Each transport returns an Object
 * array, and closeQuietly lets subclasses release streams without propagating close failures.
 */
package com.bytedance.mobsec.matrix.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ms.bd.oaid.AppContextHolder;
import ms.bd.oaid.Handlers;
import ms.bd.oaid.StringDecoder;

import org.json.JSONException;

public abstract class BaseNetClient extends Handlers.CommandHandler {
    @Override
    public Object handle(int command, int llBid, long seqId, String logType, Object args) throws PackageManager.NameNotFoundException, IOException, ClassNotFoundException, JSONException {
        // Stays false unless a context exists and every listed permission is granted for this pid
        // and uid. Any exception while checking also leaves it false, so the command returns null.
        boolean permission = false;
        String[] packagePermission = new String[]{(String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0])};
        try {
            Context context = AppContextHolder.getInstance().getContext();
            int myPid = Process.myPid();
            int myUid = Process.myUid();
            if (context != null) {
                permission = true;
                for (String perm : packagePermission) {
                    if (context.checkPermission(perm, myPid, myUid) != PackageManager.PERMISSION_GRANTED) {
                        permission = false;
                        break;
                    }
                }
            }
        } catch (Throwable ignore) {

        }
        if (!permission) {
            return null;
        }
        switch (command) {
            // args must be an Object array of {byte[] body, String headers}, and logType is passed
            // as the URL.
            case 196609: {
                Object[] args2 = (Object[]) args;
                return post2(logType, (byte[]) (args2[0]), (String) (args2[1]));
            }
            // Here args itself is the header string and logType is the URL.
            case 196610: {
                return get2(logType, (String) args);
            }
            // args is passed as the save-file path.
            case 196611: {
                return download(logType, (String) args);
            }
        }

        return super.handle(command, llBid, seqId, logType, args);
    }

    public abstract Object[] download(String url, String saveFile);

    public abstract Object[] post2(String url, byte[] body, String headers);

    public abstract Object[] get2(String url, String headers);

    protected void closeQuietly(InputStream inputStream) {
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                String TAG = (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]);
            }
        }
    }

    protected void closeQuietly(OutputStream outputStream) {
        if (null != outputStream) {
            try {
                outputStream.close();
            } catch (IOException e) {
                String TAG = (String) StringDecoder.decode(16777217, 0, 0L, "", new byte[0]);
            }
        }
    }
}
