/*
 * A singleton client that forwards calls to the remote IPowerManager held in BaseProxy's
 * mInterface and fans the service's events out to local callbacks. Each query or command runs only
 * while isAvailableUseSvr() is true. A RemoteException becomes a printed stack trace plus a
 * default result. Two shared listener objects stand in for the local callback lists: each is
 * registered with the service when its list reaches one entry and unregistered when it reaches
 * zero. Incoming events are posted to the main looper, so every notify method walks its list on
 * the main thread.
 */
package com.beltenor.serversdk.power;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.ArrayList;
import java.util.List;

public class PowerProxy extends BaseProxy<IPowerManager> {
   /**
    * These are message codes for the two Handlers. Each Handler has its own queue, so the value 1
    * used by ScreenStateListener and the literal 1 used by PowerListener never reach the same
    * handleMessage.
    */
   private static final int MSG_ESSENTIAL_TASK = 5;
   private static final int MSG_SCREEN_ACC_STATE = 3;
   private static final int MSG_SCREEN_SIGNAL_CHANGE = 2;
   private static final int MSG_SLEEPING = 4;
   private static final int MSG_WEL_STATE_CHANGE = 1;
   private static final int MSG_WORK_STATE_CHANGE = 1;
   private static final String TAG = "SVR_MNG_PowerProxy";
   /**
    * Created lazily by getInstance; that method is synchronized, so concurrent first calls still
    * end up sharing one instance.
    */
   private static PowerProxy mPowerProxy = null;
   /**
    * Local power subscribers. registerPowerCallBack adds an entry only when it is non-null and not
    * already contained according to equals.
    */
   private List<PowerCallBack> mPowerCallBacks;
   /**
    * This single listener represents every local power callback at the service, so the proxy sends
    * one binder however many callbacks are in the list.
    */
   private PowerProxy.PowerListener mPowerListener = new PowerProxy.PowerListener();
   private List<ScreenStateCallBack> mScreenStateCallBacks;
   private final PowerProxy.ScreenStateListener mScreenStateListener = new PowerProxy.ScreenStateListener();

   private PowerProxy() {
      this.mPowerCallBacks = new ArrayList<>();
      this.mScreenStateCallBacks = new ArrayList<>();
   }

   public static synchronized PowerProxy getInstance() {
      if(mPowerProxy == null) {
         mPowerProxy = new PowerProxy();
      }

      return mPowerProxy;
   }

   /**
    * Runs on the main thread through PowerListener's handler. It uses an index loop over the live
    * list and skips null entries; the four notify methods below follow the same pattern.
    */
   private void notifyACCStateChange(int state) {
      if(this.mPowerCallBacks != null) {
         for(int i = 0; i < this.mPowerCallBacks.size(); ++i) {
            PowerCallBack callBack = this.mPowerCallBacks.get(i);
            if(callBack != null) {
               callBack.onACCStateChange(state);
            }
         }
      }

   }

   private void notifyEssentialTask() {
      if(this.mPowerCallBacks != null) {
         for(int i = 0; i < this.mPowerCallBacks.size(); ++i) {
            PowerCallBack callBack = this.mPowerCallBacks.get(i);
            if(callBack != null) {
               callBack.onEssentialTaskReq();
            }
         }
      }

   }

   private void notifyPowerStateChange(int state) {
      if(this.mPowerCallBacks != null) {
         for(int i = 0; i < this.mPowerCallBacks.size(); ++i) {
            PowerCallBack callBack = this.mPowerCallBacks.get(i);
            if(callBack != null) {
               callBack.onPowerStateChanage(state);
            }
         }
      }

   }

   private void notifyScreenSignalChange(int screenType, int state) {
      if(this.mPowerCallBacks != null) {
         for(int i = 0; i < this.mPowerCallBacks.size(); ++i) {
            PowerCallBack callBack = this.mPowerCallBacks.get(i);
            if(callBack != null) {
               callBack.onScreenSignalChange(screenType, state);
            }
         }
      }

   }

   private void notifySleeping() {
      if(this.mPowerCallBacks != null) {
         for(int i = 0; i < this.mPowerCallBacks.size(); ++i) {
            PowerCallBack callBack = this.mPowerCallBacks.get(i);
            if(callBack != null) {
               callBack.onSleeping();
            }
         }
      }

   }

   /**
    * Called from ScreenStateListener's handler on the main thread, and iterates the screen-state
    * list rather than the power list.
    */
   private void notifyWelScreenStateChange(int state) {
      if(this.mScreenStateCallBacks != null) {
         for(int i = 0; i < this.mScreenStateCallBacks.size(); ++i) {
            ScreenStateCallBack callBack = this.mScreenStateCallBacks.get(i);
            if(callBack != null) {
               callBack.onWelScreenStateChange(state);
            }
         }
      }

   }

