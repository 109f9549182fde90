/*
 * Parcelable record of one paired node, holding its id, type, BR, LE and Wi-Fi addresses and its
 * name. CompanionManager builds it for the local phone and reads it from the database. Identity is
 * the companionId alone: equals and hashCode ignore every other field. The parcel layout is a
 * fixed field order that writeToParcel and the Parcel constructor must both follow, with the type
 * stored as its protobuf number.
 */
package com.meizu.mlink.companion;

import android.os.Parcel;
import android.os.Parcelable;

import com.meizu.android.mlink.proto.utils.IdUtils;
import com.meizu.mlink.NodeProtos$NodeType;

public class Companion implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor, so a change to the parcel layout needs no
     * edit here.
     */
    public static final Parcelable.Creator<Companion> CREATOR = new Parcelable.Creator() {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            return new Companion(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new Companion[i];
        }
    };
    public String brAddress;
    public String companionId;
    public NodeProtos$NodeType companionType;
    public String leAddress;
    public String name;
    public String wifiAddress;

    @Override // java.lang.Object
    public String toString() {
        return "[companionId: " + this.companionId + ", companionType: " + this.companionType + ", brAddress: " + this.brAddress + ", leAddress: " + this.leAddress + ", wifiAddress: " + this.wifiAddress + ", name: " + this.name + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companionId);
        dest.writeString(this.brAddress);
        dest.writeString(this.leAddress);
        dest.writeString(this.wifiAddress);
        NodeProtos$NodeType nodeType = this.companionType;
        // A null type is written as -1. getNumber throws for UNRECOGNIZED, so a companion holding
        // that constant cannot be parcelled.
        dest.writeInt(nodeType == null ? -1 : nodeType.getNumber());
        dest.writeString(this.name);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public Companion(Parcel in) {
        this.companionId = in.readString();
        this.brAddress = in.readString();
        this.leAddress = in.readString();
        this.wifiAddress = in.readString();
        int value = in.readInt();
        // -1 restores null; an unknown number also ends up null because forNumber returns null, so
        // an unrecognised type never survives a round trip as UNRECOGNIZED.
        this.companionType = value == -1 ? null : NodeProtos$NodeType.forNumber(value);
        this.name = in.readString();
    }

    public Companion(String companionId2) {
        this.companionId = companionId2;
    }

    @Override // java.lang.Object
    public boolean equals(Object o) {
        boolean z = true;
        if (this == o) {
            return true;
        }
        if (!(o instanceof Companion)) {
            return false;
        }
        String str = this.companionId;
        if (str == null || !str.equals(((Companion) o).companionId)) {
            z = false;
        }
        return z;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Agrees with equals, since equal objects share a non-null id; a null id hashes to 0.
        String str = this.companionId;
        return str == null ? 0 : str.hashCode();
    }

    public String getCompanionId() {
        return this.companionId;
    }

    public NodeProtos$NodeType getCompanionType() {
        return this.companionType;
    }

    public String getLeAddress() {
        return this.leAddress;
    }

    public String getBrAddress() {
        return this.brAddress;
    }

    public String getWifiAddress() {
        return this.wifiAddress;
    }

    public String getName() {
        return this.name;
    }

    public void setBrAddress(String brAddress2) {
        this.brAddress = brAddress2;
    }

    public void setWifiAddress(String wifiAddress2) {
        this.wifiAddress = wifiAddress2;
    }

    public void setLeAddress(String leAddress2) {
        this.leAddress = leAddress2;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public void setCompanionType(NodeProtos$NodeType companionType2) {
        this.companionType = companionType2;
    }

    /**
     * Converts the string id through IdUtils each time it is called, because the long value is not
     * stored.
     */
    public long getCompanionIdAsLong() {
        return IdUtils.idToLong(this.companionId);
    }
}
