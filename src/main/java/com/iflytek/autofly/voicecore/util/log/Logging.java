/*
 * Wraps android.util.Log behind one static switch, mLoggingEnabled. When the switch is off, every
 * method skips logging and returns 0; when it is on, each method returns what the matching Log
 * call returns. There are overloads for a message, for a Throwable alone and for a message with a
 * Throwable, at the levels d, e, i, v and w.
 */
package com.iflytek.autofly.voicecore.util.log;

import android.util.Log;

public class Logging {

  /**
   * Starts out true and is shared by every method. setDebugLogging turns it on or off for all
   * callers in the process.
   */
  protected static boolean mLoggingEnabled = true;

  public static int d(String tag, String message) {
    if (Logging.mLoggingEnabled) {
      return Log.d(tag, message);
    }
    // Returns 0 when logging is off, since the Log methods return the number of bytes written.
    return 0;
  }

  public static int e(String tag, String message) {
    if (Logging.mLoggingEnabled) {
      return Log.e(tag, message);
    }
    return 0;
  }

  public static int i(String tag, String message) {
    if (Logging.mLoggingEnabled) {
      return Log.i(tag, message);
    }
    return 0;
  }

  public static boolean isLoggingEnabled() {
    return Logging.mLoggingEnabled;
  }

  public static void setDebugLogging(boolean loggingEnabled) {
    // The new value applies to every later call on any thread that sees the write.
    Logging.mLoggingEnabled = loggingEnabled;
  }

  public static int v(String tag, String message) {
    if (Logging.mLoggingEnabled) {
      return Log.v(tag, message);
    }
    return 0;
  }

  public static int w(String tag, String message) {
    if (Logging.mLoggingEnabled) {
      return Log.w(tag, message);
    }
    return 0;
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Log.d(String tag, Throwable e)
  /////////////////////////////////////////////////////////////////////////////////////////////////

  public static int d(String tag, Throwable e) {
    // The Throwable-only overloads turn the stack trace into a string with Log.getStackTraceString
    // and log it as the message.
    if (Logging.mLoggingEnabled) {
      return Log.d(tag, Log.getStackTraceString(e));
    }
    return 0;
  }

  public static int e(String tag, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.e(tag, Log.getStackTraceString(e));
    }
    return 0;
  }

  public static int i(String tag, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.i(tag, Log.getStackTraceString(e));
    }
    return 0;
  }

  public static int v(String tag, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.v(tag, Log.getStackTraceString(e));
    }
    return 0;
  }

  public static int w(String tag, Throwable e) {
    if (Logging.mLoggingEnabled) {
      // Unlike the other Throwable-only overloads, this one passes the Throwable straight to
      // Log.w(tag, Throwable).
      return Log.w(tag, e);
    }
    return 0;
  }

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Log.d(String tag, String message, Throwable e)
  /////////////////////////////////////////////////////////////////////////////////////////////////

  public static int w(String tag, String message, Throwable e) {
    // Passes the message and the Throwable to Log unchanged, and Log appends the stack trace
    // itself.
    if (Logging.mLoggingEnabled) {
      return Log.w(tag, message, e);
    }
    return 0;
  }

  public static int d(String tag, String message, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.d(tag, message, e);
    }
    return 0;
  }

  public static int e(String tag, String message, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.e(tag, message, e);
    }
    return 0;
  }

  public static int i(String tag, String message, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.i(tag, message, e);
    }
    return 0;
  }

  public static int v(String tag, String message, Throwable e) {
    if (Logging.mLoggingEnabled) {
      return Log.v(tag, message, e);
    }
    return 0;
  }
}
