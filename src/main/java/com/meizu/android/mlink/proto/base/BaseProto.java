package com.meizu.android.mlink.proto.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An advertised device message: a composite of sub-protocols, parsed from and written to the
 * bytes of a scan record, and carried in intents as a Parcelable.
 */
public abstract class BaseProto extends CompositeSubProto implements Parcelable {
    public BaseProto(CommonSubProto common) {
        super(common);
    }

    public BaseProto(DeviceInfoSubProto deviceInfo) {
        super(deviceInfo);
    }

    public int getLength() {
        return getSize();
    }

    /**
     * False when the bytes are shorter than the message or a sub-protocol rejects them.
     */
    public boolean parse(byte[] data) {
        if (data == null || data.length < getSize()) {
            return false;
        }
        return fromBytes(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(toBytes());
    }
}
