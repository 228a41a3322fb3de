/*
 * Base class for client proxies that reach a named remote server through SvrMngProxy and follow
 * its connection state. The constructor asks SvrMngProxy for the server and resolves the remote
 * interface for the subclass's type argument by reflection. It then registers a SvrConnListener
 * under getServerName(). Each connection callback updates mIsConnect, mServerConnState and
 * mInterface, and on connect posts a re-registration message to the main looper. The new state is
 * then passed to every client OnSrvConnChangeListener. isAvailableUseSvr lets callers check the
 * binder before a call and retries resolution once when the check fails.
 */
package com.beltenor.serversdk.base;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.beltenor.serversdk.server.ISvrConnListener;
import com.beltenor.serversdk.server.OnSrvConnChangeListener;
import com.beltenor.serversdk.server.SvrMngProxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public abstract class BaseProxy<T> {

  private String TAG = "SVR_MNG_BaseProxy";
  /**
   * Message code for mHandler, unrelated to the state constants below even though SERVER_CONNECTED
   * has the same value.
   */
  private static final int SVRC_CONN_STATE_REREGISTER = 1;
  private static final int SERVER_CONNECTED = 1;
  private static final int SERVER_DISCONNECTED = 2;
  /**
   * Holds until the first connection callback arrives; registerConnChangeListener uses it to skip
   * an immediate callback when no state is known yet.
   */
  private static final int SERVER_CONN_IDEL = -1;
  private int mServerConnState = SERVER_CONN_IDEL;
  private BaseProxy<T>.SvrConnListener mSvrConnListener;
  private ArrayList<OnSrvConnChangeListener> mServerConnChangeListener = new ArrayList<OnSrvConnChangeListener>();
  /**
   * Bound to the main looper, so reRegisterCallBacks runs on the main thread rather than on the
   * thread that delivered onSvrConnStatusChanged.
   */
  private Handler mHandler = new Handler(Looper.getMainLooper()) {
    public void handleMessage(Message message) {
      if (message.what == SVRC_CONN_STATE_REREGISTER) {
        reRegisterCallBacks();
      }

      super.handleMessage(message);
    }
  };
  /**
   * Cached by getInterface and getClientBinder; isBinderActive checks this cached value and does
   * not fetch a new one.
   */
  private IBinder mClientBinder;
  private boolean mIsConnect;
  private final SvrMngProxy mSvrMngProxy=SvrMngProxy.getInstance();
  protected T mInterface;

  /**
   * getServerName is called here, before subclass fields are initialized, so its result must not
   * depend on them.
   */
  protected BaseProxy() {
    mSvrMngProxy.getServer();
    mInterface=getInterface();
    registerSvrConnListener(getServerName());
  }

  /**
   * Hook with an empty default, run on the main thread after every connect so subclasses can
   * register their callbacks again with the new server instance.
   */
  protected void reRegisterCallBacks() {
  }

  private boolean isBinderActive() {
    if (mClientBinder == null) {
      Log.i(TAG, "isBinderActive: clientBinder is null");
      return false;
    }
    if (mInterface == null) {
      Log.i(TAG, "isBinderActive: interface is null");
      return false;
    }

    boolean isPingBinder = mClientBinder.pingBinder();
    boolean isBinderAlive = mClientBinder.isBinderAlive();
    // Fails if either check fails, so a binder that is alive but does not answer a ping still
    // counts as inactive.
    if ((!(isBinderAlive && isPingBinder))) {
      Log.d(TAG, "isAvailableUseSvr: binderAlive = " + isBinderAlive +
          ", pingBinder = " + isPingBinder);
      return false;
    }
    return true;
  }

  private boolean isSvrConnect() {
    return mIsConnect;
  }

  /*notify client the server connection changed,if client has registerd the notify*/
  private void notifyClientSvrConnChanged(boolean isConnect) {
    Log.i(TAG, "notifyClientSvrConnChanged: isConnected = " + isConnect);
    for (int i = 0; i < mServerConnChangeListener.size(); i++) {
      OnSrvConnChangeListener listener = mServerConnChangeListener.get(i);
      Log.i(TAG, "notifyClientSvrConnChanged: listener = " + listener);
      listener.onSrvConnChange(isConnect);
    }
  }

  /*register connection listener for server
  * 1.when system init this base class must register this listener for server
  * 2.if server was disconnected,notify client and reInit proxy*/
  private void registerSvrConnListener(String binderName) {
    Log.i(TAG, "registerSvrConnListener: binderName = " + binderName);
    if (mSvrMngProxy != null) {
      // unregisterSvrConnListener passes this stored instance, so it must stay the same object
      // that was registered.
      mSvrConnListener = new SvrConnListener();
      mSvrMngProxy.registerSvrConnListener(binderName, mSvrConnListener);
    }
  }

  /*unregister connection listener for server*/
  private void unregisterSvrConnListener(String binderName) {
    Log.i(TAG, "unregisterSvrConnListener: binderName = " + binderName);
    if (mSvrMngProxy != null) {
      mSvrMngProxy.unregisterSvrConnListener(binderName, mSvrConnListener);
    }
  }

  //get the server binder
  protected IBinder getClientBinder() {
    if (mSvrMngProxy != null) {
      mClientBinder = mSvrMngProxy.getClientBinder(getServerName());
      Log.i(TAG, "getClientBinder: mClientBinder = " + mClientBinder);
    }
    return mClientBinder;
  }

  /**
   * 获取连接远程服务的IBinder接口方法.
   */
  public T getInterface() {
    mClientBinder = mSvrMngProxy.getClientBinder(getServerName());
    if (null != mClientBinder) {
      Log.i(TAG, "getInterface: isBinderAlive = " + mClientBinder.isBinderAlive()
          + ", pingBinder = " + mClientBinder.pingBinder());
    }
    // The cast requires the concrete class to extend BaseProxy with a concrete type argument, e.g.
    // FooProxy extends BaseProxy<com.x.IFoo>, which makes the lookup below load com.x.IFoo$Stub.
    ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
    Type[] type = parameterizedType.getActualTypeArguments();
    Object receiver = new Object();
    try {
      // The interface is reached by the "$Stub" naming convention. asInterface is static, so the
      // receiver is ignored. Reflection failures are only printed, and mInterface keeps its
      // previous value.
      Method method = Class.forName(type[0].getTypeName() + "$Stub").
          getMethod("asInterface", new Class[]{IBinder.class});
      // With a null binder, a generated asInterface returns null, so mInterface becomes null.
      mInterface = (T) method.invoke(receiver, new Object[]{mClientBinder});
      Log.i(TAG, "getInterface: mInterface = " + mInterface);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return mInterface;
  }

  /*check whether exist binder and interface is available or not*/
  protected boolean isAvailableUseSvr() {
    boolean isBinderActive = isBinderActive();
    if (isBinderActive) {
      return true;
    } else {
      mSvrMngProxy.getServer();

      getInterface();
      return isBinderActive();
    }
  }

  /**
   * 注册服务端连接状态变更监听器
   */
  public void registerConnChangeListener(OnSrvConnChangeListener listener) {
    Log.i(TAG, "registerConnChangeListener: listener = " + listener);
    // Null and duplicate listeners are ignored. Once any state is known, a new listener is told
    // the current state at once, on the caller's thread.
    if (listener != null && !mServerConnChangeListener.contains(listener)) {
      mServerConnChangeListener.add(listener);
      if (mServerConnState != SERVER_CONN_IDEL) {
        listener.onSrvConnChange(isSvrConnect());
      }
    }
  }

  /**
   * 注册服务端被观察者
   */
  public void registerSvrListener(String strBinderName, IBinder svrBinder) {
    Log.i(TAG, "registerSvrListener: binderName = " + strBinderName + ", binder = " + svrBinder);
    if (mSvrMngProxy != null) {
      mSvrMngProxy.registerSvrListener(strBinderName, svrBinder);
    }
  }

  /**
   * 注销服务端被观察者
   */
  public void unRegisterSvrListener(String strBinderName) {
    Log.i(TAG, "unRegisterSvrListener: binderName = " + strBinderName);
    if (mSvrMngProxy != null) {
      mSvrMngProxy.unregisterSvrListener(strBinderName);
    }
  }

  /**
   * 解除注册服务端连接状态变更监听器
   */
  public void unregisterConnChangeListener(OnSrvConnChangeListener listener) {
    Log.i(TAG, "unregisterConnChangeListener: listener = " + listener);
    if (listener != null) {
      // Does nothing if the listener was never registered.
      mServerConnChangeListener.remove(listener);
    }
  }

  /**
   * 定义获取具体服务名称的抽象方法
   */
  public abstract String getServerName();

  /**
   * The binder callback object that SvrMngProxy calls when the named server connects or
   * disconnects.
   */
  private class SvrConnListener extends ISvrConnListener.Stub {

    public void onSvrConnStatusChanged(boolean isConnected) {
      Log.i(TAG, "onSvrConnStatusChanged: isConnected = " + isConnected);
      // State is stored before listeners are notified, so a listener that calls back into this
      // proxy sees the new value.
      mIsConnect = isConnected;
      if (isConnected) {
        mServerConnState = SERVER_CONNECTED;
        // Resolved before clients are notified, so a listener that reacts to the connect can
        // already use mInterface.
        mInterface = getInterface();
        mHandler.sendEmptyMessage(SVRC_CONN_STATE_REREGISTER);
      } else {
        mServerConnState = SERVER_DISCONNECTED;
        // Cleared so isBinderActive fails until the interface is resolved again.
        mInterface = null;
      }
      notifyClientSvrConnChanged(isConnected);
    }
  }
}
