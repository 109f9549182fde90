/*
 * Record of a single card transaction, carried between Android components as a Parcelable. All
 * five values, amounts included, are strings, and trans_type is compared with the two TRANS_TYPE
 * constants to tell a recharge from a consume. writeToParcel and the Parcel constructor must list
 * the fields in the same order, because values are read back by position.
 */
package com.meizu.cardwallet.data.snbdata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class ConsumeParseEntity implements Parcelable{

	private String instance_id;
	private String trans_type; // 交易类型 1：充值2：消费
	private String currency; // 货币类型
	private String amount; // 交易金额
	private String balance; // 交易后余额

	/**
	 * These are strings, so compare trans_type with equals, not ==.
	 */
	public static final String TRANS_TYPE_RECHARGE = "1";
	public static final String TRANS_TYPE_CONSUME = "2";
	public ConsumeParseEntity() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes instance_id, trans_type, currency, amount and balance in that order, and the Parcel
	 * constructor must read them in exactly this sequence. Since all five are strings, a swap
	 * would not fail; it would silently move values between fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(instance_id);
		dest.writeString(trans_type);
		dest.writeString(currency);
		dest.writeString(amount);
		dest.writeString(balance);
	}

	public ConsumeParseEntity (Parcel dest) {
		this.instance_id = dest.readString();
		this.trans_type = dest.readString();
		this.currency = dest.readString();
		this.amount = dest.readString();
		this.balance = dest.readString();
	}

	public static final Creator<ConsumeParseEntity> CREATOR = new Creator<ConsumeParseEntity>() {
		@Override
		public ConsumeParseEntity createFromParcel(Parcel source) {
			return new ConsumeParseEntity(source);
		}

		@Override
		public ConsumeParseEntity[] newArray(int size) {
			return new ConsumeParseEntity[size];
		}
	};

	public String getAmount() {
		return amount;
	}

	public String getBalance() {
		return balance;
	}

	public String getCurrency() {
		return currency;
	}

	public String getInstance_id() {
		return instance_id;
	}

	public String getTrans_type() {
		return trans_type;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setInstance_id(String instance_id) {
		this.instance_id = instance_id;
	}

	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}

	/**
	 * Lists every field in declaration order for logging; an unset field appears as the text null.
	 */
	@Override
	public String toString() {
		return "ConsumeParseEntity{" +
				"instance_id='" + instance_id + '\'' +
				", trans_type='" + trans_type + '\'' +
				", currency='" + currency + '\'' +
				", amount='" + amount + '\'' +
				", balance='" + balance + '\'' +
				'}';
	}
}
