/*
 * Holds one transaction record, with amount, time, type and status all kept as strings, and
 * carries it between Android components as a Parcelable. The three constants name the
 * transaction_type values the code recognises, and isTransactionTypeConsume groups the two
 * spending types. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order.
 */
package com.meizu.cardwallet.data.snbdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class TransQuerySeRecord implements Parcelable {

	//充值
	public static final String TRANSACTION_TYPE_RECHARGE = "1";
	//消费
	public static final String TRANSACTION_TYPE_CONSUME = "2";
	//异地消费
	public static final String TRANSACTION_TYPE_CONSUME_ALLOPATRY = "3";

	private String transaction_amount;//string 交易金额
	private String transaction_time;//string 交易时间
	private String transaction_type;//string 交易类型
	private String transaction_status;//交易状态

	/**
	 * TextUtils.equals handles null, so a null type or "1" returns false; only "2" or "3" returns
	 * true.
	 */
	public boolean isTransactionTypeConsume() {
		return TextUtils.equals(transaction_type, TRANSACTION_TYPE_CONSUME)
				|| TextUtils.equals(transaction_type, TRANSACTION_TYPE_CONSUME_ALLOPATRY);
	}

	public TransQuerySeRecord() {
	}

	/**
	 * Rebuilds records through the Parcel constructor; TransQuerySeRecordResp passes this creator
	 * when it reads its list back.
	 */
	public static final Creator<TransQuerySeRecord> CREATOR = new Creator<TransQuerySeRecord>() {
		@Override
		public TransQuerySeRecord createFromParcel(Parcel in) {
			return new TransQuerySeRecord(in);
		}

		@Override
		public TransQuerySeRecord[] newArray(int size) {
			return new TransQuerySeRecord[size];
		}
	};

	public String getTransaction_amount() {
		return transaction_amount;
	}

	public String getTransaction_status() {
		return transaction_status;
	}

	public String getTransaction_time() {
		return transaction_time;
	}

	public String getTransaction_type() {
		return transaction_type;
	}

	public void setTransaction_amount(String transaction_amount) {
		this.transaction_amount = transaction_amount;
	}

	public void setTransaction_status(String transaction_status) {
		this.transaction_status = transaction_status;
	}

	public void setTransaction_time(String transaction_time) {
		this.transaction_time = transaction_time;
	}

	public void setTransaction_type(String transaction_type) {
		this.transaction_type = transaction_type;
	}

	@Override
	public String toString() {
		return "TransSeRecord{" +
				"transaction_amount='" + transaction_amount + '\'' +
				", transaction_time='" + transaction_time + '\'' +
				", transaction_type='" + transaction_type + '\'' +
				", transaction_status='" + transaction_status + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fields are written in the order amount, time, type, status, and the Parcel constructor
		// reads them back in exactly this order. Reordering only one side would shift values into
		// the wrong fields.
		dest.writeString(transaction_amount);
		dest.writeString(transaction_time);
		dest.writeString(transaction_type);
		dest.writeString(transaction_status);
	}

	public TransQuerySeRecord(Parcel in) {
		this.transaction_amount = in.readString();
		this.transaction_time = in.readString();
		this.transaction_type = in.readString();
		this.transaction_status = in.readString();
	}

}
