/*
 * Gson model of a card catalogue reply: a list of App entries plus sp_id, cplc, PatchInfo and the
 * composite-card limit. App, PaymentChannel and TopupAmount are also Parcelable, so they can be
 * written to a Parcel as Intents and Bundles use. App writes its nested channel and amount lists
 * through their own writeToParcel methods and reads them back with their CREATORs, keeping one
 * flat sequence of values in a single parcel. PatchInfo is filled by Gson only. Field initializers
 * in App survive when a JSON key is absent, because Gson builds App through its no-argument
 * constructor.
 */
package com.meizu.mznfcpay.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meizu.mznfcpay.common.util.DbgUtils;

import java.util.List;
import java.util.Objects;

@Keep
public class GetAppListModel {

    /**
     * Null when the reply has no card_list key, so callers need a null check before iterating.
     */
    @SerializedName("card_list")
    private List<App> cardList;
    private String sp_id;
    private String cplc;
    private PatchInfo patchInfo;
    /**
     * Stays 0 when mot_limit_count is absent; there is no setter, so only deserialization assigns
     * it.
     */
    @SerializedName("mot_limit_count")
    private int maxMotCount; // 允许最大支持的公交+门禁复合卡数量

    public List<App> getCardList() {
        return cardList;
    }

    public String getCplc() {
        return cplc;
    }

    public int getMaxMotCount() {
        return maxMotCount;
    }

