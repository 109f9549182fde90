/*
 * Holds one card's record (numbers, names, type, status codes, icons, flags) and derives its UI
 * and business state from the integer type, card-status and activation-status codes. Predicates
 * such as isAvailable, isBusy, isOpening and isFailedCard read only those codes plus the lock
 * flag. The same object crosses process boundaries through Parcelable, where writeToParcel and the
 * Parcel constructor must list the fields in the same order. toContentValues flattens it into a
 * row for storage. equals and hashCode cover only identifiers, status codes and flags, so display
 * fields never affect equality.
 */
package com.meizu.mznfcpay.data;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Objects;

import com.meizu.mznfcpay.db.constant.CardType;
import com.meizu.mznfcpay.ui.CardClass;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

@Keep
public class BaseCardItem implements Parcelable {

    /**
     * Rebuilds items through the Parcel constructor, so it inherits that constructor's field order
     * and defaults.
     */
    public static final Creator<BaseCardItem> CREATOR = new Creator<BaseCardItem>() {
        @Override
        public BaseCardItem createFromParcel(Parcel in) {
            return new BaseCardItem(in);
        }

        @Override
        public BaseCardItem[] newArray(int size) {
            return new BaseCardItem[size];
        }
    };
    // 卡号
    public String mCardNumber;
    // 卡号名称
    private String mCardName;
    // 卡号描述
    private String mCardDesc;
    // 卡类型
    private int mCardType;
    // 时间戳
    private long mInsertedTime;
    // 卡状态
    public int mCardStatus;
    // 卡激活状态
    public int mActivateStatus;
    // 默认卡状态
    private int mDefaultCard;
    // 卡ICON URL
    private String mCardIconUrl;
    private String mMzCardIconUrl;
    // 服务电话
    private String mServiceNumber;
    // 电子卡号
    private String mEcardNumber;
    // 虚拟卡号
    private String mVirtualCardRefId;
    // 卡aid
    private String mCardAid;
    // 卡号锁状态
    private boolean mLock;
    // 索引
    private int mIndex;
    // 显示名称
    private String mDisplayName;
    // 显示图片
    private String mDisplayImg;

    /**
     * Zero means unset; getTypeIcon then falls back to the default notification icon.
     */
    private int mTypeIcon;

    private boolean mIsSecurityLock;

    private boolean mIsLocalCard;

    /**
     * Starts at -1 in every constructor; the Parcel path does not read it, so an unparcelled item
     * always reports -1.
     */
    private int mSupportInvoiceCode = -1;

