/*
 * Defines a binder callback interface through which a remote side reports progress, results, list
 * updates and status, and asks the local side to supply its current items. The nested Stub
 * receives incoming transactions, checks the interface token, unmarshals arguments in a fixed
 * order and forwards them to the abstract methods an implementation provides. The sender must
 * write arguments in the same order and use the same transaction codes and descriptor string, or
 * the reads here pick up the wrong values.
 */
package com.beltenor.apps.aimanager.f;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface ICoreListener extends IInterface {
    void onProgress(int p);

    void onResult(int newListVersion);

    void onListUpdated(List newList);

    void onStatus(int type, int status);

    void fetchItems(List currentList);

    /**
     * Implementations extend this class and override the five callbacks; the stub itself only
     * handles marshalling.
     */
    abstract class Stub extends Binder implements ICoreListener {
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under the descriptor so a local lookup for that descriptor
            // returns it directly instead of going through a parcel.
            this.attachInterface(this, "com.beltenor.apps.aimanager.core.ICoreListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same string used in
                // attachInterface and enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.beltenor.apps.aimanager.core.ICoreListener");
                    return true;
                }
                case TRANSACTION_onProgress: {
                    // enforceInterface throws SecurityException when the parcel carries a
                    // different descriptor token, so mismatched parcels are rejected before any
                    // argument is read.
                    data.enforceInterface("com.beltenor.apps.aimanager.core.ICoreListener");
                    int p = data.readInt();
                    this.onProgress(p);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface("com.beltenor.apps.aimanager.core.ICoreListener");
                    int newListVersion = data.readInt();
                    this.onResult(newListVersion);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onListUpdated: {
                    data.enforceInterface("com.beltenor.apps.aimanager.core.ICoreListener");
                    // Uses this class's loader to rebuild list elements, so the element types must
                    // be loadable from it.
                    List newList = data.readArrayList(getClass().getClassLoader());
                    this.onListUpdated(newList);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatus: {
                    data.enforceInterface("com.beltenor.apps.aimanager.core.ICoreListener");
                    int type = data.readInt();
                    int status = data.readInt();
                    this.onStatus(type, status);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fetchItems: {
                    data.enforceInterface("com.beltenor.apps.aimanager.core.ICoreListener");
                    // Starts empty and the implementation fills it, making the list an out-value
                    // returned to the caller.
                    List currentList = new ArrayList();
                    this.fetchItems(currentList);
                    reply.writeNoException();
                    // Written after the no-exception header, so the caller must read that header
                    // first and then the list.
                    reply.writeList(currentList);
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * These values must match the codes the sending side uses; they do not follow the order in
         * which the methods are declared.
         */
        static final int TRANSACTION_onProgress = 1;
        static final int TRANSACTION_onResult = 2;
        static final int TRANSACTION_fetchItems = 3;
        static final int TRANSACTION_onStatus = 4;
        static final int TRANSACTION_onListUpdated = 5;
    }
}
