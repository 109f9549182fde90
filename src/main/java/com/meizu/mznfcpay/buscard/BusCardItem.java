/*
 * Models a transit card held on the device, adding balance, city code, card id and a set of
 * server-driven options for shifting out, top-up limits and deletion to the shared card model.
 * Server data arrives as a GetAppListModel.App and is copied in by updateBusInfo, while
 * checkBusCardInfoChange reports which of those fields differ from the stored ones. Most options
 * are packed into one JSON string by getExtData and unpacked by parseExtraData. writeToParcel and
 * toContentValues both store that same string, so the key names in the two methods must stay in
 * step. Balance, service-provider id, city code and card id sit outside the JSON in their own
 * parcel slots and database columns.
 */
package com.meizu.mznfcpay.buscard;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.constant.BusConstants$CityCode;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.mzpay.log.MPLog;

import java.util.HashMap;

import org.json.JSONObject;

@Keep
public final class BusCardItem extends BaseCardItem {

    /**
     * Rebuilds items through the Parcel constructor, which reads fields in the exact order
     * writeToParcel wrote them.
     */
    public static final Parcelable.Creator<BusCardItem> CREATOR = new Creator<BusCardItem>() {
        @Override
        public BusCardItem createFromParcel(Parcel source) {
            return new BusCardItem(source);
        }

        @Override
        public BusCardItem[] newArray(int size) {
            return new BusCardItem[size];
        }
    };
    /**
     * Compared directly against mTopupQuota in isExceedTopupLimit, so both values must use the
     * same unit.
     */
    private int mCardBalance;
    private String validity;
    private String startDate;
    private int mSpId;
    /**
     * Read and written both as the city code and as the app code; the two accessor pairs share
     * this one field.
     */
    private String mCityCode;
    private String mCardId;
    /**
     * Starts as true, so a card may shift out until server data or ext data supplies a non-empty
     * flag other than "1".
     */
    private boolean mOkToShiftOut = true;
    private int mTopupQuota;
    /**
     * Stays 0 unless server data or ext data sets it; checkBusCardInfoChange and equals compare it
     * as a plain int.
     */
    private int mDeleteAble = 0;
    private String mAmsdCmd;
    private String mAmsdAid;
    private String mDeleteTitle;
    private String mDeleteSummary;
    private String mDeleteConfirmMsg;
    private String mDeleteAppName;
    private String mDeletePackageName;
    private String mDeleteAction;

    public BusCardItem() {
    }

    /**
     * Builds a card from local state plus server app info. The service-provider id and card type
     * are fixed at 1, and the AID doubles as the virtual card reference id.
     */
    public BusCardItem(String cardAid, int cardStatus, int activateStatus, String cardNumber, int cardBalance, GetAppListModel.App appItem) {
        setSpId(1);
        setCardAid(cardAid);
        setCardStatus(cardStatus);
        setActivateStatus(activateStatus);
        setCardNumber(cardNumber);
        mCardBalance = cardBalance;
        setCardType(1);
        setVirtualCardRefId(cardAid);

        // Only this one AID gets a preset city code; for every other AID mCityCode stays null
        // here, because updateBusInfo never touches it.
        if ("5943542E555345525800022058100000".equals(cardAid)) {
            mCityCode = BusConstants$CityCode.WholeProvince.value();
        }

        // Runs last so server values overwrite the defaults set above; a null appItem leaves those
        // defaults in place.
        updateBusInfo(appItem);
    }