   /**
    * A result of -1 covers both an unusable service and a failed call, and callers cannot tell
    * either case apart from a service that itself returns -1.
    */
   public int getACCState() {
      int state = -1;

      try {
         if(this.isAvailableUseSvr()) {
            state = this.mInterface.getAccState();
         }
      } catch (RemoteException e) {
         e.printStackTrace();
         return state;
      }

      return state;
   }

   /**
    * Uses the same -1 default as getACCState when the service is unusable or the call throws
    * RemoteException.
    */
   public int getCurSreenSignal() {
      int signal = -1;

      try {
         if(this.isAvailableUseSvr()) {
            signal = this.mInterface.getCurSreenSignal();
         }
      } catch (RemoteException e) {
         e.printStackTrace();
         return signal;
      }

      return signal;
   }

   /**
    * Returns false both when the service is unusable or the call fails and when the service
    * reports no long press.
    */
   public boolean isLongPressPower() {
      boolean longPress;
      longPress = false;

      try {
         if(this.isAvailableUseSvr()) {
            longPress = this.mInterface.isLongPressPower();
         }
      } catch (RemoteException e) {
         e.printStackTrace();
         return longPress;
      }

      return longPress;
   }

   /**
    * Registers the shared power and screen-state listeners with the service again, each only when
    * at least one local callback of its kind exists.
    */
   protected void reRegisterCallBacks() {
      Log.i("SVR_MNG_PowerProxy", "reRegisterCallBacks: ");

      try {
         // Both registrations share one try block, so a RemoteException from the first call skips
         // the second.
         if(this.isAvailableUseSvr() && this.mPowerCallBacks != null && this.mPowerCallBacks.size() != 0) {
            this.mInterface.registerPowerListener(this.mPowerListener);
         }

         if(this.isAvailableUseSvr() && this.mScreenStateCallBacks != null && this.mScreenStateCallBacks.size() != 0) {
            this.mInterface.registerScreenSateListener(this.mScreenStateListener);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   public void reboot(String reason) {
      Log.i("SVR_MNG_PowerProxy", "reboot:" + reason);

      try {
         if(this.isAvailableUseSvr()) {
            this.mInterface.reboot(reason);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   public void registerPowerCallBack(PowerCallBack callBack) {
      Log.i("SVR_MNG_PowerProxy", "registerPowerCallBack: callback = " + callBack);
      // The callback is added before the size check, so the check sees it. The first callback
      // gives size 1 and registers the listener; a second gives size 2 and makes no call. A null
      // or duplicate callback while the size is already 1 sends the registration again.
      if(callBack != null && !this.mPowerCallBacks.contains(callBack)) {
         this.mPowerCallBacks.add(callBack);
      }

      try {
         if(this.isAvailableUseSvr() && this.mPowerCallBacks.size() == 1) {
            this.mInterface.registerPowerListener(this.mPowerListener);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   public void registerScreenStateCallBack(ScreenStateCallBack callBack) {
      Log.i("SVR_MNG_PowerProxy", "registerScreenStateCallBack: callback = " + callBack);
      if(callBack != null && !this.mScreenStateCallBacks.contains(callBack)) {
         this.mScreenStateCallBacks.add(callBack);
      }

      try {
         // This follows the same rule as registerPowerCallBack: the shared screen-state listener
         // is sent only when the list holds exactly one entry after the add step.
         if(this.isAvailableUseSvr() && this.mScreenStateCallBacks.size() == 1) {
            this.mInterface.registerScreenSateListener(this.mScreenStateListener);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   public void setEssentialTaskState(String pkgName, int level) {
      Log.i("SVR_MNG_PowerProxy", "setEssentialTaskState~~~pkgName:" + pkgName + "  level:" + level);

      try {
         if(this.isAvailableUseSvr()) {
            this.mInterface.setEssentialTaskState(pkgName, level);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   @Deprecated
   public void setScreenSignal(int screenType, int signalType) {
      Log.i("SVR_MNG_PowerProxy", "setScreenSignal: screenType = " + screenType + ", signalType = " + signalType);

      try {
         if(this.isAvailableUseSvr()) {
            this.mInterface.setScreenSignal(screenType, signalType);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   public void setWorkingCompleted(String name, int state) {
      try {
         if(this.isAvailableUseSvr()) {
            this.mInterface.setWorkingCompleted(name, state);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void unregisterPowerCallBack(PowerCallBack callBack) {
      Log.i("SVR_MNG_PowerProxy", "unregisterPowerCallBack: callback = " + callBack);
      // Removal matches by equals. The shared listener is unregistered whenever the list is empty
      // afterwards, including when it was already empty before this call.
      if(callBack != null) {
         this.mPowerCallBacks.remove(callBack);
      }

      try {
         if(this.isAvailableUseSvr() && this.mPowerCallBacks.size() == 0) {
            this.mInterface.unregisterPowerListener(this.mPowerListener);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   public void unregisterScreenStateCallBack(ScreenStateCallBack callBack) {
      Log.i("SVR_MNG_PowerProxy", "unregisterScreenStateCallBack: callback = " + callBack);
      if(callBack != null) {
         this.mScreenStateCallBacks.remove(callBack);
      }

      try {
         // Unregisters the shared screen-state listener only once the last local screen-state
         // callback is gone.
         if(this.isAvailableUseSvr() && this.mScreenStateCallBacks.size() == 0) {
            this.mInterface.unregisterScreenSateListener(this.mScreenStateListener);
         }

      } catch (RemoteException e) {
         e.printStackTrace();
      }
   }

   @Override
   public String getServerName() {
      // The service name this proxy supplies to BaseProxy through the getServerName override.
      return "com.beltenor.POWER_MANAGER_SERVICE";
   }

   /**
    * Receives the service's screen-state callback and forwards the int state to the main thread,
    * where notifyWelScreenStateChange informs each local callback.
    */
   class ScreenStateListener extends IScreenStateListener.Stub {
      /**
       * Bound to the main looper, so handleMessage runs there regardless of which thread delivered
       * the callback.
       */
      Handler handler = new Handler(Looper.getMainLooper()) {
         public void handleMessage(Message message) {
            if(message.what == MSG_WEL_STATE_CHANGE) {
               PowerProxy.this.notifyWelScreenStateChange(message.arg1);
            }

         }
      };

      public void onWelScreenStateChange(int state) {
         // sendMessage only enqueues and returns, so the incoming Binder call completes before any
         // local callback runs.
         Message message = Message.obtain();
         message.what = MSG_WEL_STATE_CHANGE;
         message.arg1 = state;
         this.handler.sendMessage(message);
      }
   }

   /**
    * Turns each of the five IPowerListener callbacks into a message, with the state in arg1 or
    * with screenType in arg1 and state in arg2. mHandler replays those messages on the main thread
    * into the matching notify method.
    */
   final class PowerListener extends IPowerListener.Stub {
      final Handler mHandler = new Handler(Looper.getMainLooper()) {
         public void handleMessage(Message message) {
            switch(message.what) {
            // Code 1 carries a power-state change; onPowerStateChanage posts it with the literal
            // 1.
            case 1:
               PowerProxy.this.notifyPowerStateChange(message.arg1);
               break;
            case MSG_SCREEN_SIGNAL_CHANGE:
               PowerProxy.this.notifyScreenSignalChange(message.arg1, message.arg2);
               break;
            case MSG_SCREEN_ACC_STATE:
               PowerProxy.this.notifyACCStateChange(message.arg1);
               break;
            case MSG_SLEEPING:
               PowerProxy.this.notifySleeping();
               break;
            case MSG_ESSENTIAL_TASK:
               PowerProxy.this.notifyEssentialTask();
            }

         }
      };

      /**
       * Logs on the calling thread before posting, so this log line always appears before the
       * main-thread notification it triggers.
       */
      public void onAccStateChanage(int state) {
         Log.i("SVR_MNG_PowerProxy", "onAccStateChange: sate = " + state);
         Message message = Message.obtain();
         message.what = MSG_SCREEN_ACC_STATE;
         message.arg1 = state;
         this.mHandler.sendMessage(message);
      }

      /**
       * No arguments travel with this message; only its what code selects notifyEssentialTask.
       */
      public void onEssentialTaskReq() {
         Log.i("SVR_MNG_PowerProxy", "onEssentialTaskReq: ");
         Message message = Message.obtain();
         message.what = MSG_ESSENTIAL_TASK;
         this.mHandler.sendMessage(message);
      }

      public void onPowerStateChanage(int state) {
         Log.i("SVR_MNG_PowerProxy", "onPowerStateChange: state = " + state);
         Message message = Message.obtain();
         message.what = 1;
         message.arg1 = state;
         this.mHandler.sendMessage(message);
      }

      /**
       * Both ints travel in one message, so the handler receives the screenType and state pair
       * together, in the same order.
       */
      public void onScreenSignalChange(int screenType, int state) {
         Log.i("SVR_MNG_PowerProxy", "onScreenSignalChange: screenType = " + screenType + ", state = " + state);
         Message message = Message.obtain();
         message.what = MSG_SCREEN_SIGNAL_CHANGE;
         message.arg1 = screenType;
         message.arg2 = state;
         this.mHandler.sendMessage(message);
      }

      /**
       * Like onEssentialTaskReq, this message carries no data; its what code alone selects
       * notifySleeping.
       */
      public void onSleeping() {
         Log.i("SVR_MNG_PowerProxy", "onSleeping: ");
         Message message = Message.obtain();
         message.what = MSG_SLEEPING;
         this.mHandler.sendMessage(message);
      }
   }
}
