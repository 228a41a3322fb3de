package com.iflytek.autofly.voicecore.rec;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.iflytek.autofly.voicecore.aidl.IRecListener;
import com.iflytek.autofly.voicecore.aidl.IRecSvc;
import com.iflytek.autofly.voicecore.aidl.VoiceServiceId;
import com.iflytek.autofly.voicecore.util.log.Logging;

import java.security.SecureRandom;

/**
 * The facility object of the function of Iflytek Record Service. 
 */
public class RecSession {

    private static final String TAG = "RecSession";
    
    /**
     * The property which indicates whether Iflytek Voice Core Service is binded
     */
    private boolean binded = false;

    private Context mContext = null;

    private IIRecListener iiRecListener = null;
    /**
     *
     * Private. Indicate the Voice Core Service which is used for talking to the remote object.
     * @see IRecSvc
     * 
     */
    private IRecSvc mRecSvc = null;

    /**
     * Private. Connecting the local service and the remote service.
     * @see ServiceConnection
     * 
     */
    private ServiceConnection mConnection = null;

    private IRecListener iRecAidlListener = new IRecListener.Stub() {

        @Override
        public void onRecordData(byte[] buffer, int size, int recordtype) throws RemoteException {
            iiRecListener.onRecordData(buffer, size);
        }

        @Override
        public void onRecordState(int state) throws RemoteException {
            // State 30001 is logged as a recorder init error and still forwarded.
            if(30001 == state){
                Logging.d(TAG, "recorder init error!");
            }
            iiRecListener.onRecorderState(state);
        }
    };

    /**
     * This single id object is reused for every session call and is rewritten by each initService
     * call.
     */
    private VoiceServiceId id = new VoiceServiceId();
    
    /**
     * cast the state of initializing service
     */
    private void castInitState(boolean initOK, int errID) {
        Log.d(TAG, "castInitState, state=" + initOK + ", errId=" + errID);

        if (null != iiRecListener) {
            iiRecListener.onRecordInited(initOK, errID);
        }
    }
    
    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialization
     * creates exactly one instance.
     */
    private static final class Inner {
        private static final RecSession INSTANCE = new RecSession();
    }
    
    public static RecSession getInstance() {
        return Inner.INSTANCE;
    }
    /**
     * Destroy the record session
     *
     * @return 0 on success, 20001 if the service is not bound.
     *
     */
    public int destroy() {
        if (!binded) {
            Log.d(TAG, "stop return REMOTE_EXCEPTION");
            return 20001;
        }
        
        // Returns 0 even when the remote call throws, and binded stays unchanged.
        try {
            mRecSvc.destroyRecSession(id, iRecAidlListener);
        } catch (RemoteException e) {
            Log.e(TAG, "Record create remote exception");
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Bind the record service
     *
     * @param context Required.
     * @param listener Required. Receives the initialization result and the record callbacks.
     * @see IIRecListener
     * @return 0 if the bind request was sent, -1 on a null argument,
     * 20002 if binding failed, 20001 if binding threw an exception.
     *
     */
    public synchronized int initService(Context context, IIRecListener listener) {
        
        if (null == context || null == listener) {
            if (null == context) {
                Log.d(TAG, "context is null");    
            } else {
                Log.d(TAG, "recListener is null");
            }           
            return -1;
        }

        // Time plus a random int, cast to int, keeps only the low 32 bits and may be negative. For
        // example, value 12345 gives the id "<package>_12345". The id changes on every call, even
        // when already bound.
        long time = System.currentTimeMillis() + new SecureRandom().nextInt();
        int currentRecId = (int) (time);
        
        id.setId(context.getPackageName() + "_" + currentRecId);
        iiRecListener = listener;

        // When already bound, success is reported at once without rebinding, but the session id
        // set above has already been replaced. The context that bound is kept for unbinding.
        if (binded) {
            castInitState(true, 0);
            return 0;
        }
        mContext = context;

        mConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                mRecSvc = IRecSvc.Stub.asInterface(service);
                Log.d(TAG, "mRecSvc: " + mRecSvc);
                if (mRecSvc == null) {
                    Log.e(TAG, "Record Service connected failed");
                    binded = false;
                        castInitState(false, 20001);
                } else {
                    Log.d(TAG, "Record Service connected success");
                    binded = true;
                    castInitState(true, 0);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                Log.d(TAG, "record service disconnected");
                binded = false;
                castInitState(false, 20001);
            }
        };
        Intent intent = new Intent();

        intent.setAction("com.iflytek.autofly.RecService").setPackage(
               "com.iflytek.autofly.voicecoreservice");

        intent.putExtras(new Bundle());

        boolean bindResult;
        try {
            // A true result only means the request was sent. The real outcome arrives later
            // through onServiceConnected, which sets binded and reports through castInitState.
            bindResult = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                Log.d(TAG, "bindService failed");
                binded = false;
                castInitState(false, 20002);
                Log.d(TAG, "initService end.");
                return 20002;
            }
            Log.d(TAG, "initService end.");
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "Record bind service failed.");
            e.printStackTrace();
            binded = false;
            castInitState(false, 20001);
            return 20001;
        }
    }

    public int startRecord(int type) {

        if (!binded) {
            Log.d(TAG, "start record return REMOTE_EXCEPTION");
            return 20001;
        }

        // A failed createRecSession is logged and clears binded, but sessionStart is still
        // attempted and its result returned.
        try {
        mContext.getPackageName();
        mRecSvc.createRecSession(id, iRecAidlListener);
    } catch (RemoteException e) {
        binded = false;
        Log.e(TAG, "Record create remote exception");
        e.printStackTrace();
    }
        try {
        int ret = mRecSvc.sessionStart(id, type);
        Log.d(TAG, mRecSvc + "start record return " + ret);
        return ret;
        } catch (RemoteException e) {
            binded = false;
            e.printStackTrace();
            Log.d(TAG, "start record return REMOTE_EXCEPTION.");
            return 20001;
        }

    }

    public int stopRecord() {

        if (!binded) {
            Log.d(TAG, "stop return REMOTE_EXCEPTION");
            return 20001;
        }
        try {
            int ret = mRecSvc.sessionStop(id);
            Log.d(TAG, "stop record return " + ret);
            return ret;
        } catch (RemoteException e) {
            binded = false;
            Log.d(TAG, "stop return REMOTE_EXCEPTION.");
            return 20001;
        }
    }

    /**
     * Disconnect from the record service.
     * 
     * @return 0 on success, -1 if unbinding failed, -2 if the service was never bound.
     * 
     */
    public int unbindService() {
        //unbind must be executed after init service
        if(mConnection == null
                || mRecSvc == null || mContext == null){
            return -2;
        }
        try {
            mContext.unbindService(mConnection);
            mConnection = null;
            mRecSvc = null;
            binded = false;
            Log.d(TAG, "unbind service");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    private RecSession() {
        // While Inner is initializing, INSTANCE is still null, so the first construction passes.
        // Any later construction, such as through reflection, throws.
        if (Inner.INSTANCE != null) {
            throw new IllegalStateException ("Can't instantiate singleton twice.");
        }
    }
    
}
