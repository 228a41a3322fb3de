/*
 * Carries audio player commands and queries across processes over Binder: a client turns a binder
 * into an IAudioPlayer with Stub.asInterface and calls it, while the service's Stub subclass
 * supplies the real behaviour. Across processes each call goes through Proxy, which writes the
 * interface token and arguments into a Parcel, sends it with a numeric transaction code and reads
 * back the exception header and any result. Stub.onTransact reads the same fields in the same
 * order and calls the matching method. In one process asInterface returns the service object
 * itself, so calls skip parceling. Parcel layout and transaction codes are the whole contract, so
 * each write in Proxy must match a read in onTransact.
 */
package com.bytedance.auto.lite.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.auto.lite.player.data.Audio;
import com.bytedance.auto.lite.player.data.AudioItem;

import java.util.List;

/**
 * Binder interface of the audio player service (AudioService): the play list, transport controls,
 * state queries and the client listeners. Written in the form the AIDL tool generates (Stub and
 * Proxy), with the members AudioService and AudioClient use.
 */
public interface IAudioPlayer extends IInterface {
    /**
     * Each method has a transaction code in Stub, a case in onTransact and a Proxy method; a new
     * method needs all three, with arguments written and read in the same order. Across processes
     * the list is rebuilt through Audio.CREATOR, and a null list arrives as null.
     */
    void addAudioList(int position, List<Audio> list) throws RemoteException;
    void playAudio(int position) throws RemoteException;
    void focusAudio(int position) throws RemoteException;
    void setAudioList(List<Audio> list) throws RemoteException;
    void setDataSource(String url) throws RemoteException;
    void play() throws RemoteException;
    void pause() throws RemoteException;
    void resume() throws RemoteException;
    void stop() throws RemoteException;
    void next() throws RemoteException;
    void previous() throws RemoteException;
    void release() throws RemoteException;
    void seekTo(int progress) throws RemoteException;
    /**
     * The listener crosses as a binder, so the receiving side gets a reference to the client's
     * object rather than a copy.
     */
    void registerListener(int index, IPlayerListener listener) throws RemoteException;
    int getDuration() throws RemoteException;
    int getCurrentPosition() throws RemoteException;
    int getBufferedProgress() throws RemoteException;
    /**
     * Speeds cross the wire as a 32-bit float in both directions, with no range check on either
     * side.
     */
    float getPlaySpeed() throws RemoteException;
    void setPlaybackSpeed(float speed) throws RemoteException;
    void setVideoModel(String videoModel) throws RemoteException;
    boolean isAudioFocus() throws RemoteException;
    /**
     * Can be null: the Stub writes a 0 marker instead of the item, and Proxy turns that back into
     * null.
     */
    AudioItem getCurrentAudioItem() throws RemoteException;
    /**
     * A remote caller gets a freshly built list; null survives the trip because writeTypedList
     * writes a -1 length for it.
     */
    List<Audio> getAudioList() throws RemoteException;
    int getPlayListSize() throws RemoteException;
    boolean isPlaying() throws RemoteException;
    /**
     * Booleans, here and in isAudioFocus and isPlaying, cross as an int, 1 or 0.
     */
    boolean syncPlayList() throws RemoteException;