    /**
     * Collects the names of differing fields. For example, a changed name and delete flag give "[
     * cardName deleteEnabled ]". Returns null when nothing differs or appItem is null, so callers
     * can test for null instead of parsing the text.
     */
    public String checkBusCardInfoChange(GetAppListModel.App appItem) {
        StringBuilder diffInfo = new StringBuilder();
        if (appItem != null) {
            if (getTopupQuota() != appItem.topupQuota) {
                diffInfo.append("topupQuota ");
            }
            if (!TextUtils.equals(getMzCardIconUrl(), appItem.cardLogo)) {
                diffInfo.append("cardLogo ");
            }
            if (!TextUtils.equals(getCardName(), appItem.cardName)) {
                diffInfo.append("cardName ");
            }
            if (!TextUtils.equals(getServiceNumber(), appItem.servicePhone)) {
                diffInfo.append("servicePhone ");
            }
            if (!TextUtils.equals(getCardDesc(), appItem.cardDesc)) {
                diffInfo.append("cardDesc ");
            }
            // An empty server flag does not count as a change, matching setOkToShiftOut, which
            // ignores empty input.
            if (!TextUtils.isEmpty(appItem.shiftOutEnabled)
                    && mOkToShiftOut != TextUtils.equals("1", appItem.shiftOutEnabled)) {
                diffInfo.append("shiftOutEnabled ");
            }
            if (mDeleteAble != appItem.deleteEnabled) {
                diffInfo.append("deleteEnabled ");
            }
            if (!TextUtils.equals(getCardId(), appItem.cardId)) {
                diffInfo.append("cardId ");
            }
            if (!TextUtils.equals(getDeleteTitle(), appItem.deleteTitle)) {
                diffInfo.append("deleteTitle ");
            }
            if (!TextUtils.equals(getDeleteSummary(), appItem.deleteSummary)) {
                diffInfo.append("deleteSummary ");
            }
            if (!TextUtils.equals(getDeleteConfirmMsg(), appItem.deleteConfirmMessage)) {
                diffInfo.append("deleteConfirmMessage ");
            }
            if (!TextUtils.equals(getDeleteAppName(), appItem.deleteHandlerApp)) {
                diffInfo.append("deleteAppName ");
            }
            if (!TextUtils.equals(getDeletePackageName(), appItem.deleteHandlerPackage)) {
                diffInfo.append("deletePackageName ");
            }
            if (!TextUtils.equals(getDeleteAction(), appItem.deleteHandlerAction)) {
                diffInfo.append("deleteAction ");
            }
        }

        return diffInfo.length() > 0 ? "[ " + diffInfo.toString() + "]" : null;
    }

    @Override
    public boolean equals(Object obj) {
        // The base comparison decides first; the bus-specific fields are checked only when it
        // already matched.
        boolean equals = super.equals(obj);
        if (equals && obj instanceof BusCardItem) {
            BusCardItem b1 = this;
            BusCardItem b2 = (BusCardItem) obj;
            // mCityCode is compared with getAppCode(), which returns the same field on the other
            // item.
            return b1.mCardBalance == b2.getCardBalance()
                    && b1.mOkToShiftOut == b2.mOkToShiftOut
                    && b1.mDeleteAble == b2.mDeleteAble
                    && TextUtils.equals(b1.mCityCode, b2.getAppCode())
                    && TextUtils.equals(b1.mCardId, b2.getCardId())
                    ;
        }
        // Diagnostics only: when logging is on and two items with the same AID still differ, each
        // mismatching field is logged as "mine ~ theirs". The returned result is not changed by
        // this block.
        if (MPLog.loggingEnabled && !equals && obj instanceof BaseCardItem) {
            String cardAid1 = getCardAid();
            String cardAid2 = ((BaseCardItem) obj).getCardAid();
            if (cardAid1.equals(cardAid2)) {
                StringBuilder sb = new StringBuilder("Not-equals:");
                if (obj instanceof BaseCardItem) {
                    BaseCardItem obj2 = (BaseCardItem) obj;
                    if (!TextUtils.equals(getCardNumber(), obj2.getCardNumber())) {
                        sb.append(" getCardNumber: " + getCardNumber() + " ~ " + obj2.getCardNumber());
                    }
                    if (!TextUtils.equals(getEcardNumber(), obj2.getEcardNumber())) {
                        sb.append(" getEcardNumber: " + getEcardNumber() + " ~ " + obj2.getEcardNumber());
                    }
                    if (!TextUtils.equals(getVirtualCardRefId(), obj2.getVirtualCardRefId())) {
                        sb.append(" getVirtualCardRefId: " + getVirtualCardRefId() + " ~ " + obj2.getVirtualCardRefId());
                    }
                    if (!TextUtils.equals(getCardAid(), obj2.getCardAid())) {
                        sb.append(" getCardAid: " + getCardAid() + " ~ " + obj2.getCardAid());
                    }
                    if (getDefaultCard() != obj2.getDefaultCard()) {
                        sb.append(" getDefaultCardValue: " + getDefaultCard() + " ~ " + obj2.getDefaultCard());
                    }
                    if (getCardStatus() != obj2.getCardStatus()) {
                        sb.append(" getCardStatus: " + getCardStatus() + " ~ " + obj2.getCardStatus());
                    }
                    if (getActivateStatus() != obj2.getActivateStatus()) {
                        sb.append(" getActivateStatus: " + getActivateStatus() + " ~ " + obj2.getActivateStatus());
                    }
                    if (isLock() != obj2.isLock()) {
                        sb.append(" isLock: " + isLock() + " ~ " + obj2.isLock());
                    }
                    if (isLock() != obj2.isLock()) {
                        sb.append(" isLock: " + isLock() + " ~ " + obj2.isLock());
                    }
                    if (obj instanceof BusCardItem) {
                        BusCardItem busCardItem = (BusCardItem) obj;
                        if (getCardBalance() != busCardItem.getCardBalance()) {
                            sb.append(" getCardBalance: " + getCardBalance() + " ~ " + busCardItem.getCardBalance());
                        }
                        if (!TextUtils.equals(this.mCityCode, busCardItem.getAppCode())) {
                            sb.append(" getAppCode: " + getAppCode() + " ~ " + busCardItem.getAppCode());
                        }
                        if (!TextUtils.equals(this.mCardId, busCardItem.getCardId())) {
                            sb.append(" getCardId: " + getCardId() + " ~ " + busCardItem.getCardId());
                        }
                    }
                }
                String sb2 = sb.toString();
                MPLog.logDebug(getCardName() + " not equals " + sb2);
            }
        }
        return equals;
    }

