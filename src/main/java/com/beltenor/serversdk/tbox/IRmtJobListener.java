/*
 * Passes a remote job, an integer type plus a content string, from one process to a listener in
 * another over Android Binder. Stub.asInterface returns the listener itself when it is local and a
 * Proxy otherwise. The Proxy parcels both values under code 1, and Stub.onTransact unpacks them
 * and calls onRevRmtJob.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRmtJobListener extends IInterface {
   void onRevRmtJob(int type, String content) throws RemoteException;

   abstract class Stub extends Binder implements IRmtJobListener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.IRmtJobListener";
      static final int TRANSACTION_onRevRmtJob = 1;

      public Stub() {
         attachInterface(this, DESCRIPTOR);
      }

      public static IRmtJobListener asInterface(IBinder binder) {
         IRmtJobListener listener;
         if (binder == null) {
            listener = null;
         } else {
            // Only a binder from this process returns its attached listener here, so a local call
            // runs onRevRmtJob directly with no parceling.
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.IRmtJobListener");
            if (localInterface != null && localInterface instanceof IRmtJobListener) {
               listener = (IRmtJobListener)localInterface;
            } else {
               listener = new IRmtJobListener.Stub.Proxy(binder);
            }
         }

         return listener;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
         case 1:
            data.enforceInterface(DESCRIPTOR);
            // Java evaluates arguments left to right, so the int is read before the string, the
            // same order in which the Proxy wrote them; swapping the writes or the reads would
            // misparse the parcel.
            this.onRevRmtJob(data.readInt(), data.readString());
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

      private static class Proxy implements IRmtJobListener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.IRmtJobListener";
         }

         public void onRevRmtJob(int type, String content) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.IRmtJobListener");
               // type goes first and content second to match the reads in onTransact.
               data.writeInt(type);
               data.writeString(content);
               this.mRemote.transact(1, data, reply, 0);
               reply.readException();
            } finally {
               // Both parcels are recycled even if transact throws, so a failed call leaves none
               // out of the pool.
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
