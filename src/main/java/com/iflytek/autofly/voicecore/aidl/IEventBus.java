/*
 * Defines the binder interface of a publish-subscribe service: clients subscribe, unsubscribe and
 * post string messages, get or replace the audio-focus, location and record-status managers, and
 * register an app store and an NLP protocol converter. Stub is the service-side base, and
 * asInterface turns an IBinder into an IEventBus, either the local object or a Proxy around a
 * remote binder. Proxy writes the interface token and the arguments into a Parcel and calls
 * transact with a TRANSACTION_ code; onTransact in the remote Stub checks the token, reads the
 * arguments in the same order, calls the real method and writes a no-exception header plus the
 * result. Both sides must agree on DESCRIPTOR, the codes and the field order.
 */
package com.iflytek.autofly.voicecore.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.autofly.voicecore.aidl.platform.IAppStore;
import com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager;
import com.iflytek.autofly.voicecore.aidl.platform.ILocationManager;
import com.iflytek.autofly.voicecore.aidl.platform.INLPProtocolConvert;
import com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager;

/**事件总线服务接口定义*/ 
public interface IEventBus extends IInterface { 
	
    /**
     * The service extends Stub and implements the eleven interface methods; Binder delivers each
     * incoming call to onTransact, which unpacks it and calls them.
     */
    public static abstract class Stub extends Binder implements IEventBus {

    	/**
    	 * Interface token shared by both sides: Proxy writes it first in every request, onTransact
    	 * checks it with enforceInterface, and attachInterface registers the local object under
    	 * it. Changing it breaks every peer built with the old value.
    	 */
    	private static final String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IEventBus"; 

