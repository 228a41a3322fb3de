/*
 * Defines a one-method Binder callback that carries a single int screen state from a sender to the
 * process that owns the listener. Stub receives code 1 and hands the int to
 * onWelScreenStateChange. Proxy writes that int and waits for the reply, so the sender blocks
 * until the receiver's method returns or throws.
 */
package com.beltenor.serversdk.power;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IScreenStateListener extends IInterface {
   void onWelScreenStateChange(int state) throws RemoteException;

   public abstract static class Stub extends Binder implements IScreenStateListener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.power.IScreenStateListener";
      static final int TRANSACTION_onWelScreenStateChange = 1;

      public Stub() {
         this.attachInterface(this, "com.beltenor.serversdk.power.IScreenStateListener");
      }

      /**
       * A null binder stays null. A binder created in this process yields the local Stub, so the
       * callback runs directly; any other binder is wrapped in a Proxy.
       */
      public static IScreenStateListener asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.power.IScreenStateListener");
            return localInterface != null && localInterface instanceof IScreenStateListener?(IScreenStateListener)localInterface:new Stub.Proxy(binder);
         }
      }

      public IBinder asBinder() {
         return this;
      }

      /**
       * Code 1 reads the single int at the position where the Proxy writes it. The large code
       * answers descriptor queries, as IBinder.INTERFACE_TRANSACTION requires.
       */
      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            data.enforceInterface("com.beltenor.serversdk.power.IScreenStateListener");
            this.onWelScreenStateChange(data.readInt());
            reply.writeNoException();
            return true;
         case 1598968902:
            reply.writeString("com.beltenor.serversdk.power.IScreenStateListener");
            return true;
         default:
            return super.onTransact(code, data, reply, flags);
         }
      }

      private static class Proxy implements IScreenStateListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.power.IScreenStateListener";
         }

         /**
          * Flags 0 make this a two-way call, and readException rethrows whatever the receiving
          * method threw.
          */
         public void onWelScreenStateChange(int state) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.power.IScreenStateListener");
               data.writeInt(state);
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
