/*
 * Parcelable holder for one SE transaction query record, made of four string fields: amount, time,
 * type and status. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, or values land in the wrong fields. TradeUtils.correctTransactionTimes rewrites the time
 * field in place through the setter.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

/**
 * 交易信息查询的交易记录项
 */
@Keep
public class TransQuerySeRecord implements Parcelable {

    /**
     * Type codes used by isTransactionTypeConsume. Recharge is code 1, and codes 2 and 3 both
     * count as consumption.
     */
    public static final String TRANSACTION_TYPE_RECHARGE = "1";
    public static final String TRANSACTION_TYPE_CONSUME = "2";
    public static final String TRANSACTION_TYPE_CONSUME_ALLOPATRY = "3";

    private String transaction_amount;
    private String transaction_time;
    private String transaction_type;
    private String transaction_status;

    /**
     * TextUtils.equals makes a null type return false instead of throwing.
     */
    public boolean isTransactionTypeConsume() {
        return TextUtils.equals(transaction_type, TRANSACTION_TYPE_CONSUME) ||
                TextUtils.equals(transaction_type, TRANSACTION_TYPE_CONSUME_ALLOPATRY);
    }

    public static final Parcelable.Creator<TransQuerySeRecord> CREATOR
            = new Parcelable.Creator<TransQuerySeRecord>() {
        public TransQuerySeRecord createFromParcel(Parcel in) {
            return new TransQuerySeRecord(in);
        }

        public TransQuerySeRecord[] newArray(int size) {
            return new TransQuerySeRecord[size];
        }
    };

    /**
     * Leaves all four fields null until the setters or a parcel fill them.
     */
    public TransQuerySeRecord() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is amount, time, type, status, and the Parcel constructor reads back in this
        // same order.
        parcel.writeString(transaction_amount);
        parcel.writeString(transaction_time);
        parcel.writeString(transaction_type);
        parcel.writeString(transaction_status);
    }

    public TransQuerySeRecord(Parcel parcel) {
        this.transaction_amount = parcel.readString();
        this.transaction_time = parcel.readString();
        this.transaction_type = parcel.readString();
        this.transaction_status = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
