/*
 * Parcelable value holder for one Bluetooth device's details, so they can be passed through a
 * Parcel. Values are set through setters, written by writeToParcel and rebuilt through CREATOR,
 * which calls the Parcel constructor. That constructor reads the fields in the same order and with
 * the same types as writeToParcel writes them.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

public class BluetoothDeviceInfo implements Parcelable {
    private String name;
    private String address;
    private int type;
    private String alias;
    private String aliasName;
    private int batteryLevel;
    private int bondState;
    private int phonebookAccessPermission;
    private int messageAccessPermission;
    private int simAccessPermission;
    private int iapState;
    /**
     * Only name and address get empty strings; alias and aliasName stay null and every int field
     * stays 0.
     */
    public BluetoothDeviceInfo() {
        name = "";
        address = "";
    }

    public String getAddress() {
        return address;
    }

    public String getAlias() {
        return alias;
    }

    public String getAliasName() {
        return aliasName;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBondState() {
        return bondState;
    }

    public int getIapState() {
        return iapState;
    }

    public int getMessageAccessPermission() {
        return messageAccessPermission;
    }

    public String getName() {
        return name;
    }

    public int getPhonebookAccessPermission() {
        return phonebookAccessPermission;
    }

    public int getSimAccessPermission() {
        return simAccessPermission;
    }

    public int getType() {
        return type;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setBondState(int bondState) {
        this.bondState = bondState;
    }

    public void setIapState(int iapState) {
        this.iapState = iapState;
    }

    public void setMessageAccessPermission(int messageAccessPermission) {
        this.messageAccessPermission = messageAccessPermission;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhonebookAccessPermission(int phonebookAccessPermission) {
        this.phonebookAccessPermission = phonebookAccessPermission;
    }

    public void setSimAccessPermission(int simAccessPermission) {
        this.simAccessPermission = simAccessPermission;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: four strings and seven ints, interleaved. A new field
        // must be added at the same position here and in the Parcel constructor. writeString
        // accepts null, so an unset alias or aliasName comes back as null.
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(type);
        dest.writeString(alias);
        dest.writeString(aliasName);
        dest.writeInt(batteryLevel);
        dest.writeInt(bondState);
        dest.writeInt(phonebookAccessPermission);
        dest.writeInt(messageAccessPermission);
        dest.writeInt(simAccessPermission);
        dest.writeInt(iapState);
    }

    /**
     * Reads must mirror writeToParcel exactly; reading one field out of order shifts every later
     * field and can mix string and int reads.
     */
    public BluetoothDeviceInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        type = in.readInt();
        alias = in.readString();
        aliasName = in.readString();
        batteryLevel = in.readInt();
        bondState = in.readInt();
        phonebookAccessPermission = in.readInt();
        messageAccessPermission = in.readInt();
        simAccessPermission = in.readInt();
        iapState = in.readInt();
    }

    /**
     * Parcel finds this creator by reflection, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<BluetoothDeviceInfo> CREATOR = new Creator<BluetoothDeviceInfo>() {

        @Override
        public BluetoothDeviceInfo[] newArray(int size) {
            // The array holds only nulls; the caller fills it.
            return new BluetoothDeviceInfo[size];
        }

        @Override
        public BluetoothDeviceInfo createFromParcel(Parcel source) {
            return new BluetoothDeviceInfo(source);
        }
    };
}