    public PatchInfo getPatchInfo() {
        return patchInfo;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setCardList(List<App> cardList) {
        this.cardList = cardList;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }


    /**
     * One catalogue card. Each field that writeToParcel emits must be read back by App(Parcel) in
     * the same position, because Parcel values carry no names.
     */
    @Keep
    public static final class App implements Parcelable {
        @SerializedName("instance_id")
        public String instanceId;    // ESE里aid
        @SerializedName("card_id")
        public String cardId;        // 卡片id
        @SerializedName("card_name")
        public String cardName;      // 卡名称
        @SerializedName("card_desc")
        public String cardDesc;      // 卡描述
        @SerializedName("card_icon")
        public String cardIcon;      // 卡图标icon
        @SerializedName("card_logo")
        public String cardLogo;      // 卡LogoUrl
        @SerializedName("service_phone")
        public String servicePhone;  // 卡服务热线号码
        @SerializedName("card_type")
        public int cardType;         // 卡类型
        @SerializedName("card_apply_fee")
        public String cardApplyFee;  // 卡申办费用
        @SerializedName("card_activity_flag")
        public String cardActivityFlag;  // 卡活动
        @SerializedName("payment_channel_list")
        public List<PaymentChannel> paymentChannelList;  // 支持的支付渠道List
        @SerializedName("topup_amount_list")
        public List<TopupAmount> topupAmountList;
        @SerializedName("protocol_title")
        public String protocol_title;
        @SerializedName("protocol_url")
        public String protocolUrl;  // 卡服务协议Url
        @SerializedName("user_rule")
        public String userRule;     // 卡服务协议(用户规则)
        @SerializedName("user_rule_desc")
        public String userRuleDesc;
        @SerializedName("transfer_protocol_title")
        public String transferProtocolTitle;
        @SerializedName("transfer_protocol_url")
        public String transferProtocolUrl;  // 卡转入转出协议Url
        /**
         * The shift flags stay strings as the JSON sends them; nothing here parses them to
         * boolean.
         */
        @SerializedName("shift_out_able")
        public String shiftOutEnabled;     // 是否可以迁出
        @SerializedName("shift_in_able")
        public String shiftInEnabled;     // 是否可以迁入
        @SerializedName("delete_able")
        public int deleteEnabled;     // 是否可删除
        /**
         * Filled from the tech_mask key.
         */
        @SerializedName("tech_mask")
        public String typeABF;
        @SerializedName("bus_type_name")
        public String busCardTypeName;  // 公交卡类型名称
        @SerializedName("new_bus_type_name")
        public String newBusCardTypeName;
        @SerializedName("bus_card_type")
        public int busCardType; // 公交卡类型
        @SerializedName("bus_card_disabled")
        public int busCardDisabled;
        /**
         * -1 remains when support_invoice is absent, so readers can tell a missing key from an
         * explicit 0.
         */
        @SerializedName("support_invoice")
        public int support_invoice = -1; // 是否展示发票功能

        @SerializedName("recommended")
        public int recommended; // 厂商卡置顶：>0置顶
        /**
         * 5 when max_open_count is absent; a Parcel round trip keeps whatever value was set.
         */
        @SerializedName("max_open_count")
        public int maxCount = 5;
        @SerializedName("card_name_ext")
        public String cardNameExt; // 卡名扩展标签
        @SerializedName("card_name_ext_color")
        public String cardNameExtColor;
        @SerializedName("card_name_ext_bg")
        public String cardNameExtBg;
        @SerializedName("tag_icon_url")
        public String tagIconUrl;

        public int overMotLimit;    // 超出最大允许复合卡的数量

        @SerializedName("disabled_reason")
        public String disabledReason; // 不可用原因

        /**
         * Both amsd defaults apply only when their keys are absent from the JSON; App(Parcel)
         * overwrites them with the values it reads.
         */
        @SerializedName("amsd_cmd")
        public String createAmsdCmd = "createamsd";
        @SerializedName("amsd_aid")
        public String createAmsdAid = "A0000003B0414D53442053425400";

        @SerializedName("topup_quota")
        public int topupQuota;

        /**
         * The debug flag DbgUtils.debugBusBuy forces true. Otherwise only busCardDisabled equal to
         * 1 disables the card, so 0, 2 or a missing key all count as enabled.
         */
        public boolean isEnabled() {
            return DbgUtils.debugBusBuy || busCardDisabled != 1;
        }

        public boolean isOverMotLimit() {
            return overMotLimit == 1;
        }

        /**
         * Zero or negative means not recommended; 3, for example, is recommended.
         */
        public boolean isRecommended() {
            return recommended > 0;
        }

        @SerializedName("need_hide")
        public int needHide;

        /**
         * Any nonzero value, negative included, means hide. The field and the method share the
         * name needHide, which Java allows.
         */
        public boolean needHide() {
            return needHide != 0;
        }
        @SerializedName("faq_url")
        public String faq_url ;
        @SerializedName("faq_title")
        public String faq_title;

        @SerializedName("mutex_list")
        public List<String> mutexList;

        @SerializedName("delete_title")
        public String deleteTitle;
        @SerializedName("delete_summary")
        public String deleteSummary;
        @SerializedName("delete_handler_package")
        public String deleteHandlerPackage;
        @SerializedName("delete_handler_action")
        public String deleteHandlerAction;
        @SerializedName("delete_confirm_message")
        public String deleteConfirmMessage;
        @SerializedName("delete_handler_app")
        public String deleteHandlerApp;

        /**
         * Gson uses this no-argument constructor, which is why the field initializers above take
         * effect on deserialization.
         */
        public App() {
        }

        /**
         * 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in a fixed order that App(Parcel) mirrors exactly, each through
         * writeString or writeInt by type. The two lists go through writeTypedList, which also
         * records a null list, so the reader gets null back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.instanceId);
            dest.writeString(this.cardId);
            dest.writeString(this.cardName);
            dest.writeString(this.cardDesc);
            dest.writeString(this.cardIcon);
            dest.writeString(this.cardLogo);
            dest.writeString(this.servicePhone);
            dest.writeInt(this.cardType);
            dest.writeString(this.cardApplyFee);
            dest.writeString(this.cardActivityFlag);
            // Each element is written by PaymentChannel.writeToParcel, and the next line does the
            // same for TopupAmount.
            dest.writeTypedList(this.paymentChannelList);
            dest.writeTypedList(this.topupAmountList);
            dest.writeString(this.protocol_title);
            dest.writeString(this.protocolUrl);
            dest.writeString(this.userRule);
            dest.writeString(this.userRuleDesc);
            dest.writeString(this.transferProtocolTitle);
            dest.writeString(this.transferProtocolUrl);
            dest.writeString(this.shiftOutEnabled);
            dest.writeString(this.shiftInEnabled);
            dest.writeInt(this.deleteEnabled);
            dest.writeString(this.typeABF);
            dest.writeString(this.busCardTypeName);
            dest.writeString(this.newBusCardTypeName);
            dest.writeInt(this.busCardType);
            dest.writeInt(this.busCardDisabled);
            dest.writeInt(this.overMotLimit);
            dest.writeInt(this.recommended);
            dest.writeInt(this.maxCount);
            dest.writeInt(this.support_invoice);
            dest.writeString(this.cardNameExt);
            dest.writeString(this.cardNameExtColor);
            dest.writeString(this.cardNameExtBg);
            dest.writeString(this.tagIconUrl);
            dest.writeString(this.disabledReason);
            dest.writeString(this.createAmsdCmd);
            dest.writeString(this.createAmsdAid);
            dest.writeString(this.deleteTitle);
            dest.writeString(this.deleteSummary);
            dest.writeString(this.deleteHandlerPackage);
            dest.writeString(this.deleteHandlerAction);
            dest.writeString(this.deleteConfirmMessage);
            dest.writeString(this.deleteHandlerApp);
            dest.writeInt(this.topupQuota);
        }

        /**
         * Field initializers run first and the values read here replace them, so defaults such as
         * maxCount 5 only hold if the writer stored them.
         */
        public App(Parcel in) {
            this.instanceId = in.readString();
            this.cardId = in.readString();
            this.cardName = in.readString();
            this.cardDesc = in.readString();
            this.cardIcon = in.readString();
            this.cardLogo = in.readString();
            this.servicePhone = in.readString();
            this.cardType = in.readInt();
            this.cardApplyFee = in.readString();
            this.cardActivityFlag = in.readString();
            // createTypedArrayList pairs with writeTypedList and rebuilds each element through the
            // given CREATOR, returning null for a list written as null.
            this.paymentChannelList = in.createTypedArrayList(PaymentChannel.CREATOR);
            this.topupAmountList = in.createTypedArrayList(TopupAmount.CREATOR);
            this.protocol_title = in.readString();
            this.protocolUrl = in.readString();
            this.userRule = in.readString();
            this.userRuleDesc = in.readString();
            this.transferProtocolTitle = in.readString();
            this.transferProtocolUrl = in.readString();
            this.shiftOutEnabled = in.readString();
            this.shiftInEnabled = in.readString();
            this.deleteEnabled = in.readInt();
            this.typeABF = in.readString();
            this.busCardTypeName = in.readString();
            this.newBusCardTypeName = in.readString();
            this.busCardType = in.readInt();
            this.busCardDisabled = in.readInt();
            this.overMotLimit = in.readInt();
            this.recommended = in.readInt();
            this.maxCount = in.readInt();
            this.support_invoice = in.readInt();
            this.cardNameExt = in.readString();
            this.cardNameExtColor = in.readString();
            this.cardNameExtBg = in.readString();
            this.tagIconUrl = in.readString();
            this.disabledReason = in.readString();
            this.createAmsdCmd = in.readString();
            this.createAmsdAid = in.readString();
            this.deleteTitle = in.readString();
            this.deleteSummary = in.readString();
            this.deleteHandlerPackage = in.readString();
            this.deleteHandlerAction = in.readString();
            this.deleteConfirmMessage = in.readString();
            this.deleteHandlerApp = in.readString();
            this.topupQuota = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR to rebuild App objects and arrays from a
         * Parcel.
         */
        public static final Creator<App> CREATOR = new Creator<App>() {
            @Override
            public App createFromParcel(Parcel source) {
                return new App(source);
            }

            @Override
            public App[] newArray(int size) {
                return new App[size];
            }
        };
    }

    /**
     * Payment option with value equality over channel and name.
     */
    @Keep
    public static final class PaymentChannel implements Parcelable {
        public String channel;
        public String name;


        public PaymentChannel() {}

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes channel then name, the same order the Parcel constructor reads.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeString(this.channel);
            dest.writeString(this.name);
        }

        public PaymentChannel(final Parcel in) {
            this.channel = in.readString();
            this.name = in.readString();
        }

        /**
         * Compares the raw channel field, not getChannel's mapped value, so channels 05 and 07 are
         * unequal even though both map to 07.
         */
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || PaymentChannel.class != o.getClass()) {
                return false;
            }
            final PaymentChannel that = (PaymentChannel) o;
            return Objects.equals(this.channel, that.channel) && Objects.equals(this.name, that.name);
        }