        /**
         * Each Stub registers itself at construction, so any subclass instance is ready to be
         * returned by asInterface or sent to another process as a binder.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

   	// 接口转换（将IBinder转换为客户端所需的类型对象：客户端需要使用该接口时，需要将该IBinder对象转换成该类型、该方法主要是本地对象/远程对象的转换，如果运行在同一进程，就不会走IBinder远程通信，直接返回本地对象——asBinder、如果运行在远程进程，就返回IBinder的代理对象）
    	public static IEventBus asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before use.
            if ((obj == null)) {
                return null;
            }
            // The lookup succeeds only when attachInterface ran on this very binder in this
            // process; calls on the result then run directly, with no Parcel marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps an unrelated local interface registered under the same
            // token from being cast to IEventBus.
            if (((iin != null) && (iin instanceof IEventBus))) {
                return ((IEventBus) iin);
            }
            // Any other binder belongs to another process, so it is wrapped in a new Proxy on each
            // call; the wrapper holds nothing but the binder.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, which is what gets written into a Parcel when this
            // object is passed to another process.
            return this;
        }
    	
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                int flags) throws RemoteException {
            switch (code) { // 与asInterface配对使用，其中code是客户端请求通过transact发送数据的方法对应的ID
            // This framework-defined code asks for the interface name; the reply is just
            // DESCRIPTOR, with no token check.
            case INTERFACE_TRANSACTION: { // 默认处理
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_subscribeMessage: { // 订阅消息
                // Reads the token the proxy wrote first and rejects the call if it is not
                // DESCRIPTOR; it also moves the read position to the first argument.
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in exactly the order Proxy.subscribeMessage wrote them, note
                // then type then topic; Parcel fields carry no names, so a change of order on one
                // side silently shifts every value.
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                // The subscriber arrives as a binder and is wrapped back into an IMessage, local
                // or proxy; a null binder gives a null subscriber.
                IMessage arg3 = IMessage.Stub.asInterface(data
                        .readStrongBinder());
                int result = this.subscribeMessage(arg0, arg1, arg2, arg3);
                // Must come before the result, because the proxy calls readException before
                // readInt.
                reply.writeNoException();
                reply.writeInt(result);
                // Returning true tells Binder the code was handled and the reply is complete.
                return true;
            }
            case TRANSACTION_unSubscribeMessage: { // 取消订阅消息
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                IMessage arg3 = IMessage.Stub.asInterface(data
                        .readStrongBinder());
                int result = this.unSubscribeMessage(arg0, arg1, arg2, arg3);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_postMessage: { // 发布消息
                data.enforceInterface(DESCRIPTOR);
                String arg0 = data.readString();
                String arg1 = data.readString();
                String arg2 = data.readString();
                // postMessage carries only three strings and no subscriber binder, and replies
                // with the service's status code.
                int result = this.postMessage(arg0, arg1, arg2);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getAudioFocusManager: { // 获得音频管理器接口
                data.enforceInterface(DESCRIPTOR);
                // A manager is returned as its binder so the client can call it across processes;
                // a null manager is written as a null binder, which the proxy turns back into
                // null.
                IAudioFocusManager result = this.getAudioFocusManager();
                reply.writeNoException();
                reply.writeStrongBinder((((result != null)) ? (result
                        .asBinder()) : (null)));
                return true;
            }
            case TRANSACTION_setAudioFocusManager: { // 设置音频管理器接口
                data.enforceInterface(DESCRIPTOR);
                // The new manager arrives as a binder; a null binder is passed on as a null
                // manager.
                IAudioFocusManager arg0 = IAudioFocusManager.Stub
                        .asInterface(data.readStrongBinder());
                int result = this.setAudioFocusManager(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getLocationManager: { // 获得定位接口
                data.enforceInterface(DESCRIPTOR);
                ILocationManager result = this.getLocationManager();
                reply.writeNoException();
                reply.writeStrongBinder((((result != null)) ? (result
                        .asBinder()) : (null)));
                return true;
            }
            case TRANSACTION_setLocationManager: { // 设置定位接口
                data.enforceInterface(DESCRIPTOR);
                ILocationManager arg0 = ILocationManager.Stub
                        .asInterface(data.readStrongBinder());
                // The location setter follows the same pattern: read one binder, wrap it, pass it
                // on, reply with the int status.
                int result = this.setLocationManager(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_getRecordStatusManager: { // 获得录音管理接口
                data.enforceInterface(DESCRIPTOR);
                IRecordStatusManager result = this.getRecordStatusManager();
                reply.writeNoException();
                reply.writeStrongBinder((((result != null)) ? (result
                        .asBinder()) : (null)));
                return true;
            }
            case TRANSACTION_setRecordStatusManager: { // 设置录音管理接口
                data.enforceInterface(DESCRIPTOR);
                IRecordStatusManager arg0 = IRecordStatusManager.Stub
                        .asInterface(data.readStrongBinder());
                int result = this.setRecordStatusManager(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            // setAppStore and setNLPProtocolConvert have no matching getter codes, so those
            // objects can be set but not read back through this interface.
            case TRANSACTION_setAppStore: { // 设置应用分发接口
                data.enforceInterface(DESCRIPTOR);
                IAppStore arg0 = IAppStore.Stub.asInterface(data
                        .readStrongBinder());
                int result = this.setAppStore(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case TRANSACTION_setNLPProtocolConvert: { // 设置语义转换接口
                data.enforceInterface(DESCRIPTOR);
                INLPProtocolConvert arg0 = INLPProtocolConvert.Stub
                        .asInterface(data.readStrongBinder());
                int result = this.setNLPProtocolConvert(arg0);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            }

            // Codes not listed above go to Binder.onTransact, which answers the framework's own
            // codes and returns false for the rest.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IEventBus { // Binder代理（返回该Proxy对象供客户端绑定、本质上还是一个IBinder对象）
        	
            private IBinder mRemote; // 注意这儿，是远程对象即其实这儿是服务端Binder――Stub所在的宿主进程的Binder

            Proxy(IBinder remote) { // 实现Binder远程通信的通道
                mRemote = remote; // 这个参数根据调用分不同情况。如果进行跨进程通信，则客户端传递到服务端时，这个值就为服务端的服务组件对应的Stub对象
            }

            /**
             * Returns the remote binder rather than the proxy, so passing this object in another
             * call sends the original service binder.
             */
            public IBinder asBinder() {
                return mRemote;
            }

