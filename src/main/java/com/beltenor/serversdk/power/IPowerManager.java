/*
 * Defines the Binder contract of a remote service through eleven calls: ACC and screen-signal
 * queries, a long-press query, reboot, essential-task and work-completion reports, and
 * registration of two listener types. The nested Stub is the service side. Its onTransact maps
 * each numeric transaction code to one method and reads the arguments in the same order the Proxy
 * writes them. Proxy is the client side, and asInterface chooses between a local object and a
 * Proxy around a remote binder. Both ends dispatch only by the descriptor string and the codes, so
 * both must agree on every value.
 */
package com.beltenor.serversdk.power;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy call can fail in transport. It also
 * rethrows any exception that the service side recorded in the reply parcel.
 */
public interface IPowerManager extends IInterface {
   int getAccState() throws RemoteException;

   int getCurSreenSignal() throws RemoteException;

   boolean isLongPressPower() throws RemoteException;

   void reboot(String reason) throws RemoteException;

   /**
    * The listener crosses the process boundary as its binder. A null listener travels as a null
    * binder and reaches the service implementation as null, because asInterface maps null to null.
    */
   void registerPowerListener(IPowerListener listener) throws RemoteException;

   void registerScreenSateListener(IScreenStateListener listener) throws RemoteException;

   void setEssentialTaskState(String pkgName, int level) throws RemoteException;

   void setScreenSignal(int screenType, int signalType) throws RemoteException;

   void setWorkingCompleted(String name, int state) throws RemoteException;

   void unregisterPowerListener(IPowerListener listener) throws RemoteException;

   void unregisterScreenSateListener(IScreenStateListener listener) throws RemoteException;

   /**
    * Service implementations extend Stub and supply the eleven methods. Binder delivers each
    * incoming call to onTransact, which decodes the parcel and invokes the matching method.
    */
   public abstract static class Stub extends Binder implements IPowerManager {
      /**
       * The literal descriptor strings below repeat this value, so any change has to reach every
       * one of them, on the Stub and the Proxy alike.
       */
      private static final String DESCRIPTOR = "com.beltenor.serversdk.power.IPowerManager";
      /**
       * Stub's switch and the Proxy calls both use these codes as bare literals. For example,
       * getAccState is 8 on both sides. Renumbering one side without the other dispatches calls to
       * the wrong method.
       */
      static final int TRANSACTION_getAccState = 8;
      static final int TRANSACTION_getCurSreenSignal = 6;
      static final int TRANSACTION_isLongPressPower = 9;
      static final int TRANSACTION_reboot = 11;
      static final int TRANSACTION_registerPowerListener = 1;
      static final int TRANSACTION_registerScreenSateListener = 3;
      static final int TRANSACTION_setEssentialTaskState = 10;
      static final int TRANSACTION_setScreenSignal = 5;
      static final int TRANSACTION_setWorkingCompleted = 7;
      static final int TRANSACTION_unregisterPowerListener = 2;
      static final int TRANSACTION_unregisterScreenSateListener = 4;

      public Stub() {
         // attachInterface makes queryLocalInterface on this binder return this object for the
         // descriptor, which is how asInterface recognizes a service in the same process.
         this.attachInterface(this, "com.beltenor.serversdk.power.IPowerManager");
      }

      /**
       * Returns null for a null binder. A same-process binder yields the implementation itself, so
       * calls skip parceling entirely; any other binder is wrapped in a new Proxy that marshals
       * every call through transact.
       */
      public static IPowerManager asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.power.IPowerManager");
            return localInterface != null && localInterface instanceof IPowerManager?(IPowerManager)localInterface:new Stub.Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Each known case checks the interface token with enforceInterface, which throws
       * SecurityException on a mismatch. It then reads the arguments, calls the method, and writes
       * the no-exception header before any result. Returning true marks the code as handled, and
       * unknown codes fall through to Binder's default handling.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.registerPowerListener(IPowerListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         case 2:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.unregisterPowerListener(IPowerListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         case 3:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.registerScreenSateListener(IScreenStateListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         case 4:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.unregisterScreenSateListener(IScreenStateListener.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
         case 5:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            // Arguments are read screenType first and signalType second, matching the Proxy's
            // write order; reversing either side would swap the two values without any error.
            this.setScreenSignal(data.readInt(), data.readInt());
            reply.writeNoException();
            return true;
         case 6:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            // The code parameter is reused to hold the returned int; it is not consulted as a
            // transaction code after this point.
            code = this.getCurSreenSignal();
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 7:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.setWorkingCompleted(data.readString(), data.readInt());
            reply.writeNoException();
            return true;
         case 8:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            code = this.getAccState();
            reply.writeNoException();
            reply.writeInt(code);
            return true;
         case 9:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            boolean longPress = this.isLongPressPower();
            reply.writeNoException();
            // A boolean crosses the wire as an int, 1 for true and 0 for false, and the Proxy's
            // isLongPressPower turns any non-zero int back into true.
            byte result;
            if(longPress) {
               result = 1;
            } else {
               result = 0;
            }