    public String getAppCode() {
        return mCityCode;
    }

    public int getCardBalance() {
        return mCardBalance;
    }

    public String getCardId() {
        return mCardId;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public int getDeleteAble() {
        return mDeleteAble;
    }

    public int getSpId() {
        return mSpId;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTopupQuota() {
        return mTopupQuota;
    }

    public String getValidity() {
        return validity;
    }

    public void setAppCode(String appCode) {
        mCityCode = appCode;
    }

    public void setCardBalance(int cardBalance) {
        mCardBalance = cardBalance;
    }

    public void setCardId(String cardId) {
        mCardId = cardId;
    }

    public void setCityCode(String cityCode) {
        mCityCode = cityCode;
    }

    /**
     * Returns this so calls can be chained.
     */
    public BusCardItem setDeleteAble(int deleteAble) {
        mDeleteAble = deleteAble;
        return this;
    }

    public void setSpId(int spId) {
        mSpId = spId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTopupQuota(int topupQuota) {
        mTopupQuota = topupQuota;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Writes resolved values: support_invoice_code is always 0 or 1 through supportInvoiceCode(),
     * and local_card becomes "1" or "0". The keys must match those read in parseExtraData.
     */
    public String getExtData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("EXT_DATA_START_DATE", startDate);
        map.put("EXT_DATA_VALIDITY", validity);
        map.put("topup_quota", String.valueOf(mTopupQuota));
        map.put("can_delete", String.valueOf(mDeleteAble));
        map.put("support_invoice_code", String.valueOf(supportInvoiceCode()));
        map.put("can_shift_out", mOkToShiftOut ? "1" : "0");
        map.put("create_amsd_cmd", mAmsdCmd);
        map.put("create_amsd_aid", mAmsdAid);
        map.put("delete_title", mDeleteTitle);
        map.put("delete_summary", mDeleteSummary);
        map.put("delete_confirm_msg", mDeleteConfirmMsg);
        map.put("delete_app_name", mDeleteAppName);
        map.put("delete_package_name", mDeletePackageName);
        map.put("delete_action", mDeleteAction);
        map.put("local_card", !isLocalCard() ? "0" : "1");
        return AppUtils.mapToJson(map);
    }

    /**
     * A null or empty input leaves every field untouched, and JSON that cannot be parsed is
     * printed and changes nothing. Missing keys fall back to defaults: empty strings for text and
     * 0 for ints. support_invoice_code defaults to -1 instead, so supportInvoiceCode() falls back
     * to the AID check.
     */
    public final void parseExtraData(String extData) {
        if (TextUtils.isEmpty(extData)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(extData);
            // An empty can_shift_out value leaves mOkToShiftOut as it was.
            setOkToShiftOut(jsonObject.optString("can_shift_out"));
            setDeleteAble(jsonObject.optInt("can_delete"));
            setSupportInvoiceCode(jsonObject.optInt("support_invoice_code", -1));
            setTopupQuota(jsonObject.optInt("topup_quota"));
            setStartDate(jsonObject.optString("EXT_DATA_START_DATE"));
            setValidity(jsonObject.optString("EXT_DATA_VALIDITY"));
            setAmsdCmd(jsonObject.optString("create_amsd_cmd"));
            setAmsdAid(jsonObject.optString("create_amsd_aid"));
            setDeleteTitle(jsonObject.optString("delete_title"));
            setDeleteSummary(jsonObject.optString("delete_summary"));
            setDeleteConfirmMsg(jsonObject.optString("delete_confirm_msg"));
            setDeleteAppName(jsonObject.optString("delete_app_name"));
            setDeletePackageName(jsonObject.optString("delete_package_name"));
            setDeleteAction(jsonObject.optString("delete_action"));
            setLocalCard("1".equals(jsonObject.optString("local_card")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Once empty input is ruled out, "1".endsWith(x) holds only for "1". So "1" enables shifting
     * out, any other non-empty value disables it, and null or empty keeps the current flag.
     */
    public void setOkToShiftOut(String shiftOutEnabled) {
        if (!TextUtils.isEmpty(shiftOutEnabled)) {
            mOkToShiftOut = "1".endsWith(shiftOutEnabled);
        }
    }

    @Override
    public int supportInvoiceCode() {
        // The base value is used only when it is 0 or 1. Any other value, such as the -1 default
        // from parseExtraData, counts as unset and is resolved from the card AID: 1 for the one
        // listed AID, 0 otherwise.
        int supportInvoiceCode = super.supportInvoiceCode();
        if (supportInvoiceCode == 0 || supportInvoiceCode == 1) {
            return supportInvoiceCode;
        }
        if ("A0000053425A5A4854".equals(getCardAid())) {
            return 1;
        }
        return 0;
    }

    @Override
    public ContentValues toContentValues() {
        // Bus columns are added only when the base class produced values; a null result is
        // returned as is.
        ContentValues contentValues = super.toContentValues();
        if (contentValues != null) {
            contentValues.put("sp_id", Integer.valueOf(mSpId));
            contentValues.put("card_id", mCardId);
            contentValues.put("card_city_code", mCityCode);
            contentValues.put("card_balance", Integer.valueOf(mCardBalance));
            // Options without their own column travel in ext_data as the JSON built by getExtData.
            contentValues.put("ext_data", getExtData());
        }
        return contentValues;
    }

    @Override
    public String toString() {
        return super.toString() + ", BusCardItem{" +
                "mCardBalance=" + mCardBalance +
                ", mSpId=" + mSpId +
                ", mExtData='" + getExtData() + '\'' +
                ", mCityCode='" + mCityCode + '\'' +
                ", mCardId='" + mCardId + '\'' +
                '}';
    }

    // Shifting out is not allowed while the card is in status 11, 13, 14 or 16
    public boolean isShiftEnable() {
        // Besides the blocked statuses, the shift-out flag from server data or ext data must allow
        // it.
        return mOkToShiftOut && mCardStatus != 11
                && mCardStatus != 13
                && mCardStatus != 14
                && mCardStatus != 16;
    }

    /**
     * A quota of 0 or less means no limit and always gives false. Example: with a quota of 1000, a
     * balance of 1200 gives true, while a balance of 1000 gives false because the check is
     * strictly greater.
     */
    public boolean isExceedTopupLimit() {
        return mTopupQuota > 0 && mCardBalance > mTopupQuota;
    }

    public String getDeleteTitle() {
        return mDeleteTitle;
    }

    public void setDeleteTitle(String mDeleteTitle) {
        this.mDeleteTitle = mDeleteTitle;
    }

    public String getDeleteSummary() {
        return mDeleteSummary;
    }

    public void setDeleteSummary(String mDeleteSummary) {
        this.mDeleteSummary = mDeleteSummary;
    }

    public String getDeleteConfirmMsg() {
        return mDeleteConfirmMsg;
    }

    public void setDeleteConfirmMsg(String mDeleteConfirmMsg) {
        this.mDeleteConfirmMsg = mDeleteConfirmMsg;
    }

    public String getDeleteAppName() {
        return mDeleteAppName;
    }

    public void setDeleteAppName(String mDeleteAppName) {
        this.mDeleteAppName = mDeleteAppName;
    }

    public String getDeletePackageName() {
        return mDeletePackageName;
    }

    public void setDeletePackageName(String mDeletePackageName) {
        this.mDeletePackageName = mDeletePackageName;
    }

    public String getDeleteAction() {
        return mDeleteAction;
    }

    public void setDeleteAction(String mDeleteAction) {
        this.mDeleteAction = mDeleteAction;
    }

    /**
     * Needs both the app name and the package name to be non-empty; either one alone gives false.
     */
    public boolean hasDeleteApp() {
        return !TextUtils.isEmpty(getDeleteAppName()) && !TextUtils.isEmpty(getDeletePackageName());
    }

    public String getAmsdCmd() {
        return mAmsdCmd;
    }

    public void setAmsdCmd(String mAmsdCmd) {
        this.mAmsdCmd = mAmsdCmd;
    }

    public String getAmsdAid() {
        return mAmsdAid;
    }

    public void setAmsdAid(String mAmsdAid) {
        this.mAmsdAid = mAmsdAid;
    }

    /**
     * False only when the AMSD AID equals this one value; a null or any other AID allows the
     * refund.
     */
    public boolean canRefundOpenFailedOrder(){
        return !"A0000003B0414D53442053425500".equals(getAmsdAid());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is a contract with the Parcel constructor: base fields, then
        // balance, sp id, city code, card id and finally the ext-data JSON.
        super.writeToParcel(dest, flags);
        dest.writeInt(mCardBalance);
        dest.writeInt(mSpId);
        dest.writeString(mCityCode);
        dest.writeString(mCardId);
        dest.writeString(getExtData());
    }

    public BusCardItem(Parcel source) {
        super(source);
        mCardBalance = source.readInt();
        mSpId = source.readInt();
        mCityCode = source.readString();
        mCardId = source.readString();
        // The remaining options are restored from the JSON written by getExtData. Any new option
        // must be added to both getExtData and parseExtraData to survive parceling.
        parseExtraData(source.readString());
    }

    /**
     * Copies server app info over the current fields, and a null appItem changes nothing. Other
     * fields are overwritten even with null, but an empty shiftOutEnabled keeps the current
     * shift-out flag. The city code and balance are never touched here.
     */
    public final void updateBusInfo(GetAppListModel.App appItem) {
        if (appItem != null) {
            mCardId = appItem.cardId;
            setTopupQuota(appItem.topupQuota);
            setCardName(appItem.cardName);
            setCardDesc(appItem.cardDesc);
            setMzCardIconUrl(appItem.cardLogo);
            setServiceNumber(appItem.servicePhone);
            setOkToShiftOut(appItem.shiftOutEnabled);
            setDeleteAble(appItem.deleteEnabled);
            setSupportInvoiceCode(appItem.support_invoice);
            this.mAmsdCmd = appItem.createAmsdCmd;
            this.mAmsdAid = appItem.createAmsdAid;

            this.mDeleteTitle = appItem.deleteTitle;
            this.mDeleteSummary = appItem.deleteSummary;
            this.mDeleteConfirmMsg = appItem.deleteConfirmMessage;
            this.mDeleteAppName = appItem.deleteHandlerApp;
            this.mDeletePackageName = appItem.deleteHandlerPackage;
            this.mDeleteAction = appItem.deleteHandlerAction;
        }
    }
}