            public int subscribeMessage(String arg0, String arg1, String arg2,
                    IMessage arg3) throws RemoteException {
                // Both Parcels come from a shared pool and go back in finally; neither may be
                // touched after recycle.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // _result is only assigned once the reply is read, so a failure leaves it unset
                // and the method throws instead of returning.
                int _result;
                try {
                    // The token must be the first field, since enforceInterface in onTransact
                    // reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(arg0);
                    _data.writeString(arg1);
                    _data.writeString(arg2);
                    // The subscriber is sent as its binder so the service can call back into this
                    // process; a null subscriber is sent as a null binder.
                    _data.writeStrongBinder((((arg3 != null)) ? (arg3
                            .asBinder()) : (null)));
                    // Flags 0 makes this a two-way call: it blocks the calling thread until the
                    // service's onTransact has written the reply.
                    mRemote.transact(Stub.TRANSACTION_subscribeMessage, _data,
                            _reply, 0);
                    // Rethrows any exception the service reported in the reply header before the
                    // int is read; a dead service shows up as RemoteException from transact
                    // instead.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Recycling runs in finally so the Parcels are returned even when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int unSubscribeMessage(String arg0, String arg1,
                    String arg2, IMessage arg3) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(arg0);
                    _data.writeString(arg1);
                    _data.writeString(arg2);
                    _data.writeStrongBinder((((arg3 != null)) ? (arg3
                            .asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unSubscribeMessage,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int postMessage(String arg0, String arg1, String arg2)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(arg0);
                    _data.writeString(arg1);
                    _data.writeString(arg2);
                    // Same sequence as subscribeMessage, minus the subscriber binder.
                    mRemote.transact(Stub.TRANSACTION_postMessage, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IAudioFocusManager getAudioFocusManager()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IAudioFocusManager _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Getters send only the token; the reply holds a single binder after the
                    // exception header.
                    mRemote.transact(Stub.TRANSACTION_getAudioFocusManager,
                            _data, _reply, 0);
                    _reply.readException();
                    // The returned binder becomes a manager the same way asInterface works on this
                    // side: the local object in-process, a new proxy otherwise, or null.
                    _result = IAudioFocusManager.Stub.asInterface(_reply
                            .readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int setAudioFocusManager(IAudioFocusManager arg0)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null manager is sent as a null binder and reaches the service's setter as
                    // null.
                    _data.writeStrongBinder((((arg0 != null)) ? (arg0
                            .asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setAudioFocusManager,
                            _data, _reply, 0);
                    _reply.readException();
                    // The int read here is exactly what setAudioFocusManager returned in the
                    // service.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public ILocationManager getLocationManager()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ILocationManager _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLocationManager,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = ILocationManager.Stub.asInterface(_reply
                            .readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int setLocationManager(ILocationManager arg0)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((arg0 != null)) ? (arg0
                            .asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setLocationManager,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public IRecordStatusManager getRecordStatusManager()
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IRecordStatusManager _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRecordStatusManager,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = IRecordStatusManager.Stub.asInterface(_reply
                            .readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int setRecordStatusManager(IRecordStatusManager arg0)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((arg0 != null)) ? (arg0
                            .asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setRecordStatusManager,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Like the other setters, returns the int status the service wrote after the exception
             * header.
             */
            public int setAppStore(IAppStore arg0) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((arg0 != null)) ? (arg0
                            .asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setAppStore, _data,
                            _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int setNLPProtocolConvert(INLPProtocolConvert arg0)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((arg0 != null)) ? (arg0
                            .asBinder()) : (null)));
                    // Uses the last code, FIRST_CALL_TRANSACTION + 10, which must match the case
                    // in onTransact.
                    mRemote.transact(Stub.TRANSACTION_setNLPProtocolConvert,
                            _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Returns the same token the Stub registers and checks.
             */
            public String getInterfaceDescriptor() {
              return DESCRIPTOR;
            }
        }

        /**
         * Call codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, so subscribeMessage is 1
         * and setNLPProtocolConvert is 11; Proxy and onTransact both use these constants, and
         * inserting or reordering an entry renumbers the rest and mismatches any peer built with
         * the old numbers.
         */
        static final int TRANSACTION_subscribeMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unSubscribeMessage = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_postMessage = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getAudioFocusManager = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_setAudioFocusManager = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getLocationManager = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setLocationManager = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getRecordStatusManager = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setRecordStatusManager = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setAppStore = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setNLPProtocolConvert = (IBinder.FIRST_CALL_TRANSACTION + 10);
    }

    /**
     * 订阅消息
     * @param note 业务机构：instru.business.system.reflex、instru.event.userdefine.*
     * @param type sdk：Field名称
     *             service：业务自定义内容（xxxConstants.java，其中常量字段以xxx_开头）
     * @param topic 订阅类型（关心哪些内容：Topic相关常量）
     *              【说明：主要包括两种情况】
     *             （1）当note为instru.business.system.reflex，且type为service时
     *             （2）当note为instru.event.userdefine.*，且type为业务自定义常量xxx_
     * @param iMessage 订阅者类型（SDK为框架，业务为具体服务）
     * @return 状态码：具体业务对应错误码分段
     */
    public int subscribeMessage(String note, String type, String topic,
            IMessage iMessage) throws RemoteException;

    /**
     * 取消订阅消息
     * @param note 业务机构：instru.business.system.reflex、instru.event.userdefine.*
     * @param type sdk：Field名称
     *             service：业务自定义内容（xxxConstants.java）
     * @param topic 订阅类型（关心哪些内容：Topic相关常量）
     *              【说明：主要包括两种情况】
     *             （1）当note为instru.business.system.reflex，且type为service时
     *             （2）当note为instru.event.userdefine.*，且type为业务自定义常量xxx_
     * @param iMessage 订阅者类型（SDK为框架，业务为具体服务）
     * @return 状态码：具体业务对应错误码分段
     */
    public int unSubscribeMessage(String note, String type, String topic,
            IMessage iMessage) throws RemoteException;

    /**
     * 发布消息
     * @param note 业务机构：instru.business.system.reflex、instru.event.userdefine.*
     * @param type sdk：Field名称
     *             service：业务自定义内容（xxxConstants.java）
     * @param json 消息内容
     * @return 状态码：具体业务对应错误码分段
     */
    public int postMessage(String note, String type, String json)
            throws RemoteException;

    /**
     * 事件总线获取音频管理接口：IAudioFocusManager
     * @return 为IBinder对象，通过IAudioFocusManager.Stub.asInterface()转换为IAudioFocusManager对象调用接口
     * @see com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager
     */
    public IAudioFocusManager getAudioFocusManager() throws RemoteException;

    /**
     * 事件总线设置自定义音频管理接口：IAudioFocusManager
     * @param focusManager 继承定义的IAudioFocusManager对象
     * @return 状态码：具体业务对应错误码分段
     * @see com.iflytek.autofly.voicecore.aidl.platform.IAudioFocusManager
     */
    public int setAudioFocusManager(IAudioFocusManager focusManager)
            throws RemoteException;

    /**
     * 获取定位接口
     * 
     * @return 返回ILocationManager实例
     * @throws RemoteException
     */
    public ILocationManager getLocationManager() throws RemoteException;

    /**
     * 设置定位接口
     * 
     * @param locManager ILocationManager实例
     * @return 返回设置结果
     * @throws RemoteException
     */
    public int setLocationManager(ILocationManager locManager)
            throws RemoteException;

    /**
     * 事件总线获取录音管理接口：IRecordStatusManager
     * @return 为IBinder对象，通过IRecordStatusManager.Stub.asInterface()转换为IRecordStatusManager对象调用接口
     * @see com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager
     */
    public IRecordStatusManager getRecordStatusManager() throws RemoteException;

    /**
     * 事件总线设置录音管理接口：IRecordStatusManager
     * @param recordStatusManager 继承定义的IRecordStatusManager对象
     * @return 状态码：具体业务对应错误码分段
     * @see com.iflytek.autofly.voicecore.aidl.platform.IRecordStatusManager
     */
    public int setRecordStatusManager(IRecordStatusManager recordStatusManager)
            throws RemoteException;

    /**
     * 事件总线设置应用分发接口：IAppStore
     * @param appStore 继承定义的IAppStore对象
     * @return 状态码：具体业务对应错误码分段
     * @see com.iflytek.autofly.voicecore.aidl.platform.IAppStore
     */
    public int setAppStore(IAppStore appStore) throws RemoteException;

    /**
     * 事件总线设置语义转换接口：INLPProtocolConvert
     * @param nlpProtocolConvert 继承定义的INLPProtocolConvert对象
     * @return 状态码：具体业务对应错误码分段
     * @see com.iflytek.autofly.voicecore.aidl.platform.INLPProtocolConvert
     */
    public int setNLPProtocolConvert(INLPProtocolConvert nlpProtocolConvert)
            throws RemoteException;

}
