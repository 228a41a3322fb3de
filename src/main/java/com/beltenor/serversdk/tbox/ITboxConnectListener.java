/*
 * Reports a single integer connection state to a listener across processes over Android Binder. A
 * sender uses Stub.asInterface, getting the local Stub subclass or a Proxy. The Proxy writes the
 * interface token and the state, sends code 1 and waits, and Stub.onTransact checks the token,
 * reads the state and calls onTboxConnect.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITboxConnectListener extends IInterface {
   void onTboxConnect(int state) throws RemoteException;

   abstract class Stub extends Binder implements ITboxConnectListener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.ITboxConnectListener";
      static final int TRANSACTION_onTboxConnect = 1;

      public Stub() {
         attachInterface(this, DESCRIPTOR);
      }

      public static ITboxConnectListener asInterface(IBinder binder) {
         ITboxConnectListener listener;
         // A null binder maps to a null listener, so callers must check before invoking
         // onTboxConnect.
         if (binder == null) {
            listener = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.ITboxConnectListener");
            if (localInterface != null && localInterface instanceof ITboxConnectListener) {
               listener = (ITboxConnectListener)localInterface;
            } else {
               listener = new ITboxConnectListener.Stub.Proxy(binder);
            }
         }

         return listener;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
         case 1:
            // A token other than this descriptor makes enforceInterface throw SecurityException
            // before the state is read.
            data.enforceInterface(DESCRIPTOR);
            this.onTboxConnect(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
         // Answers IBinder.INTERFACE_TRANSACTION with the descriptor, the same string
         // Proxy.getInterfaceDescriptor returns.
         case 1598968902:
            reply.writeString(DESCRIPTOR);
            handled = true;
            break;
         default:
            handled = super.onTransact(code, data, reply, flags);
         }

         return handled;
      }

      public IBinder asBinder() {
         return this;
      }

      private static class Proxy implements ITboxConnectListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.ITboxConnectListener";
         }

         public void onTboxConnect(int state) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxConnectListener");
               data.writeInt(state);
               // With flag 0 the sender blocks until onTboxConnect has returned in the receiver,
               // and readException rethrows what the receiver reported.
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
