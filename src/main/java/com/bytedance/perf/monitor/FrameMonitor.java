/*
 * Tracks which main-looper messages contain a Choreographer frame and reports each message and
 * frame to registered AbsFrameListener observers. init installs a first looper listener that
 * forwards dispatchBegin and dispatchEnd here while isAlive is true. initFrameListener reflects
 * Choreographer internals on a background thread and puts callbackRunnable into its input queue.
 * When that runnable runs, it records the frame time and sets isBelongFrame. The message's
 * dispatchEnd then re-arms the callback and schedules doFrame for listeners on a background
 * thread. init must run before onStart or addObserver, which throw otherwise.
 */
package com.bytedance.perf.monitor;

import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.Choreographer;

import com.bytedance.perf.collector.AbsLooperListener;
import com.bytedance.perf.collector.LooperMonitor;
import com.bytedance.nita.utils.ReflectUtils;
import com.bytedance.perf.perf.util.thread.ScheduledSingleThreadUtil;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class FrameMonitor implements BeatLifecycle {
  private static final String TAG = "FrameMonitor";
  private static final String FRAME_CALLBACK_TOKEN = "FRAME_CALLBACK_TOKEN";
  private volatile boolean isInit;
  private volatile boolean isAlive;

  private static volatile FrameMonitor sInstance;

  private Choreographer choreographer;

  private Object[] callbackQueues;

  private Object callbackQueueLock;

  private Method addInputQueue;

  private Object mFrameCallbackToken;

  private long[] mFrameInfo;

  public static final int CALLBACK_INPUT = 0;

  public static final int CALLBACK_ANIMATION = 1;

  private static final String ADD_CALLBACK = "addCallbackLocked";

  /**
   * A copy-on-write set lets the dispatch loops iterate while observers are added or removed on
   * other threads, and it ignores duplicate adds.
   */
  private final Set<AbsFrameListener> listeners = new CopyOnWriteArraySet<>();

  /**
   * True while callbackRunnable sits in the Choreographer queue. It is set after a successful
   * enqueue and cleared in doInputCallbackHook's finally block, so addFrameCallback does not
   * enqueue the runnable twice.
   */
  private boolean callbackExist = false;

  private long mFrameTimeMs = -1;
  private long mMessageBeginTimeMs = -1;
  private boolean isBelongFrame = false;

  private FrameMonitor() {
  }

  public static FrameMonitor getInstance() {
    // Double-checked locking: sInstance is volatile, so the second check inside the lock sees a
    // fully built instance.
    if (sInstance == null) {
      synchronized (FrameMonitor.class) {
        if (sInstance == null) {
          sInstance = new FrameMonitor();
        }
      }
    }
    return sInstance;
  }

  public void init(){
    if(isInit){
      return;
    }
    LooperMonitor.init();
    LooperMonitor.setFirstListener(new AbsLooperListener() {
      @Override
      public void dispatchBegin(String log) {
        super.dispatchBegin(log);
        FrameMonitor.this.dispatchBegin(log);
      }

      @Override
      public void dispatchEnd(String log) {
        super.dispatchEnd(log);
        FrameMonitor.this.dispatchEnd();
      }

      @Override
      public boolean isValid() {
        return FrameMonitor.this.isAlive;
      }
    });
    isInit = true;
  }

  public void initFrameListener(){
    // Choreographer.getInstance returns the instance for the calling thread's looper, so this must
    // run on the main thread to hook main-thread frames.
    if( Thread.currentThread() != Looper.getMainLooper().getThread()){
      throw new AssertionError("must be init in main thread!");
    }
    choreographer = Choreographer.getInstance();
    ScheduledSingleThreadUtil.schedule(new Runnable() {
      @Override
      public void run() {
        try {
          callbackQueueLock = ReflectUtils.reflectObject(choreographer,"mLock");
          callbackQueues = (Object[]) ReflectUtils.reflectObject(choreographer,"mCallbackQueues");
          mFrameCallbackToken = ReflectUtils.reflectObject(choreographer,FRAME_CALLBACK_TOKEN);
          if(mFrameCallbackToken == null){
            mFrameCallbackToken = ReflectUtils.reflectHideObject(choreographer,FRAME_CALLBACK_TOKEN);
          }

          // The field path depends on the API level. P reads the hidden "mFrameInfo", later levels
          // read the hidden "frameInfo", and levels above LOLLIPOP_MR1 but below P read a plain
          // "mFrameInfo". At LOLLIPOP_MR1 or lower, mFrameInfo stays null and uptime is used
          // instead.
          if(Build.VERSION.SDK_INT ==Build.VERSION_CODES.P){
            Object frameInfoHolder =  ReflectUtils.reflectHideObject(choreographer,"mFrameInfo");
            mFrameInfo = (long[]) ReflectUtils.reflectHideObject(frameInfoHolder,"mFrameInfo");
          } else if(Build.VERSION.SDK_INT >Build.VERSION_CODES.P){
            Object frameInfoHolder =  ReflectUtils.reflectHideObject(choreographer,"mFrameInfo");
            mFrameInfo = (long[]) ReflectUtils.reflectHideObject(frameInfoHolder,"frameInfo");
          } else if(Build.VERSION.SDK_INT >Build.VERSION_CODES.LOLLIPOP_MR1) {
            Object frameInfoHolder =  ReflectUtils.reflectObject(choreographer,"mFrameInfo");
            mFrameInfo = (long[]) ReflectUtils.reflectObject(frameInfoHolder,"mFrameInfo");
          }
          if(mFrameInfo == null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
            Log.e(TAG,"FrameInfoIsNull");
          }

          addInputQueue = ReflectUtils.reflectChoreographerMethod(callbackQueues[CALLBACK_ANIMATION],
                  ADD_CALLBACK, long.class, Object.class, Object.class);
          if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            addFrameCallback(callbackRunnable);
          }
        } catch (Exception e) {
          Log.e(TAG,"FrameMonitor init error");
        }
      }
    });

  }

  public void addObserver(AbsFrameListener frameCallback){
    // Adding an observer starts the monitor, so init must already have run or onStart throws.
    if(!isAlive){
      onStart();
    }
    if(!listeners.contains(frameCallback)){
      listeners.add(frameCallback);
    }
  }

  public void removeObserver(AbsFrameListener frameCallback){
    listeners.remove(frameCallback);
    // Removing the last observer stops the monitor, so addFrameCallback stops re-arming the frame
    // callback.
    if(listeners.isEmpty()){
      onStop();
    }
  }

  @Override
  public boolean isAlive() {
    return isAlive;
  }

  @Override
  public synchronized void onStart() {
    if(!isInit){
      throw new RuntimeException("never init!");
    }
    if(!isAlive) {
      isAlive = true;
    }
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      addFrameCallback(callbackRunnable);
    }
  }

  @Override
  public synchronized void onStop() {
    if(!isInit){
      throw new RuntimeException("never init!");
    }
    if(isAlive) {
      isAlive = false;
    }
  }

  private synchronized void addFrameCallback(Runnable runnable){
    // Puts callbackRunnable straight into the Choreographer's input callback queue through the
    // reflected method, under the Choreographer's own lock. If that lock is still null because
    // initFrameListener's task has not finished, the outer catch absorbs the exception and nothing
    // is queued.
    if (isAlive && !callbackExist) {
      try {
        synchronized(callbackQueueLock) {
          if (addInputQueue != null) {
            try {
              addInputQueue.invoke(callbackQueues[CALLBACK_INPUT], -1L, runnable, null);
              callbackExist = true;
            } catch (Exception ignored) {
            }
          }
        }
      }catch (Exception ignored){

      }
    }
  }

  private void dispatchBegin(String log){
    mMessageBeginTimeMs = AbsLooperListener.uptime;
    // Only listeners whose isDispatchBegin is false get dispatchBegin. The loop in dispatchEnd
    // reaches only those whose isDispatchBegin is true.
    for(AbsFrameListener listener:listeners){
      if(!listener.isDispatchBegin()){
        listener.dispatchBegin(log);
      }
    }
  }

  private void dispatchEnd(){
    final long messageEndTime = AbsLooperListener.uptime;
    // A frame callback ran during this message, so the message counts as a frame. The callback is
    // re-armed for the next frame and the flag is cleared before listeners are told.
    if(isBelongFrame){
      doFrameEnd();
      // Copied to a local because the next frame can overwrite mFrameTimeMs before the scheduled
      // task runs.
      final long frameTime = mFrameTimeMs;
      ScheduledSingleThreadUtil.schedule(new Runnable() {
        @Override
        public void run() {
          for(AbsFrameListener listener:listeners){
            listener.doFrame("",frameTime,messageEndTime);
          }
        }
      });
    }
    for(AbsFrameListener listener:listeners){
      if(listener.isDispatchBegin()){
        listener.dispatchEnd(mMessageBeginTimeMs,messageEndTime,isBelongFrame);
      }
    }
  }

  private void doFrameBegin(){
    isBelongFrame = true;
  }

  private void doFrameEnd(){
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      addFrameCallback(callbackRunnable);
    }
    isBelongFrame = false;
  }

  private void doInputCallbackHook() {
    try {
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
        // Above LOLLIPOP_MR1, the value is element 1 of the reflected array divided by 1,000,000,
        // so 16,000,000,000 gives 16000. Without the array, AbsLooperListener.uptime is used.
        if(mFrameInfo == null){
          mFrameTimeMs = (AbsLooperListener.uptime);
        } else {
          mFrameTimeMs = (mFrameInfo[1]/(1000*1000));
        }
      } else {
        mFrameTimeMs = (AbsLooperListener.uptime);
      }
      doFrameBegin();
    } finally {
      callbackExist = false;
    }
  }

  private Runnable callbackRunnable  = new Runnable() {
    @Override
    public void run() {
      // Catching Throwable keeps a failure in the hook from propagating into the Choreographer's
      // frame processing.
      try {
        doInputCallbackHook();
      }catch (Throwable t){
        //ignore
      }

    }
  };

  /**
   * Runs the end-of-message path at once, outside the looper listener, as PerfBlock.setBelongDump
   * does.
   */
  public void dispatchANREnd(){
    dispatchEnd();
  }
}
