/*
 * Carries one event string from a sender to a receiver across Android Binder. Stub.asInterface
 * gives a sender one of two objects: the receiver's own Stub subclass when both share a process,
 * or otherwise a Proxy that parcels the string and calls transact with code 1. Stub.onTransact
 * checks the interface token, reads the string and calls the subclass's onGotBoxEvent. It then
 * writes an empty success reply for the Proxy to check.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBoxEventListener extends IInterface {
   void onGotBoxEvent(String event) throws RemoteException;

   abstract class Stub extends Binder implements IBoxEventListener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.IBoxEventListener";
      static final int TRANSACTION_onGotBoxEvent = 1;

      public Stub() {
         attachInterface(this, DESCRIPTOR);
      }

      public static IBoxEventListener asInterface(IBinder binder) {
         IBoxEventListener listener;
         if (binder == null) {
            listener = null;
         } else {
            // queryLocalInterface finds the object registered by attachInterface only when the
            // binder lives in this process, so local calls skip parceling; any other binder gets a
            // Proxy.
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.IBoxEventListener");
            if (localInterface != null && localInterface instanceof IBoxEventListener) {
               listener = (IBoxEventListener)localInterface;
            } else {
               listener = new IBoxEventListener.Stub.Proxy(binder);
            }
         }

         return listener;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
         case 1:
            data.enforceInterface(DESCRIPTOR);
            this.onGotBoxEvent(data.readString());
            reply.writeNoException();
            handled = true;
            break;
         // This is IBinder.INTERFACE_TRANSACTION; replying with the descriptor lets a caller learn
         // which interface the binder implements.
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

      private static class Proxy implements IBoxEventListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.IBoxEventListener";
         }

         public void onGotBoxEvent(String event) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.IBoxEventListener");
               data.writeString(event);
               // Flag 0 makes the call wait for the receiver's reply, and readException then
               // rethrows any exception the receiver recorded.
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
