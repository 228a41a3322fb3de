/*
 * Gives client code access to the ISvrManager registry, which it looks up by name through
 * Android's hidden ServiceManager via reflection, and wraps each registry call so failures are
 * logged instead of thrown. getServer() is the single entry point to the manager: it caches the
 * interface in mSvrManger and fetches a new one when the cache is null or its binder is dead.
 * Every public operation calls getServer() first and does nothing when it returns null, so calls
 * made before the registry is reachable are lost rather than queued.
 */
package com.beltenor.serversdk.server;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 功能：服务管理功能服务代理
 */

public class SvrMngProxy {
    private String TAG = "SVR_MNG_" + SvrMngProxy.class.getSimpleName();
    /**
     * Lazily created shared instance; the constructor is public as well, so other instances can
     * exist, each with its own cached manager.
     */
    private static SvrMngProxy mSvrMgrProxy = null;
    /**
     * Cached manager interface; only getNewStub writes it.
     */
    private ISvrManager mSvrManger;



    /*--------------------------------------------<<< 代理类自身方法 >>>--------------------------------------------*/
    public static SvrMngProxy getInstance(){
        if (mSvrMgrProxy == null) {
            mSvrMgrProxy = new SvrMngProxy();
        }
        return mSvrMgrProxy;
    }

    public SvrMngProxy() {
        // The first lookup is tried here; if the registry is not running yet, mSvrManger stays
        // null and later getServer() calls try again.
        getServer();
    }

    private ISvrManager getNewStub() {
        Log.d(TAG,"getNewStub: ");
        try {
            // ServiceManager is not part of the public SDK, so it is reached by reflection.
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method method = serviceManager.getMethod("getService", String.class);
            Object tmp = new Object();
            IBinder binder = null;
            Log.d(TAG,"getNewStub: getSvrManagerService start");
            // getService is static, so the receiver object passed to invoke is ignored.
            binder = (IBinder) method.invoke(tmp, getServiceName());
            Log.d(TAG,"getNewStub: getSvrManagerService end");
            // 接口类型
            mSvrManger = ISvrManager.Stub.asInterface(binder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null binder from getService sets mSvrManger to null, but an exception leaves its
        // previous value, which is then returned unchanged.
        return mSvrManger;
    }
    public String getServiceName() {
        return "com.beltenor.SVR_MNG_SERVICE";
    }
    @Deprecated
    public void addServer(String actionName, IBinder server) {
        // Delegates with a null package name, which makes addServer publish without linking death.
        addServer(null, actionName, server);
    }
    /**
     * 服务绑定
     */
    public IBinder getClientBinder(String actionName) {
        Log.d(TAG, "getClientBinder: binderName = " + actionName);
        try {
            IBinder binder = null;
            // Goes through getServer(), so a manager that started or restarted later is picked
            // up. It returns null while no manager can be obtained.
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                binder = tmp.getServer(actionName);
            }
            // null both when no manager is reachable and when the manager returns no binder for
            // actionName.
            return binder;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**获取ISvrManager stub对象，stub是Binder类，可以认为是Binder对象*/
    public synchronized ISvrManager getServer(){
        if (mSvrManger == null) {
            Log.d(TAG, "getServer: mSvrManger is null");
            getNewStub();
        }
        if (mSvrManger == null) {
            Log.d(TAG, "getServer: svrMngService doesn't start" );
            return null;
        }
        // A cached proxy whose process has died fails isBinderAlive or pingBinder, so it is
        // replaced by a fresh lookup, whose result may be null.
        if (!mSvrManger.asBinder().isBinderAlive() || !mSvrManger.asBinder().pingBinder()) {
            return getNewStub();
        }
        Log.d(TAG, "mSvrManger = " + mSvrManger);
        return mSvrManger;
    }
    /*--------------------------------------------<<< 代理类自身方法 >>>--------------------------------------------*/


    /*--------------------------------------------<<< 服务接口方法对应 >>>--------------------------------------------*/
    public void registerSvrConnListener(String actionName, ISvrConnListener listener) {
        Log.d(TAG, "registerSvrConnListener: binderName = " + actionName + ", listener = " + listener);
        try {
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                tmp.registerSvrConnListener(actionName, listener);
                // The catch covers RemoteException and runtime failures alike; success is logged
                // only after the remote call returned and only when a manager was found.
                Log.d(TAG, "registerSvrConnListener: success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "registerSvrConnListener: failed");
        }
    }

    public void registerSvrListener(String actionName, IBinder server) {
        Log.d(TAG, "registerSvrListener: binderName = " + actionName + ", binder = " + server);
        try {
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                tmp.registerSvrListener(actionName, server);
                Log.d(TAG, "registerSvrListener: success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "registerSvrListener: failed");
        }
    }

    public void setStartWelcomeFinsh(boolean isBooted) {
        Log.d(TAG, "setStartWelcomeFinish: isBoot = " + isBooted);
        try {
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                tmp.setStartWelcomeFinsh(isBooted);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterSvrConnListener(String actionName, ISvrConnListener listener) {
        Log.d(TAG, "unregisterSvrConnListener: binderName = " + actionName + ", listener = " + listener);
        try {
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                tmp.unregisterSvrConnListener(actionName, listener);
                Log.d(TAG, "unregisterSvrConnListener: success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "unregisterSvrConnListener: failed");
        }
    }

    public void unregisterSvrListener(String actionName) {
        Log.d(TAG, "unregisterSvrListener: binderName = " + actionName);
        try {
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                tmp.unregisterSvrListener(actionName);
                Log.d(TAG, "unregisterSvrListener: success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "unregisterSvrListener: failed");
        }
    }

    public void addServer(String pkgName, String actionName, IBinder server) {
        // server must not be null: toString() runs before the try, so a null binder throws out of
        // this method.
        Log.d(TAG, "addServer: pkgName = " + pkgName + ", actionName = " + actionName + ", binder = " + server.toString());
        try {
            ISvrManager tmp = getServer(); // 获取远程服务对象
            if (null != tmp) {
                // 无包名时不关联死亡监听
                if (null == pkgName) {
                    tmp.addServer(actionName, server);
                } else {
                    // Any non-null pkgName, an empty one included, takes this branch.
                    tmp.addServerAndLinkDeath(pkgName, actionName, server);
                }
                Log.d(TAG, "addServer: success");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addServer: failed");
        }
    }

}
