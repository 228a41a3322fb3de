/*
 * Defines the binder interface to the car input service. Stub decodes incoming transactions on the
 * service side, and Proxy encodes calls on the client side. Both sides write the interface
 * descriptor first, then the arguments in a fixed order, under matching transaction codes, so the
 * two must change together. All three calls are sent one-way, so the caller gets no reply and does
 * not wait for the service.
 */
package android.car.input;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

/**
 * System private service for listening to car input events
 *
 * @hide
 */
public interface ICarInput extends IInterface {
    /**
    * Registers a {@link ICarInputListener} to receive input events.
    */
    void registerListener(ICarInputListener listener, InputFilter[] filters) throws RemoteException;

    /**
    * Stops a previously-registered {@link ICarInputListener} from receiving input events.
    */
    void unregisterListener(ICarInputListener listener, InputFilter[] filters) throws RemoteException;

    /**
     * Inject input event to car.
     */
    void injectInputEvent(KeyEvent event) throws RemoteException;

    abstract class Stub extends Binder implements ICarInput {
        private static final String DESCRIPTOR = "android.car.input.ICarInput";
        /**
         * These codes must match between onTransact and Proxy for each method.
         */
        static final int TRANSACTION_injectInputEvent = 2;
        static final int TRANSACTION_registerListener = 3;
        static final int TRANSACTION_unregisterListener = 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object directly when the binder lives in the same process, so calls
         * skip parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static ICarInput asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof ICarInput) {
                return (ICarInput) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Each case checks the descriptor token first, which throws on a mismatched interface.
            // Reads must follow the Proxy's write order exactly.
            switch (code) {
                case TRANSACTION_injectInputEvent:
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int says whether a KeyEvent follows: 0 means null, and any other
                    // value means the event is read next.
                    injectInputEvent(data.readInt() != 0
                            ? KeyEvent.CREATOR.createFromParcel(data) : null);
                    return true;
                case TRANSACTION_registerListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The strong binder is turned back into an ICarInputListener. When the caller
                    // is another process, this is a proxy to the client's InputBinder.
                    registerListener(ICarInputListener.Stub.asInterface(data.readStrongBinder()),
                            data.createTypedArray(InputFilter.CREATOR));
                    return true;
                case TRANSACTION_unregisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterListener(ICarInputListener.Stub.asInterface(data.readStrongBinder()),
                            data.createTypedArray(InputFilter.CREATOR));
                    return true;
                // Answers the standard descriptor query, so callers can check which interface this
                // binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements ICarInput {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void injectInputEvent(KeyEvent event) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the event, or 0 alone for null, matching the read in
                    // onTransact.
                    if (event != null) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // One-way transaction: there is no reply parcel, and the call returns without
                    // waiting for the service.
                    mRemote.transact(TRANSACTION_injectInputEvent, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerListener(ICarInputListener listener, InputFilter[] filters)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder.
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // writeTypedArray writes the length and then each filter. onTransact reads
                    // them back with createTypedArray and InputFilter.CREATOR.
                    data.writeTypedArray(filters, 0);
                    mRemote.transact(TRANSACTION_registerListener, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(ICarInputListener listener, InputFilter[] filters)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    data.writeTypedArray(filters, 0);
                    // Same encoding as registerListener; only the transaction code differs.
                    mRemote.transact(TRANSACTION_unregisterListener, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