            reply.writeInt(result);
            return true;
         case 10:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.setEssentialTaskState(data.readString(), data.readInt());
            reply.writeNoException();
            return true;
         case 11:
            data.enforceInterface("com.beltenor.serversdk.power.IPowerManager");
            this.reboot(data.readString());
            reply.writeNoException();
            return true;
         // This value is IBinder.INTERFACE_TRANSACTION. It answers with the descriptor and skips
         // enforceInterface, which lets a caller ask which interface the binder implements.
         case 1598968902:
            reply.writeString("com.beltenor.serversdk.power.IPowerManager");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      /**
       * Every method follows the same sequence. It obtains two pooled parcels, writes the
       * interface token and then the arguments, and calls transact with flags 0, which blocks
       * until the reply arrives. readException then rethrows any remote exception, the method
       * reads the result, and finally recycles both parcels even when the call throws.
       */
      private static class Proxy implements IPowerManager {
         /**
          * This is the service binder passed in by asInterface; asBinder hands it out, so passing
          * this Proxy on sends the original remote binder.
          */
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public int getAccState() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               this.mRemote.transact(8, data, reply, 0);
               // readException must precede readInt, because the reply starts with the header that
               // writeNoException wrote on the service side.
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int getCurSreenSignal() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               this.mRemote.transact(6, data, reply, 0);
               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         /**
          * Not declared by IPowerManager; it reports the same descriptor that tags every request.
          */
         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.power.IPowerManager";
         }

         public boolean isLongPressPower() throws RemoteException {
            boolean defaultValue = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            boolean result;
            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               this.mRemote.transact(9, data, reply, 0);
               reply.readException();
               // Returning from inside try still runs the finally block, so both parcels are
               // recycled on the true path as well. Any non-zero value, for example 1, gives true;
               // 0 falls through to defaultValue, false.
               int value = reply.readInt();
               if(value != 0) {
                  result = true;
                  return result;
               }

               result = defaultValue;
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public void reboot(String reason) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               // reason is written as the only argument after the token and is read back with
               // readString in case 11.
               data.writeString(reason);
               this.mRemote.transact(11, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void registerPowerListener(IPowerListener listener) throws RemoteException {
            IBinder binder = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               // A null listener is sent as a null binder rather than raising NullPointerException
               // here.
               if(listener != null) {
                  binder = listener.asBinder();
               }

               data.writeStrongBinder(binder);
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void registerScreenSateListener(IScreenStateListener listener) throws RemoteException {
            IBinder binder = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               if(listener != null) {
                  binder = listener.asBinder();
               }

               data.writeStrongBinder(binder);
               this.mRemote.transact(3, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setEssentialTaskState(String pkgName, int level) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               // String first, then int, the same order in which case 10 reads pkgName and level.
               data.writeString(pkgName);
               data.writeInt(level);
               this.mRemote.transact(10, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setScreenSignal(int screenType, int signalType) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               // screenType goes first and signalType second, matching the two readInt calls in
               // case 5.
               data.writeInt(screenType);
               data.writeInt(signalType);
               this.mRemote.transact(5, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void setWorkingCompleted(String name, int state) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               // name and state follow the order that case 7 reads them, string then int.
               data.writeString(name);
               data.writeInt(state);
               this.mRemote.transact(7, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void unregisterPowerListener(IPowerListener listener) throws RemoteException {
            IBinder binder = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               if(listener != null) {
                  binder = listener.asBinder();
               }

               // Sends the listener's binder exactly as registration does, so unregistering with
               // the same listener object delivers the same binder to the service.
               data.writeStrongBinder(binder);
               this.mRemote.transact(2, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void unregisterScreenSateListener(IScreenStateListener listener) throws RemoteException {
            IBinder binder = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerManager");
               if(listener != null) {
                  binder = listener.asBinder();
               }

               data.writeStrongBinder(binder);
               this.mRemote.transact(4, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
