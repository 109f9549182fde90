/*
 * Parcelable device record exchanged with the MLink service. It holds id, type, name, classic
 * address, signal strength and the bonded and nearby flags. readFromParcel and writeToParcel must
 * use the same field order, because Binder callbacks and service replies rebuild devices through
 * CREATOR. The Node interface exposes the identity and status part of it.
 */
package com.meizu.mlink.sdk;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.sdk.utils.NodeUtil;

public class MLinkDevice implements Parcelable, Node {
    private String brAddress;
    /**
     * Bond flag carried over the parcel. isBonded(Context) does not read it and asks NodeUtil
     * instead.
     */
    private boolean isBonded;
    private boolean isNearby;
    private int rssi;
    private String name;
    private String id;
    private NodeProtos$NodeType type;

    public MLinkDevice(){

    }

    public MLinkDevice(Parcel in) {
        readFromParcel(in);
    }

    public MLinkDevice(String id, NodeProtos$NodeType type, String address, String name) {
        this.type = type;
        this.name = name;
        this.id = id;
        this.brAddress = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBrAddress() {
        return this.brAddress;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public int getRssi() {
        return this.rssi;
    }

    @Override
    public NodeProtos$NodeType getType() {
        return this.type;
    }

    public boolean isBonded() {
        return this.isBonded;
    }

    /**
     * Answers from NodeUtil.hasBondedDevice for the given context, not from the parcelled isBonded
     * field.
     */
    @Override
    public boolean isBonded(Context context) {
        return NodeUtil.hasBondedDevice(context, this);
    }

    @Override
    public boolean isNearby() {
        return this.isNearby;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: type number, name, address,
     * id, nearby, rssi, bonded. A change to one method needs the same change to the other.
     */
    public void readFromParcel(Parcel parcel) {
        this.type = NodeProtos$NodeType.forNumber(parcel.readInt());
        this.name = parcel.readString();
        this.brAddress = parcel.readString();
        this.id = parcel.readString();
        // Booleans travel as ints, and any positive value reads as true. For example, 1 gives true
        // and 0 gives false.
        this.isNearby = parcel.readInt() > 0;
        this.rssi = parcel.readInt();
        this.isBonded = parcel.readInt() > 0;
    }

    public void setBonded(boolean z) {
        this.isBonded = z;
    }

    public void setBrAddress(String str) {
        this.brAddress = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNearby(boolean z) {
        this.isNearby = z;
    }

    public void setRssi(int i) {
        this.rssi = i;
    }

    @Override
    public String toString() {
        return "MLinkDevice{id=" + this.id + ", type=" + this.type + ", name=" + this.name + ", brAddress=" + this.brAddress + ", rssi=" + this.rssi + ", isBonded=" + this.isBonded + '}';
    }

    /**
     * The type is stored as its enum number and turned back into a type with forNumber when read.
     * The flags parameter is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.type.getNumber());
        parcel.writeString(this.name);
        parcel.writeString(this.brAddress);
        parcel.writeString(this.id);
        parcel.writeInt(this.isNearby ? 1 : 0);
        parcel.writeInt(this.rssi);
        parcel.writeInt(this.isBonded ? 1 : 0);
    }

    /**
     * Factory that Parcel readers such as readTypedList and the scan callback stub use to rebuild
     * devices and arrays of devices.
     */
    public static final Creator<MLinkDevice> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new MLinkDevice(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new MLinkDevice[size];
        }
    };
}
