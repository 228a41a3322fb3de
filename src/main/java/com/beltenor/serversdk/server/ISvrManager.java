/*
 * Defines the Binder contract for a service registry. Services publish a binder under an action
 * name, clients look binders up by action name, and listeners register per action name for
 * connection or service events; there is also a boot-finished flag. Proxy encodes each call into a
 * Parcel in a fixed argument order, and Stub.onTransact reads the same order, calls the
 * implementing subclass and writes back any result. Each method has its own transaction code, and
 * the code and argument order in Proxy and onTransact must match exactly, or a call reaches the
 * wrong method or misreads its arguments.
 */
package com.beltenor.serversdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISvrManager extends IInterface {
    /**
     * 发布服务时调用
     *
     * @param actionName 服务标识符
     * @param svrBinder  服务实体
     */
    public void addServer(String actionName, IBinder svrBinder) throws RemoteException;

    /**
     * 服务绑定
     */
    public IBinder getServer(String actionName) throws RemoteException;

    /**
     * 注册服务连接事件监听
     */
    public void registerSvrConnListener(String actionName, ISvrConnListener listener) throws RemoteException;

    /**
     * 注册服务状态事件监听
     */
    public void registerSvrListener(String actionName, IBinder svrListener) throws RemoteException;

    /**
     * 上电启动完成
     */
    public void setStartWelcomeFinsh(boolean startWelcomFinsh) throws RemoteException;

    /**
     * 解注册服务连接事件监听
     */
    public void unregisterSvrConnListener(String actionName, ISvrConnListener listener) throws RemoteException;

    /**
     * 解注册服务状态事件监听
     *
     * @param actionName 服务标识符
     */
    public void unregisterSvrListener(String actionName) throws RemoteException;

    /**
     * 发布服务时调用
     *
     * @param pkgName    服务所处的apk包名
     * @param actionName 服务标识符
     * @param svrBinder  服务实体
     */
    public void addServerAndLinkDeath(String pkgName, String actionName, IBinder svrBinder) throws RemoteException;

    public abstract static class Stub extends Binder implements ISvrManager {
        private static final String DESCRIPTOR = "com.beltenor.serversdk.server.ISvrManager";
        static final int TRANSACTION_addServer = 1;
        static final int TRANSACTION_registerSvrListener = 2;
        static final int TRANSACTION_unregisterSvrListener = 3;
        static final int TRANSACTION_registerSvrConnListener = 4;
        static final int TRANSACTION_unregisterSvrConnListener = 5;
        static final int TRANSACTION_getServer = 6;
        static final int TRANSACTION_setStartWelcomeFinsh = 7;
        /**
         * Codes 1 to 8 form the wire protocol; renumbering them on one side only makes onTransact
         * dispatch to the wrong method.
         */
        static final int TRANSACTION_addServerAndLinkDeath = 8;

        public Stub() {
            this.attachInterface(this, "com.beltenor.serversdk.server.ISvrManager");
        }

        public static ISvrManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.beltenor.serversdk.server.ISvrManager");
            // A null binder yields null; a same-process binder yields the local Stub, which avoids
            // parceling; any other binder is wrapped in a Proxy.
            return (ISvrManager) ((iin != null && iin instanceof ISvrManager) ? iin : new Proxy(obj));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the standard descriptor query, so a client can check which interface
                    // a binder implements.
                    reply.writeString("com.beltenor.serversdk.server.ISvrManager");
                    return true;
                }
                case TRANSACTION_addServer:
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    // Arguments are read in the order Proxy.addServer writes them: action name
                    // first, then binder.
                    this.addServer(data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerSvrListener:
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    this.registerSvrListener(data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterSvrListener:
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    this.unregisterSvrListener(data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerSvrConnListener:
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    // The listener binder is turned back into an ISvrConnListener, a Proxy when it
                    // lives in another process, so the implementation can call it back; a null
                    // binder stays null.
                    this.registerSvrConnListener(data.readString(), ISvrConnListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterSvrConnListener:
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    this.unregisterSvrConnListener(data.readString(), ISvrConnListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getServer: {
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    // The result is written after writeNoException, matching Proxy.getServer,
                    // which calls readException before readStrongBinder.
                    IBinder _result = this.getServer(data.readString());
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                case TRANSACTION_setStartWelcomeFinsh: {
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    // Any non-zero int decodes as true, matching Proxy's 1/0 encoding.
                    this.setStartWelcomeFinsh(0 != data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addServerAndLinkDeath: {
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrManager");
                    // Reads the package name, then the action name, then the binder, in the same
                    // order Proxy.addServerAndLinkDeath writes them.
                    this.addServerAndLinkDeath(data.readString(), data.readString(), data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                }

            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ISvrManager {
            /**
             * Remote binder that every Proxy method transacts on; asBinder also returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return "com.beltenor.serversdk.server.ISvrManager";
            }

            @Override
            public void addServer(String actionName, IBinder svrBinder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(actionName);
                    _data.writeStrongBinder(svrBinder);
                    // Blocking two-way call: readException rethrows a remote exception, and the
                    // finally block returns both parcels to the pool either way.
                    this.mRemote.transact(Stub.TRANSACTION_addServer, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public IBinder getServer(String actionName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(actionName);
                    this.mRemote.transact(Stub.TRANSACTION_getServer, _data, _reply, 0);
                    _reply.readException();
                    // A null binder written by the remote implementation arrives here as null, so
                    // callers must handle a null result.
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void registerSvrConnListener(String actionName, ISvrConnListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(actionName);
                    // Only the listener's binder crosses the process boundary; a null listener is
                    // sent as a null binder, which the Stub side decodes back to null.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_registerSvrConnListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerSvrListener(String actionName, IBinder svrListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(actionName);
                    // svrListener is sent as a raw binder, so the receiving side gets it untyped,
                    // unlike the ISvrConnListener in registerSvrConnListener.
                    _data.writeStrongBinder(svrListener);
                    this.mRemote.transact(Stub.TRANSACTION_registerSvrListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setStartWelcomeFinsh(boolean startWelcomFinsh) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    // The boolean travels as 1 or 0, and onTransact reads any non-zero value as
                    // true.
                    _data.writeInt(startWelcomFinsh ? 1 : 0);
                    this.mRemote.transact(Stub.TRANSACTION_setStartWelcomeFinsh, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterSvrConnListener(String actionName, ISvrConnListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(actionName);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_unregisterSvrConnListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterSvrListener(String actionName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(actionName);
                    // Only the action name is sent; no listener binder identifies which
                    // registration is meant.
                    this.mRemote.transact(Stub.TRANSACTION_unregisterSvrListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
            @Override
            public void addServerAndLinkDeath(String pkgName, String actionName, IBinder svrBinder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrManager");
                    _data.writeString(pkgName);
                    _data.writeString(actionName);
                    _data.writeStrongBinder(svrBinder);
                    // The payload is the same as addServer's, with the package name written first.
                    this.mRemote.transact(Stub.TRANSACTION_addServerAndLinkDeath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
