/*
 * Holds one trade record and converts it for storage and transfer. toContentValues produces the
 * provider columns, with OTA status, promotion, invoice code and creator packed into ext_data by
 * buildExtData and read back by parseExtData. The Parcel form carries the core fields plus
 * mIsFaked, again routing the packed fields through ext_data. Equality and hashing use only amount
 * and trade time, which the dao's sync relies on to pair stored and fresh rows, and natural order
 * puts the greatest time string first. canRetry combines trade type, status and OTA status.
 */
package com.meizu.mznfcpay.buscard.trade;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.StringParser;
import com.mzpay.log.MPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/*
描述：此类用于存储交易记录信息
 */
public class TradeItem implements Parcelable, Cloneable, java.lang.Comparable<TradeItem> {

    private static final String TAG = "TradeItem";
    /**
     * Stored only inside ext_data; the values 2, 3 and 4 make isStatusAllowed, and so canRetry,
     * false.
     */
    public int mOtaStatus = 0;
    /**
     * The provider _id. Neither toContentValues nor the Parcel carries it, so it is set from
     * outside, as the dao's sync does.
     */
    public long rowId;
    /**
     * Compared as plain text by equals and compareTo.
     */
    public String tradeTime;                   //交易时间
    public String mOrderNo;                        //交易编号
    public String mTradeType;                  //交易类型
    public String mTradeName;                  //交易名称
    public int mTradeMoney;                //交易金额
    public String mCardAid;                    //交易使用的卡id
    public String mTradeStatus;                //交易状态
    /**
     * Like mSequence, kept only in memory: neither toContentValues nor the Parcel includes it.
     */
    public String mTag;                    // 自定义Tag;
    /**
     * Receives the whole ext_data text when it is not valid JSON. buildExtData writes it back
     * under "promotion", and parseExtData reads that key, so it survives a Parcel round trip.
     */
    public String mPromotion = "";              //活动名
    public String mInvoiceCode = "";            //票据
    public String mCreator = "";                //创建者
    /**
     * Read from the ext_data key is_faked and parceled as its own int, but buildExtData does not
     * write it, so it never reaches ext_data.
     */
    public int mIsFaked;                   //为1表示伪造交易
    public int mSequence;                  //排序


    public void setExtData(String extData) {
        parseExtData(extData);
    }

    public TradeItem() {
    }

    /*
        描    述：构造函数
        参    数：tradeStateTime 交易时间
                 tradeName 交易名称
                 tradeMoney 交易金额
                 tradeType 交易类型
                 orderNo 交易编号
                 tradeStatus 交易状态
                 cardAid 交易卡 ID
     */
    public TradeItem(String tradeStateTime, String tradeName, int tradeMoney, String tradeType, String orderNo, String tradeStatus, String cardAid) {
        this();
        this.tradeTime = tradeStateTime;
        this.mTradeName = tradeName;
        this.mTradeMoney = tradeMoney;
        this.mTradeType = tradeType;
        this.mOrderNo = orderNo;
        this.mTradeStatus = tradeStatus;
        this.mCardAid = cardAid;
    }

    /*
        描    述：构造函数
        参    数：tradeStateTime 交易时间
                 tradeName 交易名称
                 tradeMoney 交易金额
                 tradeType 交易类型
                 orderNo 交易编号
                 tradeStatus 交易状态
                 cardAid 交易卡 ID
                 otaStatus OTA 状态
     */
    public TradeItem(String tradeStateTime, String tradeName, int tradeMoney, String tradeType, String orderNo, String tradeStatus, String cardAid, int otaStatus) {
        this(tradeStateTime, tradeName, tradeMoney, tradeType, orderNo, tradeStatus, cardAid);
        this.mOtaStatus = otaStatus;
    }

    //解析新版交易模型
    public static TradeItem fromTradeInfoModel(TradeInfoModel tradeInfo) {
        // Status is always 0000 and the merchant name becomes the trade name; extMessage then goes
        // through parseExtData.
        TradeItem tradeItem = new TradeItem(
                tradeInfo.transactionDate,
                tradeInfo.merchantName,
                StringParser.parseInt(tradeInfo.amount, 0),
                tradeInfo.billClassification,
                tradeInfo.orderNo,
                "0000",
                tradeInfo.aid);

        tradeItem.setExtData(tradeInfo.extMessage);
        return tradeItem;
    }

    public TradeItem setRowId(long rowId) {
        this.rowId = rowId;
        return this;
    }

    public long getRowId() {
        return rowId;
    }
    public String getTag() {
        return mTag;
    }

    public int getSequence() {
        return mSequence;
    }

    public void setSequence(int sequence) {
        this.mSequence = sequence;
    }

    public TradeItem setTag(String tag) {
        this.mTag = tag;
        return this;
    }

    public String getCardAid() {
        return mCardAid;
    }

    public int getOtaStatus() {
        return mOtaStatus;
    }

    public String getInvoiceCode() {
        return mInvoiceCode;
    }

