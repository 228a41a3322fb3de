/*
 * Binder interface for the core server that declares no methods of its own. Stub is the
 * service-side Binder and answers only the descriptor query. asInterface turns an IBinder into
 * either that local Stub or a Proxy around a remote binder, and both sides are keyed by the same
 * DESCRIPTOR string.
 */
package com.beltenor.serversdk.coreserver;

public interface ICoreServerManger extends android.os.IInterface {
  public static abstract class Stub extends android.os.Binder implements
      com.beltenor.serversdk.coreserver.ICoreServerManger {

    private static final java.lang.String DESCRIPTOR = "com.beltenor.serversdk.coreserver.ICoreServerManger";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    public static com.beltenor.serversdk.coreserver.ICoreServerManger asInterface(
        android.os.IBinder obj) {
      if ((obj == null)) {
        return null;
      }
      // Finds a Stub living in the same process, registered by attachInterface in the constructor;
      // a remote binder yields null here and is wrapped in a Proxy instead.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin != null) && (iin instanceof com.beltenor.serversdk.coreserver.ICoreServerManger))) {
        return ((com.beltenor.serversdk.coreserver.ICoreServerManger) iin);
      }
      return new com.beltenor.serversdk.coreserver.ICoreServerManger.Stub.Proxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
        throws android.os.RemoteException {
      switch (code) {
        // Answers the standard descriptor query; every other code falls through to Binder's
        // default handling.
        case INTERFACE_TRANSACTION: {
          reply.writeString(DESCRIPTOR);
          return true;
        }
      }
      return super.onTransact(code, data, reply, flags);
    }

    private static class Proxy implements com.beltenor.serversdk.coreserver.ICoreServerManger {

      private android.os.IBinder mRemote;

      Proxy(android.os.IBinder remote) {
        mRemote = remote;
      }

      @Override
      public android.os.IBinder asBinder() {
        return mRemote;
      }

      public java.lang.String getInterfaceDescriptor() {
        return DESCRIPTOR;
      }
    }
  }

}
