/*
 * Returns the outcome of an operation across processes through two callbacks: onSuccess with a
 * result string or onError with an integer code. Stub.asInterface picks the local Stub subclass
 * when the binder lives in this process and a Proxy otherwise. The Proxy sends onSuccess as code 1
 * and onError as code 2, and Stub.onTransact reverses the mapping after checking the interface
 * token.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultInterface extends IInterface {
   void onError(int errorCode) throws RemoteException;

   void onSuccess(String result) throws RemoteException;

   abstract class Stub extends Binder implements IResultInterface {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.IResultInterface";
      /**
       * onError is 2 and onSuccess 1, the reverse of declaration order; the Proxy transact calls
       * and the onTransact cases use the same numbers.
       */
      static final int TRANSACTION_onError = 2;
      static final int TRANSACTION_onSuccess = 1;

      public Stub() {
         attachInterface(this, DESCRIPTOR);
      }

      public static IResultInterface asInterface(IBinder binder) {
         IResultInterface resultInterface;
         if (binder == null) {
            resultInterface = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.IResultInterface");
            if (localInterface != null && localInterface instanceof IResultInterface) {
               resultInterface = (IResultInterface)localInterface;
            } else {
               resultInterface = new IResultInterface.Stub.Proxy(binder);
            }
         }

         return resultInterface;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
         case 1:
            data.enforceInterface(DESCRIPTOR);
            // readString yields null when the sender wrote null, so onSuccess implementations must
            // accept a null result.
            this.onSuccess(data.readString());
            // writeNoException puts the success marker that the Proxy's readException expects at
            // the head of the reply.
            reply.writeNoException();
            handled = true;
            break;
         case 2:
            data.enforceInterface(DESCRIPTOR);
            this.onError(data.readInt());
            reply.writeNoException();
            handled = true;
            break;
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

      private static class Proxy implements IResultInterface {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.IResultInterface";
         }

         public void onError(int errorCode) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.IResultInterface");
               data.writeInt(errorCode);
               // The call blocks until the receiver's onError returns; readException then rethrows
               // any exception recorded in the reply.
               this.mRemote.transact(2, data, reply, 0);
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }

         public void onSuccess(String result) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.IResultInterface");
               data.writeString(result);
               // Code 1 routes to onSuccess in onTransact; the token written just above is what
               // enforceInterface checks there.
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