    public String getCreator() {
        return mCreator;
    }

    public boolean isFaked() {
        // Only the value 1 counts; it is set through ext_data or the Parcel.
        return 1 == mIsFaked;
    }
    public int getTradeMoney() {
        return mTradeMoney;
    }

    public String getTradeStatus() {
        return mTradeStatus;
    }

    public String getOrderNo() { return mOrderNo; }

    public  String getTradeName() {return mTradeName; }


    public String getTradeTime() {
        return tradeTime;
    }


    public String getTradeType() {
        return mTradeType;
    }

    public void setCreator(String creator) {
        mCreator = creator;
    }

    public void setOtaStatus(int otaStatus) {
        this.mOtaStatus = otaStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.mTradeStatus = tradeStatus;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setTradeMoney(int tradeMoney) {
        this.mTradeMoney = tradeMoney;
    }

    public void setInvoiceCode(String invoiceCode) {
        this.mInvoiceCode = invoiceCode;
    }

    /*
        描    述：截取数据库中 ext_data 的值
        参    数：extData ext_data 的值
     */
    public final void parseExtData(String extData) {
        MPLog.debugTagged(TAG, "parseExtData: " + extData);
        // Null or empty input changes nothing. Example: {"ota_status":2} sets mOtaStatus to 2 and
        // leaves the other fields as they are.
        if (!TextUtils.isEmpty(extData)) {
            try {
                final JSONObject extDataJson = new JSONObject(extData);
                // Each opt call falls back to the field's current value, so a later parse
                // overrides only the keys it finds.
                mOtaStatus = extDataJson.optInt("ota_status", mOtaStatus);
                mInvoiceCode = extDataJson.optString("invoice_code", mInvoiceCode);
                mCreator = extDataJson.optString("creator", mCreator);
                mPromotion = extDataJson.optString("promotion", mPromotion);
                mIsFaked = extDataJson.optInt("is_faked", mIsFaked);
            } catch (Exception e) {
                //解析失败的内容直接赋值给promotion.
                mPromotion = extData;
                MPLog.logInfoTagged(TAG, "parseExtData excp: " + e.getMessage());
            }
        }
    }

    public TradeItem(Parcel in) {
        // The read order must match writeToParcel field for field. rowId, tag and sequence are not
        // carried, and a Parcel-built item starts from the field defaults before ext_data is
        // merged in.
        tradeTime = in.readString();
        mTradeName = in.readString();
        mTradeMoney = in.readInt();
        mIsFaked = in.readInt();
        mTradeType = in.readString();
        mOrderNo = in.readString();
        mTradeStatus = in.readString();
        mCardAid = in.readString();
        parseExtData(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /*
        描    述：将 TradeItem 内容写入 Parcel
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tradeTime);
        dest.writeString(mTradeName);
        dest.writeInt(mTradeMoney);
        dest.writeInt(mIsFaked);
        dest.writeString(mTradeType);
        dest.writeString(mOrderNo);
        dest.writeString(mTradeStatus);
        dest.writeString(mCardAid);
        // The packed fields go as one JSON string and are read back through parseExtData; mIsFaked
        // travels separately above, since buildExtData omits it.
        dest.writeString(buildExtData());
    }

    public static final Creator<TradeItem> CREATOR = new Creator<TradeItem>() {
        @Override
        public TradeItem[] newArray(int size) {
            return new TradeItem[size];
        }

        @Override
        public TradeItem createFromParcel(Parcel in) {
            return new TradeItem(in);
        }
    };

    /*
        描    述：通过当前 TradeItem 去展示交易记录简要信息是否合理
        返    回：目前总是返回 true
     */
    public boolean isValid() {
        if ("szt".equals(getCreator())) {
            // szt 创建者的交易同样视为有效
        }
        return true;
    }

    /*
        描    述：时间和金额相同的交易视为同一交易
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TradeItem another = (TradeItem) o;
        // Example: two items at the same time with amount 100 are equal even with different order
        // numbers, types or cards. hashCode uses the same two fields to stay consistent.
        return mTradeMoney == another.mTradeMoney && Objects.equals(tradeTime, another.tradeTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTradeMoney, tradeTime);
    }

    /*
        描    述：比较两个交易是哪个时间戳更大或相等
        参    数：another 要比较的第二个交易
        返    回：这个交易对象和第二个交易对象的大小关系，0表示两个交易相同，负整数表示这个交易大于另一个交易
                 整数表示这个交易小于另一个交易
     */
    @Override
    public int compareTo(TradeItem another) {
        // A null other item compares as equal rather than throwing.
        if (this == another || another == null) {
            return 0;
        }
        String tradeTime1 = this.getTradeTime();
        String tradeTime2 = another.getTradeTime();
        // An empty time becomes "9999-99-99", which sorts the item ahead of any time string that
        // compares lower than that text.
        tradeTime1 = TextUtils.isEmpty(tradeTime1) ? "9999-99-99" : tradeTime1;
        tradeTime2 = TextUtils.isEmpty(tradeTime2) ? "9999-99-99" : tradeTime2;
        //倒序排列
        return tradeTime2.compareTo(tradeTime1);
    }

    public TradeItem copy() throws CloneNotSupportedException {
        // Object.clone copies the fields shallowly; since they are Strings and primitives,
        // changing the copy's fields leaves this item unchanged.
        TradeItem tradeItem = (TradeItem) this.clone();
        return tradeItem;
    }

    /*
        描    述：组装 ContentValues 对象
        参    数：payChannel 支付渠道
     */
    public ContentValues toContentValues(String payChannel) {
        ContentValues values = new ContentValues();
        // order_no, card_aid, trade_type and pay_channel are left out when empty, so an update
        // keeps the stored column. An empty status is written as -1, and rowId is never included.
        if (!TextUtils.isEmpty(mOrderNo)) {
            values.put("order_no", mOrderNo);
        }
        if (!TextUtils.isEmpty(mCardAid)) {
            values.put("card_aid", mCardAid);
        }
        if (!TextUtils.isEmpty(mTradeType)) {
            values.put("trade_type", mTradeType);
        }
        values.put("location", mTradeName);
        values.put("trade_amount", mTradeMoney);
        values.put("trade_status", !TextUtils.isEmpty(mTradeStatus) ? mTradeStatus : "-1");

        if (!TextUtils.isEmpty(payChannel)) {
            values.put("pay_channel", payChannel);
        }
        values.put("trade_time", tradeTime);
        // ext_data is rebuilt from the fields on every call, so keys in the stored JSON beyond the
        // four packed ones are not written back.
        values.put("ext_data", buildExtData());
        return values;
    }

    /*
        描    述：将交易记录中的一些数据储存至 JSON 对象，在存储交易记录中用到，方便取数据
        返    回：JSON 格式字符串，用于存储到 ext_data 字段中
     */
    public final String buildExtData() {
        // Only these four keys are packed, with the OTA status converted to text before it enters
        // the map.
        Map<String, String> extDataMap = new HashMap<>();
        extDataMap.put("ota_status", "" + mOtaStatus);
        extDataMap.put("promotion", mPromotion);
        extDataMap.put("invoice_code", mInvoiceCode);
        extDataMap.put("creator", mCreator);
        return AppUtils.mapToJson(extDataMap);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TradeItem{");
        sb.append("mTradeTime='").append(tradeTime).append('\'');
        sb.append(", mTradeName='").append(mTradeName).append('\'');
        sb.append(", mTradeMoney=").append(mTradeMoney);
        sb.append(", mTradeType='").append(mTradeType).append('\'');
        sb.append(", mTradeNo='").append(mOrderNo).append('\'');
        sb.append(", mTradeStatus='").append(mTradeStatus).append('\'');
        sb.append(", mCardAid='").append(mCardAid).append('\'');
        // Rebuilds ext_data for the output, so it shows the packed fields rather than the raw
        // stored text.
        sb.append(", mExtData='").append(buildExtData()).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean isNotSztCard() {
        return !"szt".equals(getCreator());
    }

    public boolean isPaidStatus() {
        return TextUtils.equals(mTradeStatus, "1000");
    }

    public boolean isTypeOneOrThree() {
        return "3".equals(mTradeType)
                || "1".equals(mTradeType);
    }

    public boolean isTypeTwoOrThree() {
        return "3".equals(mTradeType)
                || "2".equals(mTradeType);
    }

    /*
        描    述：通过当前交易记录判断这个交易项是否是已关闭或者支付失败状态
        返    回：关闭或失败返回 true ，否则返回 false
     */

    public boolean isClosedStatus() {
        // True for 1004, 1005 or any status that TradeUtils.isFailedStatus accepts.
        return TextUtils.equals(getTradeStatus(), "1004")
                || TextUtils.equals(getTradeStatus(), "1005")
                || TradeUtils.isFailedStatus(getTradeStatus());
    }

    /*
        描    述：判断当前交易记录能否重试
        返    回：可以返回 true 否则返回 false
     */
    public boolean canRetry() {
        if (!isValid()) {
            return false;
        }
        String status = getTradeStatus();
        // Types 2 and 3 may retry from these six statuses and types 1 and 3 from 1001 below, so
        // type 3 accepts all seven. Example: type 2 with status 1002 and OTA status 0 gives true,
        // but with OTA status 2 it gives false; type 2 with status 1001 gives false.
        boolean canRetry = isTypeTwoOrThree() && ("1006".equals(status)
                || "1002".equals(status)
                || "1007".equals(status)
                || "0001".equals(status)
                || "1004".equals(status)
                || "1005".equals(status));
        canRetry |= isTypeOneOrThree() && "1001".equals(status);
        return canRetry && isStatusAllowed();
    }

    public boolean isStatusAllowed() {
        // Allows any OTA status other than 2, 3 and 4, including 0, 1 and negative values.
        return mOtaStatus != 2 && mOtaStatus != 3 && mOtaStatus != 4;
    }

}
