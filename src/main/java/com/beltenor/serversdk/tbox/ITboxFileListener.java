/*
 * Carries five file-transfer callbacks from one process to a listener in another over Android
 * Binder. Stub.asInterface returns the receiver's own Stub subclass when the binder is local and
 * otherwise a Proxy. Each Proxy method writes the interface token, then its argument if it has
 * one, and calls transact with a fixed code. Stub.onTransact switches on that code, verifies the
 * token, reads the argument and calls the matching method, writing an empty success reply. Two of
 * the methods, loadInError and loadInOver, carry no data beyond the token.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITboxFileListener extends IInterface {
   void TboxRequstLoadInFile(int type) throws RemoteException;

   void loadInError() throws RemoteException;

   void loadInOver() throws RemoteException;

   void loadOutError(int errorCode) throws RemoteException;

   void loadOutOver(String path) throws RemoteException;

   abstract class Stub extends Binder implements ITboxFileListener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.ITboxFileListener";
      /**
       * Codes follow no declaration order: TboxRequstLoadInFile 1, loadOutOver 2, loadInOver 3,
       * loadOutError 4, loadInError 5. Proxy methods and onTransact cases use these numbers as
       * literals, so both must change together.
       */
      static final int TRANSACTION_TboxRequstLoadInFile = 1;
      static final int TRANSACTION_loadInError = 5;
      static final int TRANSACTION_loadInOver = 3;
      static final int TRANSACTION_loadOutError = 4;
      static final int TRANSACTION_loadOutOver = 2;

      public Stub() {
         // Registers this object under the descriptor, which is what lets asInterface return it
         // directly to callers in the same process.
         this.attachInterface(this, "com.beltenor.serversdk.tbox.ITboxFileListener");
      }

      public static ITboxFileListener asInterface(IBinder binder) {
         ITboxFileListener listener;
         if (binder == null) {
            listener = null;
         } else {
            // A binder from another process has no local interface, so this returns null and a
            // Proxy is built around the binder.
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.ITboxFileListener");
            if (localInterface != null && localInterface instanceof ITboxFileListener) {
               listener = (ITboxFileListener)localInterface;
            } else {
               listener = new ITboxFileListener.Stub.Proxy(binder);
            }
         }

         return listener;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
            case 1:
               data.enforceInterface("com.beltenor.serversdk.tbox.ITboxFileListener");
               this.TboxRequstLoadInFile(data.readInt());
               reply.writeNoException();
               handled = true;
               break;
            case 2:
               data.enforceInterface("com.beltenor.serversdk.tbox.ITboxFileListener");
               // readString returns null when the sender passed a null path, so loadOutOver
               // implementations must allow it.
               this.loadOutOver(data.readString());
               reply.writeNoException();
               handled = true;
               break;
            case 3:
               // No arguments follow the token for code 3, so nothing is read before loadInOver
               // runs.
               data.enforceInterface("com.beltenor.serversdk.tbox.ITboxFileListener");
               this.loadInOver();
               reply.writeNoException();
               handled = true;
               break;
            case 4:
               data.enforceInterface("com.beltenor.serversdk.tbox.ITboxFileListener");
               this.loadOutError(data.readInt());
               reply.writeNoException();
               handled = true;
               break;
            case 5:
               // Code 5 also carries only the token; enforceInterface still throws
               // SecurityException when that token is not this descriptor.
               data.enforceInterface("com.beltenor.serversdk.tbox.ITboxFileListener");
               this.loadInError();
               reply.writeNoException();
               handled = true;
               break;
            case 1598968902:
               reply.writeString("com.beltenor.serversdk.tbox.ITboxFileListener");
               handled = true;
               break;
            default:
               // Codes outside 1 to 5 and the descriptor query fall through to Binder.onTransact
               // and are not dispatched to any listener method.
               handled = super.onTransact(code, data, reply, flags);
         }

         return handled;
      }

      public IBinder asBinder() {
         return this;
      }

      private static class Proxy implements ITboxFileListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public void TboxRequstLoadInFile(int type) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxFileListener");
               data.writeInt(type);
               // The call blocks until TboxRequstLoadInFile returns in the receiver; readException
               // then rethrows any exception the receiver reported.
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public void loadInError() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxFileListener");
               // Only the token is written, matching case 5, which reads nothing else.
               this.mRemote.transact(5, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void loadInOver() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxFileListener");
               this.mRemote.transact(3, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void loadOutError(int errorCode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxFileListener");
               data.writeInt(errorCode);
               // Code 4 must match case 4, which reads this int and calls loadOutError.
               this.mRemote.transact(4, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void loadOutOver(String path) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxFileListener");
               data.writeString(path);
               this.mRemote.transact(2, data, reply, 0);
               reply.readException();
            } finally {
               // Recycling in finally keeps both parcels from leaking when transact or
               // readException throws.
               reply.recycle();
               data.recycle();
            }

         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.ITboxFileListener";
         }
      }
   }
}
