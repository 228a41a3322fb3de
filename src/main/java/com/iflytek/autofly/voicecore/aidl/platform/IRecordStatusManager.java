/*
 * Defines a Binder IPC contract through which a client can ask whether recording and speech
 * recognition are available and can register or unregister a status listener. A service subclasses
 * Stub and implements the four methods. A client passes the IBinder it receives to asInterface,
 * which returns the implementation itself when it lives in the same process, or otherwise a Proxy.
 * The Proxy writes each call into a Parcel and sends it with transact. Stub.onTransact reads that
 * Parcel by transaction code, calls the implementation and writes the result into the reply. Both
 * sides must agree on DESCRIPTOR and on the transaction codes.
 */
package com.iflytek.autofly.voicecore.aidl.platform;

public interface IRecordStatusManager extends android.os.IInterface
{
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager
    {
        /**
         * Interface token that the Proxy writes at the start of every call and that onTransact
         * checks with enforceInterface; it is also the key that queryLocalInterface uses in
         * asInterface, so changing it on one side only breaks every call.
         */
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface
            // find it within the same process, so local callers skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager interface,
         * generating a proxy if needed.
         */
        public static com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager asInterface(android.os.IBinder obj)
        {
            // A null binder gives null rather than a proxy, so callers must check the result
            // before use.
            if ((obj==null)) {
                return null;
            }
            // A non-null result means the service object is in this process, and it is returned as
            // is, so calls on it run directly on the caller's thread.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager))) {
                return ((com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager)iin);
            }
            // Any other binder is wrapped in a new Proxy, so each method call becomes a
            // cross-process transaction that can throw RemoteException.
            return new com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code)
            {
                // The platform's descriptor query is answered without enforceInterface, because
                // the caller sends no interface token with it.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_isRecordAvailable:
                {
                    // Reads the token the Proxy wrote first; on a mismatch Parcel.enforceInterface
                    // throws SecurityException and the implementation is never called.
                    data.enforceInterface(descriptor);
                    boolean _result = this.isRecordAvailable();
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before readInt; the boolean travels as int 1 or 0.
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_isSrAvailable:
                {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isSrAvailable();
                    reply.writeNoException();
                    reply.writeInt(((_result)?(1):(0)));
                    return true;
                }
                case TRANSACTION_registerRecordStatusListener:
                {
                    data.enforceInterface(descriptor);
                    com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener _arg0;
                    // The listener arrives as a binder and is turned back into an interface
                    // object; a null binder reaches the implementation as a null listener.
                    _arg0 = com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener.Stub.asInterface(data.readStrongBinder());
                    this.registerRecordStatusListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterRecordStatusListener:
                {
                    data.enforceInterface(descriptor);
                    com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener _arg0;
                    // Unregistration converts the binder in the same way as registration, so the
                    // implementation receives whatever IRecordStatusListener.Stub.asInterface
                    // builds for it.
                    _arg0 = com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterRecordStatusListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                {
                    // Codes not handled here go to Binder.onTransact, which handles the platform's
                    // own codes and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /**
         * Client-side half: every method obtains a data parcel and a reply parcel, writes the
         * token and arguments, makes a two-way transact, rethrows any error the service reported,
         * reads the result and recycles both parcels.
         */
        private static class Proxy implements com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public boolean isRecordAvailable() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 is a blocking two-way call, so the calling thread waits until the
                    // service's onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_isRecordAvailable, _data, _reply, 0);
                    // Rethrows an exception the service wrote in the reply before anything else is
                    // read, which matches the order in onTransact.
                    _reply.readException();
                    // Any nonzero int counts as true, which mirrors the 1 or 0 written by
                    // onTransact.
                    _result = (0!=_reply.readInt());
                }
                finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public boolean isSrAvailable() throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isSrAvailable, _data, _reply, 0);
                    _reply.readException();
                    _result = (0!=_reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
            @Override public void registerRecordStatusListener(com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener listener) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder rather than failing on the client
                    // side.
                    _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_registerRecordStatusListener, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override public void unregisterRecordStatusListener(com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener listener) throws android.os.RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterRecordStatusListener, _data, _reply, 0);
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and are shared by onTransact and the
         * Proxy; renumbering or reordering changes the codes on the wire, so a client and a
         * service built with different numbering call the wrong methods.
         */
        static final int TRANSACTION_isRecordAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isSrAvailable = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_registerRecordStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_unregisterRecordStatusListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }
    /**
     * Through a Proxy each of these methods can throw RemoteException, for example when the
     * service process has died.
     */
    public boolean isRecordAvailable() throws android.os.RemoteException;
    public boolean isSrAvailable() throws android.os.RemoteException;
    public void registerRecordStatusListener(com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener listener) throws android.os.RemoteException;
    public void unregisterRecordStatusListener(com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusListener listener) throws android.os.RemoteException;
}
