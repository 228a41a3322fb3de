/*
 * Delivers four integer status callbacks from one process to another over Android Binder. A sender
 * gets an ICallListener from Stub.asInterface, which returns the receiver's own Stub subclass in
 * the same process or else a Proxy. Each Proxy method writes the interface token and one int, then
 * calls transact with that method's code. Stub.onTransact switches on the code, verifies the
 * token, reads the int and calls the matching abstract method, so each code must mean the same
 * method on both sides.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallListener extends IInterface {
   void onBcallStatus(int status) throws RemoteException;

   void onCallPromptAduio(int prompt) throws RemoteException;

   void onEcallStatus(int status) throws RemoteException;

   void onSpeakerStatus(int status) throws RemoteException;

   abstract class Stub extends Binder implements ICallListener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.ICallListener";
      /**
       * Codes do not follow declaration order: onCallPromptAduio is 1, onBcallStatus 2,
       * onEcallStatus 3 and onSpeakerStatus 4. Proxy and onTransact both use these numbers as
       * literals, so changing a code on one side only would deliver, say, a speaker status to the
       * prompt handler.
       */
      static final int TRANSACTION_onBcallStatus = 2;
      static final int TRANSACTION_onCallPromptAduio = 1;
      static final int TRANSACTION_onEcallStatus = 3;
      static final int TRANSACTION_onSpeakerStatus = 4;

      public Stub() {
         attachInterface(this, DESCRIPTOR);
      }

      public static ICallListener asInterface(IBinder binder) {
         ICallListener listener;
         // A null binder yields a null listener rather than a Proxy, so callers must check the
         // result.
         if (binder == null) {
            listener = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.ICallListener");
            if (localInterface != null && localInterface instanceof ICallListener) {
               listener = (ICallListener)localInterface;
            } else {
               listener = new ICallListener.Stub.Proxy(binder);
            }
         }

         return listener;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
         case 1:
            // enforceInterface throws SecurityException when the parcel's token is not this
            // descriptor, so a parcel written for another interface never reaches the handler.
            data.enforceInterface(DESCRIPTOR);
            this.onCallPromptAduio(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
         case 2:
            data.enforceInterface(DESCRIPTOR);
            this.onBcallStatus(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
         case 3:
            data.enforceInterface(DESCRIPTOR);
            this.onEcallStatus(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
         case 4:
            data.enforceInterface(DESCRIPTOR);
            this.onSpeakerStatus(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
         case 1598968902:
            reply.writeString(DESCRIPTOR);
            handled = true;
            break;
         default:
            // Unknown codes go to Binder.onTransact, which handles the platform's own transaction
            // codes and returns false for the rest.
            handled = super.onTransact(code, data, reply, flags);
         }

         return handled;
      }

      public IBinder asBinder() {
         return this;
      }

      private static class Proxy implements ICallListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public void onBcallStatus(int status) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ICallListener");
               data.writeInt(status);
               // The Proxy writes the token before the int because the Stub checks the token first
               // and then reads the int; both sides must keep this order.
               this.mRemote.transact(2, data, reply, 0);
               reply.readException();
            } finally {
               // Recycling in finally returns both parcels to the pool even when transact or
               // readException throws.
               reply.recycle();
               data.recycle();
            }

         }

         public void onCallPromptAduio(int prompt) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ICallListener");
               data.writeInt(prompt);
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void onEcallStatus(int status) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ICallListener");
               data.writeInt(status);
               this.mRemote.transact(3, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.ICallListener";
         }

         public void onSpeakerStatus(int status) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ICallListener");
               data.writeInt(status);
               // Code 4 must match case 4 in onTransact, which calls onSpeakerStatus.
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
