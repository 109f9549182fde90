/*
 * Wraps a list of TransQuerySeRecord entries so a whole query result travels as one Parcelable.
 * Each record is flattened by its own writeToParcel and rebuilt through its CREATOR.
 */
package com.meizu.cardwallet.data.snbdata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TransQuerySeRecordResp implements Parcelable {

	private List<TransQuerySeRecord> records;

	public TransQuerySeRecordResp() {

	}

	public static final Creator<TransQuerySeRecordResp> CREATOR = new Creator<TransQuerySeRecordResp>() {
		@Override
		public TransQuerySeRecordResp createFromParcel(Parcel in) {
			return new TransQuerySeRecordResp(in);
		}

		@Override
		public TransQuerySeRecordResp[] newArray(int size) {
			return new TransQuerySeRecordResp[size];
		}
	};

	public List<TransQuerySeRecord> getRecords() {
		return records;
	}

	public void setRecords(List<TransQuerySeRecord> records) {
		this.records = records;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the list size followed by each record; a null list is written as a negative size.
		dest.writeTypedList(records);
	}

	public TransQuerySeRecordResp(Parcel in) {
		// Reverses writeTypedList into a new ArrayList, or into null when a null list was written.
		this.records = in.createTypedArrayList(TransQuerySeRecord.CREATOR);
	}

}
