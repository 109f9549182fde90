/*
 * Bundles the options a card list screen is opened with, so they can cross an intent or bundle as
 * a Parcelable. writeToParcel and the Parcel constructor must write and read the six fields in the
 * same order and with the same types. CREATOR rebuilds instances from that stream.
 */
package com.meizu.mznfcpay.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class CardListInitParams implements Parcelable {
    public static final Parcelable.Creator<CardListInitParams> CREATOR = new Parcelable.Creator<CardListInitParams>() {
        @Override
        public CardListInitParams createFromParcel(Parcel source) {
            return new CardListInitParams(source);
        }

        @Override
        public CardListInitParams[] newArray(int size) {
            return new CardListInitParams[size];
        }
    };
    /**
     * Stays -1 when an instance is built with the no-argument constructor and this field is not
     * set.
     */
    public int cardClass = -1;
    public boolean backHome;
    public int quickPayMode;
    public int showDefaultCardType;
    public int targetCard;
    public String targetCardRefId;

    public CardListInitParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, so a new field has to be
        // added at the same position in both.
        dest.writeInt(this.targetCard);
        dest.writeInt(this.showDefaultCardType);
        dest.writeInt(this.quickPayMode);
        dest.writeInt(this.cardClass);
        dest.writeString(this.targetCardRefId);
        dest.writeInt(this.backHome ? 1 : 0);
    }

    public CardListInitParams(Parcel in) {
        this.targetCard = in.readInt();
        this.showDefaultCardType = in.readInt();
        this.quickPayMode = in.readInt();
        this.cardClass = in.readInt();
        this.targetCardRefId = in.readString();
        // backHome travels as an int, with 1 for true; any other value read gives false.
        this.backHome = 1 == in.readInt();
    }

    @Override
    public String toString() {
        return "CardListInitParams{targetCard=" + this.targetCard + ", quickPayMode=" + this.quickPayMode + ", targetCardRefId=" + this.targetCardRefId + ", cardClass=" + this.cardClass + ", showDefaultCardType=" + this.showDefaultCardType + ", backHome=" + this.backHome + '}';
    }
}
