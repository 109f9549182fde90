/*
 * Parcelable wrapper for a list of TransQuerySeRecord results. writeToParcel writes the list with
 * writeTypedList. The Parcel constructor rebuilds it with createTypedArrayList through
 * TransQuerySeRecord.CREATOR, so each element goes through that class's own parcel order.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 交易查询结果
 */
@Keep
public class TransQuerySeRecordResp implements Parcelable {

    public static final Parcelable.Creator<TransQuerySeRecordResp> CREATOR
            = new Parcelable.Creator<TransQuerySeRecordResp>() {
        public TransQuerySeRecordResp createFromParcel(Parcel in) {
            return new TransQuerySeRecordResp(in);
        }

        public TransQuerySeRecordResp[] newArray(int size) {
            return new TransQuerySeRecordResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public TransQuerySeRecordResp() {
    }

    private List<TransQuerySeRecord> records;

    public TransQuerySeRecordResp(Parcel parcel) {
        // Parcel stores a null list as a marker, so a null records list comes back as null here.
        this.records = parcel.createTypedArrayList(TransQuerySeRecord.CREATOR);
    }

    public List<TransQuerySeRecord> getRecords() {
        return records;
    }

    public void setRecords(List<TransQuerySeRecord> records) {
        this.records = records;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(records);
    }
}