    public BaseCardItem() {
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with different names, descriptions, icons, type or index still compare equal
        // when these ids, status codes and flags match.
        if (obj instanceof BaseCardItem) {
            BaseCardItem other = (BaseCardItem) obj;
            return TextUtils.equals(this.getVirtualCardRefId(), other.getVirtualCardRefId())
                    && TextUtils.equals(this.getCardAid(), other.getCardAid())
                    && this.isDefaultCard() == other.isDefaultCard()
                    && this.getCardStatus() == other.getCardStatus()
                    && this.getActivateStatus() == other.getActivateStatus()
                    && this.isLock() == other.isLock()
                    && this.supportInvoiceCode() == other.supportInvoiceCode()
                    && this.isSecurityLock() == other.isSecurityLock()
                    && TextUtils.equals(this.getCardNumber(), other.getCardNumber())
                    && TextUtils.equals(this.getEcardNumber(), other.getEcardNumber());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the values equals compares, so equal items always share a hash code.
        return Objects.hash(getVirtualCardRefId(), getCardAid(), isDefaultCard(), getCardStatus(),
                getActivateStatus(), isLock(), supportInvoiceCode(), isSecurityLock(),
                getCardNumber(), getEcardNumber());
    }

    public boolean supportsPayingVibrate() {
        // Only card type 4 opts out; every other type, including unknown ones, returns true.
        if (mCardType != 4){
            return true;
        }
        return false;
    }

    public int getTypeIcon() {
        if (mTypeIcon != 0) {
            return mTypeIcon;
        } else {
            return R.mipmap.mz_stat_notify_meizupay;
        }
    }

    /**
     * Type 0 or 51 needs unlocked, status 1 or 8, and activation 2. For example, type 0, unlocked,
     * status 8, activation 2 gives true, but the same card locked gives false. Type 4 checks only
     * status 1, type 1 accepts activation 2 or 0 with status 1, and any other type is treated as
     * available.
     */
    public boolean isAvailable() {
        switch (mCardType) {
            case 0:
            case 51:
                return !mLock && (mCardStatus == 1 || mCardStatus == 8) && mActivateStatus == 2;
            case 4:
                return mCardStatus == 1;
            case 1:
                return mCardStatus == 1 && (mActivateStatus == 2 || mActivateStatus == 0);
        }
        // 其他类型的卡均视为可用
        return true;
    }

    public boolean isBusy() {
        // True as soon as any one code matches, whatever the card type; status 2 alone makes the
        // card busy even when activation is 2.
        return mCardStatus == 2
                || mCardStatus == 14
                || mActivateStatus == 1
                || mActivateStatus == 3
                || mActivateStatus == 6
                || mActivateStatus == 11;
    }

    public boolean matchClass(int classType) {
        // Class 3 never matches, and every class other than 1, 2 and 3 (including 0 or negatives)
        // falls through to the NFC check.
        switch (classType) {
            case 1:
                return isPayCode();
            case 2:
                return isBusCode();
            case 3:
                return false;
            default:
                return isNfcCard();
        }
    }


    /**
     * 获取卡号
     */
    public String getCardNumber() {
        return mCardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.mCardNumber = cardNumber;
    }

    /**
     * 获取卡名称
     */
    public String getCardName() {
        // A null or empty card name falls back to the display name, which may itself be null.
        return TextUtils.isEmpty(mCardName) ? mDisplayName : mCardName;
    }

    public void setCardName(String cardName) {
        this.mCardName = cardName;
    }

    /**
     * 获取卡描述
     */
    public String getCardDesc() {
        return mCardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.mCardDesc = cardDesc;
    }

    /**
     * 获取卡类型
     */
    public int getCardType() {
        return mCardType;
    }

    public void setCardType(int cardType) {
        this.mCardType = cardType;
    }

    /**
     * 获取添加时间
     */
    public long getInsertedTime() {
        return mInsertedTime;
    }

    public void setInsertedTime(long mInsertedTime) {
        this.mInsertedTime = mInsertedTime;
    }

    /**
     * 获取卡状态
     */
    public int getCardStatus() {
        return mCardStatus;
    }

    public void setCardStatus(int status) {
        mCardStatus = status;
    }

    /**
     * 获取激活状态
     */
    public int getActivateStatus() {
        return mActivateStatus;
    }

    public void setActivateStatus(int status) {
        mActivateStatus = status;
    }

    public void setDefaultCard(boolean isDefault) {
        // Calls on cards that fail isNfcCard are ignored, leaving mDefaultCard as it was, so a
        // non-NFC card keeps whatever flag it was given through the Parcel.
        if (isNfcCard()) {
            if (isDefault) {
                mDefaultCard = 1;
                MPLog.d(getCardName(), " is DefaultCard_DB");
            } else {
                mDefaultCard = 0;
            }
        }
    }

    /**
     * 获取默认卡标志
     */
    public int getDefaultCard() {
        return mDefaultCard;
    }

    public boolean isDefaultCard() {
        // Only the exact value 1 counts as default; any other stored integer reads as not default.
        return 1 == mDefaultCard;
    }

    public boolean okToSetDefaultCard() {
        // Stricter than setDefaultCard's own guard, which does not check the type.
        return isNfcCard()
                && (mCardType == 1 || mCardType == 4);
    }

    /**
     * 获取卡ICON URL
     */
    public String getCardIconUrl() {
        return mCardIconUrl;
    }

    public void setCardIconUrl(String iconUrl) {
        mCardIconUrl = iconUrl;
    }

    /**
     * 获取魅族自有卡券ICON URL
     */
    public String getMzCardIconUrl() {
        return mMzCardIconUrl;
    }

    public final void setMzCardIconUrl(String iconUrl) {
        mMzCardIconUrl = iconUrl;
    }

    /**
     * 获取服务电话
     */
    public String getServiceNumber() {
        return mServiceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.mServiceNumber = serviceNumber;
    }

    /**
     * 获取电子卡号
     */
    public String getEcardNumber() {
        return mEcardNumber;
    }

    public void setEcardNumber(String ecardNumber) {
        mEcardNumber = ecardNumber;
    }

    /**
     * 判断是否是本地卡(标记为本地或使用自定义的卡号)
     */
    public boolean isLocalCard() {
        // Also true when the card number equals this fixed string. mIsLocalCard does not travel
        // through the Parcel, so after unparcelling only the card-number check can make this true.
        return mIsLocalCard || "246810".equals(getCardNumber());
    }

    public void setLocalCard(boolean localCard) {
        mIsLocalCard = localCard;
    }

    /**
     * 获取virtualCardRefId
     */
    public String getVirtualCardRefId() {
        return mVirtualCardRefId;
    }

    public void setVirtualCardRefId(String refId) {
        mVirtualCardRefId = refId;
    }

    /**
     * 获取卡aid
     */
    public String getCardAid() {
        return mCardAid;
    }

    public void setCardAid(String aid) {
        mCardAid = aid;
    }

    public boolean isNfcCard() {
        return CardType.isTransitType(mCardType);
    }

    public boolean isBusCode() {
        return CardType.isVirtualType(mCardType);
    }

    public boolean isPayCode() {
        return CardType.isEnterpriseType(mCardType);
    }

    public boolean hasPayCode() {
        // Types 0 and 51 count here even if they fail isPayCode.
        return mCardType == 0
                || mCardType == 51
                || CardType.isEnterpriseType(mCardType);
    }

    public boolean isCardOpened() {
        return getCardStatus() == 1;
    }

    public boolean isFailedCard() {
        return (mCardStatus == 6
                || mCardStatus == 3
                || mCardStatus == 16
                || mCardStatus == 13)
                || (mActivateStatus == 5
                || mActivateStatus == 10
                || mActivateStatus == 7
                || (mActivateStatus == 0 && mActivateStatus == 1));
    }

    public boolean isOpening() {
        // Because && binds tighter than ||, activation 11 makes this true whatever the card
        // status; otherwise the status must be 4 or 1 and the activation 1 or 3. For example,
        // status 0 with activation 11 gives true, and status 4 with activation 2 gives false.
        return (mCardStatus == 4 || mCardStatus == 1)
                && (mActivateStatus == 1 || mActivateStatus == 3)
                || mActivateStatus == 11;
    }

    public boolean isDeleting() {
        // Looks only at activation 21 or 23, ignoring the card status.
        return mActivateStatus == 21 || mActivateStatus == 23;
    }

    public boolean isLock() {
        return mLock;
    }

    public void setLock(boolean lock) {
        mLock = lock;
    }

    public boolean isCardActivated() {
        return getActivateStatus() == 2;
    }

    public boolean needAuth() {
        // Decided purely by type: 0, 3 and 51 return true, all others false.
        return mCardType == 0
                || mCardType == 3
                || mCardType == 51;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each write must line up one-for-one with the reads in the Parcel constructor; inserting
        // or reordering a field on one side alone shifts every later value.
        parcel.writeString(mCardNumber);
        parcel.writeString(mCardName);
        parcel.writeString(mCardDesc);
        parcel.writeInt(mCardType);
        parcel.writeLong(mInsertedTime);
        parcel.writeInt(mCardStatus);
        parcel.writeInt(mActivateStatus);
        parcel.writeInt(mDefaultCard);
        parcel.writeString(mCardIconUrl);
        parcel.writeString(mMzCardIconUrl);
        parcel.writeString(mServiceNumber);
        parcel.writeString(mEcardNumber);
        parcel.writeString(mVirtualCardRefId);
        parcel.writeString(mCardAid);
        // Booleans go out as 1 or 0 ints, because the reader turns only 1 back into true.
        parcel.writeInt(mLock ? 1 : 0);

        parcel.writeInt(mIndex);
        parcel.writeString(mDisplayName);
        parcel.writeString(mDisplayImg);
        parcel.writeInt(mIsSecurityLock ? 1 : 0);
    }

    /**
     * mTypeIcon, mIsLocalCard and mSupportInvoiceCode are not read here and keep their field
     * defaults (0, false, -1).
     */
    public BaseCardItem(Parcel in) {
        mCardNumber = in.readString();
        mCardName = in.readString();
        mCardDesc = in.readString();
        mCardType = in.readInt();
        mInsertedTime = in.readLong();
        mCardStatus = in.readInt();
        mActivateStatus = in.readInt();
        mDefaultCard = in.readInt();
        mCardIconUrl = in.readString();
        mMzCardIconUrl = in.readString();
        mServiceNumber = in.readString();
        mEcardNumber = in.readString();
        mVirtualCardRefId = in.readString();
        mCardAid = in.readString();
        // Any value other than 1 reads as false, so an unexpected int cannot produce a locked
        // card.
        mLock = (1 == in.readInt()) ? true : false;
        mIndex = in.readInt();
        mDisplayName = in.readString();
        mDisplayImg = in.readString();
        mIsSecurityLock = (1 == in.readInt()) ? true : false;
    }

    public int getCardClass() {
        return CardClass.getCardClass(mCardType);
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(String name) {
        mDisplayName = name;
    }

    public String getDisplayImg() {
        return mDisplayImg;
    }

    public void setDisplayImg(String img) {
        mDisplayImg = img;
    }

    public boolean matchFlymeUid() {
        return true;
    }

    public boolean isSecurityLock() {
        return mIsSecurityLock;
    }

    public void setSecurityLock(boolean securityLock) {
        mIsSecurityLock = securityLock;
    }

    public ContentValues toContentValues() {
        // Each string field is put only when non-empty, so a null or empty value adds no key at
        // all rather than a null column. The integer codes and the security-lock flag are always
        // present. Display name, display image, index, inserted time and lock are never included.
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(mCardAid)) {
            values.put("card_aid", mCardAid);
        }
        if (!TextUtils.isEmpty(mCardNumber)) {
            values.put("card_number", mCardNumber);
        }
        if (!TextUtils.isEmpty(mEcardNumber)) {
            values.put("e_card_number", mEcardNumber);
        }
        values.put("card_status", mCardStatus);
        values.put("card_activate_status", mActivateStatus);
        values.put("card_type", mCardType);
        // Key strings are used exactly as written here; renaming one changes which column the
        // value lands in.
        values.put("defalut_card", mDefaultCard);

        if (!TextUtils.isEmpty(mCardIconUrl)) {
            values.put("card_icon_url", mCardIconUrl);
        }
        if (!TextUtils.isEmpty(mMzCardIconUrl)) {
            values.put("mz_card_icon_url", mMzCardIconUrl);
        }

        if (!TextUtils.isEmpty(mCardName)) {
            values.put("card_name", mCardName);
        }
        if (!TextUtils.isEmpty(mServiceNumber)) {
            values.put("service_phone", mServiceNumber);
        }
        if (!TextUtils.isEmpty(mCardDesc)) {
            values.put("card_desc", mCardDesc);
        }
        if (!TextUtils.isEmpty(mVirtualCardRefId)) {
            values.put("virtual_card_ref_id", mVirtualCardRefId);
        }

        // Stored as 1 or 0, the same encoding the Parcel uses.
        values.put("security_lock", mIsSecurityLock ? 1 : 0);
        return values;
    }

    public void setSupportInvoiceCode(int supportInvoiceCode) {
        mSupportInvoiceCode = supportInvoiceCode;
    }

    public int supportInvoiceCode() {
        return mSupportInvoiceCode;
    }

    @Override
    public String toString() {
        // Prints every parcelled field, including card numbers, so the output carries whatever
        // those fields hold.
        return "BaseCardItem{" +
                "mCardNumber=" + mCardNumber +
                ", mCardName=" + mCardName +
                ", mCardDesc=" + mCardDesc +
                ", mCardType=" + mCardType +
                ", mInsertedTime=" + mInsertedTime +
                ", mCardStatus=" + mCardStatus +
                ", mActivateStatus=" + mActivateStatus +
                ", mDefaultCard=" + mDefaultCard +
                ", mCardIconUrl=" + mCardIconUrl +
                ", mMzCardIconUrl=" + mMzCardIconUrl +
                ", mServiceNumber=" + mServiceNumber +
                ", mEcardNumber=" + mEcardNumber +
                ", mVirtualCardRefId=" + mVirtualCardRefId +
                ", mCardAid=" + mCardAid + '\'' +
                ", mLock=" + mLock +
                ", mIndex=" + mIndex +
                ", mDisplayName=" + mDisplayName +
                ", mDisplayImg=" + mDisplayImg +
                ", mIsSecurityLock=" + mIsSecurityLock +
                '}';
    }
}