        /**
         * Hashes the same two fields that equals compares, so equal objects give equal hash codes.
         */
        @Override
        public int hashCode() {
            return Objects.hash(this.channel, this.name);
        }

        public static final Creator<PaymentChannel> CREATOR = new Creator<PaymentChannel>() {
            @Override
            public PaymentChannel createFromParcel(final Parcel source) {
                return new PaymentChannel(source);
            }

            @Override
            public PaymentChannel[] newArray(final int size) {
                return new PaymentChannel[size];
            }
        };

        // 只有渠道17原样返回，其余都按07处理
        public String getChannel() {
            // A null channel also maps to 07, because equals is called on the literal; toString
            // still shows the raw value.
            return "17".equals(channel) ? channel : "07";
        }

        @Override
        public String toString() {
            return "PaymentChannel{" +
                    "channel='" + channel + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Top-up amount option kept as the string received.
     */
    @Keep
    public static final class TopupAmount implements Parcelable {
        public String value;

        public TopupAmount() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.value);
        }

        public TopupAmount(Parcel in) {
            this.value = in.readString();
        }

        public static final Creator<TopupAmount> CREATOR = new Creator<TopupAmount>() {
            @Override
            public TopupAmount createFromParcel(Parcel source) {
                return new TopupAmount(source);
            }

            @Override
            public TopupAmount[] newArray(int size) {
                return new TopupAmount[size];
            }
        };
    }

    /**
     * Filled only through Gson, not Parcelable. The keys must be apdu_file, apdu_v and
     * disable_wipe_entrance as named, and the ints default to 0 when absent.
     */
    @Keep
    public static final class PatchInfo {
        public String apdu_file;  // 最新的个人化apdu配置文件地址
        public int apdu_v;        // 最新的个人化apdu版本
        public int disable_wipe_entrance;

        @Override
        public String toString() {
            return "PatchInfo{" +
                    "apdu_file='" + apdu_file + '\'' +
                    ", apdu_v=" + apdu_v +
                    ", disable_wipe_entrance=" + disable_wipe_entrance +
                    '}';
        }
    }
}
