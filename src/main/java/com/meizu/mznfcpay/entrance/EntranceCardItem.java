/*
 * Models an entrance card stored under card type 4. On top of the base card fields it holds an
 * entrance type, a card UID, an account id, an upload flag and a security mode. These extra fields
 * travel as one JSON string: buildExtraData writes it for the ext_data column, for toString and
 * for parcels, and parseExtraData reads it back and resets the icon URL from the entrance type.
 * setSecurityMode saves its change at once through the card DAO, while the other setters only
 * change memory until toContentValues is stored.
 */
package com.meizu.mznfcpay.entrance;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.entrance.utils.EntranceCardUtils;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class EntranceCardItem extends BaseCardItem {
    /**
     * -1 marks an unset account id; parseExtraData replaces it with the current account value.
     */
    private static final int FLYME_ID_DEFAULT = -1;

    public static final int SECURITY_MODE_NO_VERIFY = 0;
    public static final int SECURITY_MODE_VERIFY = 1;

    private String mCardUid;
    private int mEntranceType;
    private int mFlymeId = FLYME_ID_DEFAULT;
    private boolean mInfoUploaded;

    /**
     * New items require verification until stored extra data says otherwise.
     */
    private int mSecurityMode = SECURITY_MODE_VERIFY;

    public EntranceCardItem() {
        // 4 is the card type code used for entrance cards here; OpenEntranceCardEvent posts the
        // same code.
        setCardType(4);
    }

    private void setEntranceCardIcon(int entranceResId) {
        setMzCardIconUrl("android.resource://" + MeizuPayApp.get().getResources().getResourceName(entranceResId).replace(":", "/"));
    }

    public String buildExtraData() {
        // Every value is written as text, so a null card UID becomes the text "null" and reads
        // back as that text.
        Map<String, String> map = new HashMap<>();
        map.put("entrance_type", "" + mEntranceType);
        map.put("info_uploaded", mInfoUploaded ? "1" : "0");
        map.put("security_mode", String.valueOf(mSecurityMode));
        map.put("entrance_cardid", String.valueOf(mCardUid));
        map.put("flyme_uid", String.valueOf(mFlymeId));
        return AppUtils.mapToJson(map);
    }

    public boolean equals(Object obj) {
        // Only when the base comparison passes and the other object is an EntranceCardItem are the
        // name, upload flag, UID, entrance type and security mode also compared; the account id
        // plays no part. If the base matches but the object is another type, the base result
        // stands.
        boolean rtn = super.equals(obj);
        if (rtn && (obj instanceof EntranceCardItem)) {
            EntranceCardItem firstParam = (EntranceCardItem)obj;
            return TextUtils.equals(getCardName(), firstParam.getCardName()) &&
                    (("" + mInfoUploaded).equals("" + firstParam.mInfoUploaded)) &&
                    (TextUtils.equals(mCardUid, firstParam.mCardUid)) &&
                    (("" + mEntranceType).equals("" + firstParam.mEntranceType)) &&
                    (("" + mSecurityMode).equals("" + firstParam.mSecurityMode));
        }
        return rtn;
    }

    public final int getIconRes() {
        // TYPE_UNKNOWN and any value outside 0–2 fall to the undefined icon.
        switch (mEntranceType) {
            case EntranceCardType.TYPE_COMPANY:
                return R.mipmap.entrance_card_company;
            case EntranceCardType.TYPE_HOME:
                return R.mipmap.entrance_card_home;
            case EntranceCardType.TYPE_NEIGHBORHOOD:
                return R.mipmap.entrance_card_neighborhood;
            default:
                return R.mipmap.entrance_card_undefined;
        }
    }

    public int getFlymeUid() {
        return mFlymeId;
    }

    public boolean matchFlymeUid() {
        // Either the debug override or a disabled entrance-card switch accepts every card.
        if (DbgUtils.forceMatchUid) {
            return true;
        }
        if (!EntranceCardUtils.enabled) {
            return true;
        }
        // Compares the current account value as text with the stored id in decimal: a stored 12345
        // matches only "12345", and an unset id compares as "-1".
        return TextUtils.equals(FlymeEnviroment.getInstance().getThirdValue(), "" + getFlymeUid());
    }

    public final void parseExtraData(String extData) {
        // Fields are assigned one by one, so a failure midway keeps those already read, skips the
        // icon update and is only logged.
        try {
            JSONObject json = new JSONObject(extData);
            // A missing entrance_type keeps the current type. Missing keys for the other fields
            // reset them to not uploaded, verification required, an empty UID and an unset account
            // id.
            mEntranceType = json    .optInt("entrance_type", mEntranceType);
            mInfoUploaded = 1 == json.optInt("info_uploaded", 0);
            mSecurityMode = json    .optInt("security_mode", SECURITY_MODE_VERIFY);
            mCardUid      = json    .optString("entrance_cardid", "");
            mFlymeId      = json    .optInt("flyme_uid", FLYME_ID_DEFAULT);
            if (FLYME_ID_DEFAULT == mFlymeId) {
                // Throws, caught below, when the current account value is not a decimal integer.
                mFlymeId = Integer.parseInt(FlymeEnviroment.getInstance().getThirdValue());
            }
            setEntranceCardIcon(getIconRes());
        } catch (Exception e) {
            MPLog.logInfo("parseExtraData excp: " + e.getMessage());
        }
        MPLog.debugMessage("parseExtraData : " + extData);
    }

    public synchronized void setInfoUploaded(boolean uploaded) {
        mInfoUploaded = uploaded;
    }

    public synchronized void setSecurityMode(int securityMode) {
        // Writes to the database only on a real change, rebuilding the whole ext_data JSON and
        // updating the row found by the card AID.
        if (mSecurityMode != securityMode) {
            mSecurityMode = securityMode;
            ContentValues value = new ContentValues();
            value.put("ext_data", buildExtraData());
            new CardDaoImpl(MeizuPayApp.get()).updateCardByAid(getCardAid(), value);
        }
    }

    public void setType(int type) {
        // Raw values are normalized first, so 3001 becomes TYPE_COMPANY, and then the icon is
        // recomputed.
        mEntranceType = EntranceCardType.normalizeType(type);
        setEntranceCardIcon(getIconRes());
    }

    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        // ext_data is added only when the base class produced values.
        if (values != null) {
            values.put("ext_data", buildExtraData());
        }
        return values;
    }

    public String toString() {
        return (super.toString() + ", " + buildExtraData() + " #" + hashCode());
    }

    public int getType() {
        return mEntranceType;
    }

    public void updateNameAndType(String model, int type) {
        MPLog.debugObject(this, "updateNameAndType() " + model + "-" + type);
        // The type is compared before normalization, so an offset value such as 3001 against a
        // stored 1 still calls setType, which ends with the same type.
        if (TextUtils.equals(getCardName(), model) && type == getType()) {
            return;
        }
        setCardName(model);
        setType(type);
    }

    public synchronized boolean isInfoUploaded() {
        return mInfoUploaded;
    }

    public synchronized boolean needAuth() {
        return (SECURITY_MODE_VERIFY == mSecurityMode);
    }

    public String getCardUID() {
        return mCardUid;
    }

    public void setCardUid(String cardUid) {
        mCardUid = cardUid;
    }

    public void setFlymeId(int mFlymeId) {
        this.mFlymeId = mFlymeId;
    }

    /**
     * Parcelable 相关
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The extra data is written after the base fields, and the Parcel constructor must read
        // them in this same order.
        dest.writeString(buildExtraData());
    }

    public EntranceCardItem(Parcel in) {
        super(in);
        // Parsing here can replace an unset account id with the current account value.
        parseExtraData(in.readString());
    }

    public static final Parcelable.Creator<EntranceCardItem> CREATOR = new Creator<EntranceCardItem>() {
        @Override
        public EntranceCardItem createFromParcel(Parcel in) {
            return new EntranceCardItem(in);
        }

        @Override
        public EntranceCardItem[] newArray(int size) {
            return new EntranceCardItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