    abstract class Stub extends Binder implements IAudioPlayer {
        /**
         * Written first in every request and checked by enforceInterface, which throws
         * SecurityException on a mismatch; it is also the key for attachInterface and
         * queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.bytedance.auto.lite.player.IAudioPlayer";
        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow the method order; calling and serving
         * processes must give each method the same number, or a call runs the wrong method or
         * misreads its fields.
         */
        static final int TRANSACTION_addAudioList = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_playAudio = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_focusAudio = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setAudioList = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setDataSource = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_next = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_previous = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_seekTo = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getDuration = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getCurrentPosition = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getBufferedProgress = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getPlaySpeed = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_setPlaybackSpeed = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setVideoModel = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_isAudioFocus = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_getCurrentAudioItem = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getAudioList = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_getPlayListSize = IBinder.FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 24;
        /**
         * Last code in the table; a new method would take FIRST_CALL_TRANSACTION + 26.
         */
        static final int TRANSACTION_syncPlayList = IBinder.FIRST_CALL_TRANSACTION + 25;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // finds it and asInterface returns it without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, otherwise a Proxy; null for a null binder. */
        public static IAudioPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Non-null only for a Binder in this process that called attachInterface with
            // DESCRIPTOR; a binder from another process yields null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IAudioPlayer) {
                // The service method then runs directly on the caller's thread, and argument
                // objects such as lists reach it as the same instances, not copies.
                return (IAudioPlayer) iin;
            }
            // Each Proxy call marshals Parcels and runs the service method on a binder thread in
            // the serving process.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder whose onTransact receives the transactions.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Runs in the serving process; each case checks the token, reads arguments in the
            // order Proxy wrote them, calls the method and writes writeNoException before any
            // result, since Proxy calls readException first.
            switch (code) {
                // The framework's descriptor query carries no interface token, so this case skips
                // enforceInterface.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_addAudioList: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the list because Proxy writes them in that order;
                    // swapping either side would read list data as the position.
                    addAudioList(data.readInt(), data.createTypedArrayList(Audio.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    playAudio(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_focusAudio: {
                    data.enforceInterface(DESCRIPTOR);
                    focusAudio(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAudioList: {
                    data.enforceInterface(DESCRIPTOR);
                    setAudioList(data.createTypedArrayList(Audio.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDataSource: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when Proxy wrote a null url.
                    setDataSource(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(DESCRIPTOR);
                    play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resume: {
                    data.enforceInterface(DESCRIPTOR);
                    resume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_next: {
                    data.enforceInterface(DESCRIPTOR);
                    next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_previous: {
                    data.enforceInterface(DESCRIPTOR);
                    previous();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    release();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    seekTo(data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the binder, matching Proxy's write order.
                    registerListener(data.readInt(), IPlayerListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getDuration();
                    reply.writeNoException();
                    // The result follows writeNoException because Proxy reads the exception header
                    // first and the value only after it.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCurrentPosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getBufferedProgress: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getBufferedProgress();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlaySpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    float _result = getPlaySpeed();
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                case TRANSACTION_setPlaybackSpeed: {
                    data.enforceInterface(DESCRIPTOR);
                    setPlaybackSpeed(data.readFloat());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVideoModel: {
                    data.enforceInterface(DESCRIPTOR);
                    setVideoModel(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isAudioFocus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isAudioFocus();
                    reply.writeNoException();
                    // true becomes 1 and false 0; Proxy treats any nonzero int as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getCurrentAudioItem: {
                    data.enforceInterface(DESCRIPTOR);
                    AudioItem _result = getCurrentAudioItem();
                    reply.writeNoException();
                    // A leading int marks presence: 1 followed by the item's fields, or a lone 0
                    // for null, which Proxy checks before calling AudioItem.CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the item it is being written as a
                        // return value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getAudioList: {
                    data.enforceInterface(DESCRIPTOR);
                    List<Audio> _result = getAudioList();
                    reply.writeNoException();
                    // writeTypedList writes the size then each element, or -1 for a null list, so
                    // Proxy's createTypedArrayList rebuilds either a new list or null.
                    reply.writeTypedList(_result);
                    return true;
                }
                case TRANSACTION_getPlayListSize: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPlayListSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_syncPlayList: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = syncPlayList();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's own handling, which returns false for codes
            // it does not recognize.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IAudioPlayer {
            /**
             * Every call obtains its own pair of Parcels, so calls share no mutable state besides
             * this final binder.
             */
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this, so identity checks and death links act on
                // the service's binder.
                return mRemote;
            }

            @Override
            public void addAudioList(int position, List<Audio> list) throws RemoteException {
                // Both Parcels come from the pool and are recycled in finally, even when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first; enforceInterface in onTransact reads it before
                    // any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    // Written after the int; null is sent as a -1 length.
                    _data.writeTypedList(list);
                    // Flag 0 makes the call synchronous: the thread blocks until the service
                    // method finishes and the reply is filled.
                    mRemote.transact(Stub.TRANSACTION_addAudioList, _data, _reply, 0);
                    // Rethrows in the caller's thread an exception the serving side wrote into the
                    // reply in place of writeNoException; otherwise it only consumes the header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void playAudio(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    // The position goes straight after the token, which is what the playAudio case
                    // reads.
                    mRemote.transact(Stub.TRANSACTION_playAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void focusAudio(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(position);
                    mRemote.transact(Stub.TRANSACTION_focusAudio, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAudioList(List<Audio> list) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the list follows the token, matching the setAudioList case.
                    _data.writeTypedList(list);
                    mRemote.transact(Stub.TRANSACTION_setAudioList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setDataSource(String url) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the serving side reads it back as null.
                    _data.writeString(url);
                    mRemote.transact(Stub.TRANSACTION_setDataSource, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments: the request holds only the interface token.
                    mRemote.transact(Stub.TRANSACTION_play, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_resume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The reply holds only the exception header, so nothing is read after
                    // readException.
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void next() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // next carries no position, so which item comes next is decided entirely on
                    // the serving side.
                    mRemote.transact(Stub.TRANSACTION_next, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void previous() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like next, previous sends only the token and leaves the target item to the
                    // service.
                    mRemote.transact(Stub.TRANSACTION_previous, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Once the serving process has died, transact throws DeadObjectException, a
                    // RemoteException, and the finally block still recycles both Parcels.
                    mRemote.transact(Stub.TRANSACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void seekTo(int progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // progress is sent as a plain int with no bounds check on this side.
                    _data.writeInt(progress);
                    mRemote.transact(Stub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerListener(int index, IPlayerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    // A null listener is sent as a null binder; otherwise its binder object is
                    // sent as a reference, not a copy.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared outside try so it can be returned after finally recycles the reply; it
                // is set whenever no exception is thrown.
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDuration, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, matching the Stub, which writes the result after
                    // the exception header.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getBufferedProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBufferedProgress, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public float getPlaySpeed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlaySpeed, _data, _reply, 0);
                    _reply.readException();
                    // readFloat pairs with writeFloat in the getPlaySpeed case.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setPlaybackSpeed(float speed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a float, matching readFloat in the setPlaybackSpeed case.
                    _data.writeFloat(speed);
                    mRemote.transact(Stub.TRANSACTION_setPlaybackSpeed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setVideoModel(String videoModel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(videoModel);
                    mRemote.transact(Stub.TRANSACTION_setVideoModel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isAudioFocus() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isAudioFocus, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true; the Stub writes 1 or 0.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AudioItem getCurrentAudioItem() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AudioItem _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentAudioItem, _data, _reply, 0);
                    _reply.readException();
                    // A 0 marker means the service returned null; otherwise AudioItem.CREATOR
                    // reads the fields that writeToParcel wrote.
                    _result = _reply.readInt() != 0 ? AudioItem.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public List<Audio> getAudioList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<Audio> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getAudioList, _data, _reply, 0);
                    _reply.readException();
                    // Builds a new ArrayList from the reply, or null if the service returned null;
                    // its elements are new Audio objects, not the service's.
                    _result = _reply.createTypedArrayList(Audio.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getPlayListSize() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPlayListSize, _data, _reply, 0);
                    _reply.readException();
                    // A separate call from getAudioList, so the two results can disagree if the
                    // list changes between calls.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean syncPlayList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_syncPlayList, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
