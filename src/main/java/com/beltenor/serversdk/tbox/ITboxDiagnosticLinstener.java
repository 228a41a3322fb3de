/*
 * Sends a TboxDiagnosticInfo object, or null, to a listener in another process over Android
 * Binder. The Proxy writes a presence flag of 1 followed by the object's own parcel form, or just
 * 0 for null, and sends code 1. Stub.onTransact reads the flag and either rebuilds the object
 * through TboxDiagnosticInfo.CREATOR or passes null to onChanager. Stub.asInterface decides
 * between the local Stub subclass and a Proxy.
 */
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITboxDiagnosticLinstener extends IInterface {
   void onChanager(TboxDiagnosticInfo info) throws RemoteException;

   abstract class Stub extends Binder implements ITboxDiagnosticLinstener {
      private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.ITboxDiagnosticLinstener";
      static final int TRANSACTION_onChanager = 1;

      public Stub() {
         attachInterface(this, DESCRIPTOR);
      }

      public static ITboxDiagnosticLinstener asInterface(IBinder binder) {
         ITboxDiagnosticLinstener listener;
         if (binder == null) {
            listener = null;
         } else {
            IInterface localInterface = binder.queryLocalInterface("com.beltenor.serversdk.tbox.ITboxDiagnosticLinstener");
            if (localInterface != null && localInterface instanceof ITboxDiagnosticLinstener) {
               listener = (ITboxDiagnosticLinstener)localInterface;
            } else {
               listener = new ITboxDiagnosticLinstener.Stub.Proxy(binder);
            }
         }

         return listener;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         boolean handled;
         switch (code) {
         case 1:
            data.enforceInterface(DESCRIPTOR);
            TboxDiagnosticInfo info;
            // Any nonzero flag means an object follows; for example, a flag of 1 makes
            // createFromParcel consume the fields writeToParcel wrote, while 0 leaves info null
            // without reading further.
            if (data.readInt() != 0) {
               info = TboxDiagnosticInfo.CREATOR.createFromParcel(data);
            } else {
               info = null;
            }

            this.onChanager(info);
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

      private static class Proxy implements ITboxDiagnosticLinstener {
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.beltenor.serversdk.tbox.ITboxDiagnosticLinstener";
         }

         public void onChanager(TboxDiagnosticInfo info) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.beltenor.serversdk.tbox.ITboxDiagnosticLinstener");
               // The flag is needed because writeToParcel cannot be called on null; the receiver
               // relies on it to tell a missing object from one that is present.
               if (info != null) {
                  data.writeInt(1);
                  // Flags 0 means a plain write, without PARCELABLE_WRITE_RETURN_VALUE.
                  info.writeToParcel(data, 0);
               } else {
                  data.writeInt(0);
               }

               this.mRemote.transact(1, data, reply, 0);
               // readException rethrows an exception the receiver recorded in the reply; otherwise
               // the call returns once onChanager has finished.
               reply.readException();
            } finally {
               reply.recycle();
               data.recycle();
            }

         }
      }
   }
}
