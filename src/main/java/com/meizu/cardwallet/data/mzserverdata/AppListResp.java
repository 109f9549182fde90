/*
 * Holds a card list reply as a tree of plain holder objects: AppListResp keeps one Value. Value
 * keeps an array of App entries plus the cplc, sp_id and is_support_cup fields. Each App keeps its
 * own arrays of PaymentChannel and TopupAmount entries. Nothing here checks or converts data; each
 * setter just stores its argument and each getter returns it. The nested types are non-static
 * inner classes, so a Value, App or other nested object can only be created through an existing
 * AppListResp instance.
 */
package com.meizu.cardwallet.data.mzserverdata;

public final class AppListResp extends BaseResp
{
    /**
     * Stays null until setValue is called, so callers of getValue must handle a missing body.
     */
    private Value value;

    public final Value getValue()
    {
        return value;
    }

    public final void setValue(Value value)
    {
        this.value = value;
    }


    /**
     * Describes one card entry; every field starts null and is filled only through the setters
     * below. Several getters use names that differ from the field they read, for example getType
     * reads card_type and getActivityFlag reads card_activity_flag.
     */
    public final class App
    {
        private String card_activity_flag;
        private String card_apply_fee;
        private String card_desc;
        private String card_icon;
        private String card_id;
        private String card_logo;
        private String card_name;
        private String card_type;
        private String instance_id;
        /**
         * Null until set; the array is stored and returned as the same reference, never copied.
         */
        private PaymentChannel[] payment_channel_list;
        private String protocol_title;
        private String protocol_url;
        private String service_phone;
        /**
         * Preset top-up amounts for this card, each kept as a String inside a TopupAmount rather
         * than as a number.
         */
        private TopupAmount[] topup_amount_list;
        private String transfer_protocol_title;
        private String transfer_protocol_url;
        private String user_rule;
        private String user_rule_desc;

        public final String getActivityFlag()
        {
            return card_activity_flag;
        }

        public final String getCardApplyFee()
        {
            return card_apply_fee;
        }

        public final String getCardDesc()
        {
            return card_desc;
        }

        public final String getCardIcon()
        {
            return card_icon;
        }

        public final String getCardId()
        {
            return card_id;
        }

        public final String getCardLogo()
        {
            return card_logo;
        }

        public final String getCardName()
        {
            return card_name;
        }

        public final String getInstanceId()
        {
            return instance_id;
        }

        /**
         * Returns the stored array itself, so a caller that writes into it also changes this App's
         * list.
         */
        public final PaymentChannel[] getPaymentChannelList()
        {
            return payment_channel_list;
        }

        /**
         * Unlike most accessors here, the protocol and user rule accessors keep the field's
         * underscore name and are not final.
         */
        public String getProtocol_title()
        {
            return protocol_title;
        }

        public String getProtocol_url()
        {
            return protocol_url;
        }

        public final String getServicePhone()
        {
            return service_phone;
        }

        public final TopupAmount[] getTopupAmountList()
        {
            return topup_amount_list;
        }

        public String getTransfer_protocol_title()
        {
            return transfer_protocol_title;
        }

        public String getTransfer_protocol_url()
        {
            return transfer_protocol_url;
        }

        /**
         * Reads card_type; the method name drops the card_ prefix.
         */
        public final String getType()
        {
            return card_type;
        }

        public String getUser_rule()
        {
            return user_rule;
        }

        public String getUser_rule_desc()
        {
            return user_rule_desc;
        }

        public final void setActivityFlag(String activityFlag)
        {
            card_activity_flag = activityFlag;
        }

        public final void setCardApplyFee(String cardApplyFee)
        {
            card_apply_fee = cardApplyFee;
        }

        public final void setCardDesc(String cardDesc)
        {
            card_desc = cardDesc;
        }

        public final void setCardIcon(String cardIcon)
        {
            card_icon = cardIcon;
        }

        public final void setCardId(String cardId)
        {
            card_id = cardId;
        }

        public final void setCardLogo(String cardLogo)
        {
            card_logo = cardLogo;
        }

        public final void setCardName(String cardName)
        {
            card_name = cardName;
        }

        public final void setInstanceId(String instanceId)
        {
            instance_id = instanceId;
        }

        /**
         * Keeps the caller's array reference, so later writes to that array by the caller show up
         * through getPaymentChannelList.
         */
        public final void setPaymentChannelList(PaymentChannel paymentChannels[])
        {
            payment_channel_list = paymentChannels;
        }

        public void setProtocol_title(String protocolTitle)
        {
            protocol_title = protocolTitle;
        }

        public void setProtocol_url(String protocolUrl)
        {
            protocol_url = protocolUrl;
        }

        public final void setServicePhone(String servicePhone)
        {
            service_phone = servicePhone;
        }

        public final void setTopupAmountList(TopupAmount topupAmounts[])
        {
            topup_amount_list = topupAmounts;
        }

        public void setTransfer_protocol_title(String transferProtocolTitle)
        {
            transfer_protocol_title = transferProtocolTitle;
        }

        public void setTransfer_protocol_url(String transferProtocolUrl)
        {
            transfer_protocol_url = transferProtocolUrl;
        }

        public final void setType(String cardType)
        {
            card_type = cardType;
        }

        public void setUser_rule(String userRule)
        {
            user_rule = userRule;
        }

        public void setUser_rule_desc(String userRuleDesc)
        {
            user_rule_desc = userRuleDesc;
        }


        public App()
        {
        }
    }


    /**
     * One payment channel, pairing a channel value with its display name; getChannelName and
     * setChannelName read and write the field called name.
     */
    public final class PaymentChannel
    {
        private String channel;
        private String name;

        public final String getChannel()
        {
            return channel;
        }

        public final String getChannelName()
        {
            return name;
        }

        public final void setChannel(String channel)
        {
            this.channel = channel;
        }

        public final void setChannelName(String channelName)
        {
            name = channelName;
        }


        public PaymentChannel()
        {
        }
    }


    /**
     * Wraps a PaymentChannel array on its own; App holds the same kind of array directly in
     * payment_channel_list rather than through this wrapper.
     */
    public final class PaymentChannelList
    {
        private PaymentChannel payment_channel_list[];

        public final PaymentChannel[] getPaymentChannelList()
        {
            return payment_channel_list;
        }

        public final void setPaymentChannelList(PaymentChannel paymentChannels[])
        {
            payment_channel_list = paymentChannels;
        }


        public PaymentChannelList()
        {
        }
    }


    /**
     * One top-up amount; getAmount and setAmount map to the field named value, and the amount
     * stays a String with no parsing or range check.
     */
    public final class TopupAmount
    {
        private String value;

        public final String getAmount()
        {
            return value;
        }

        public final void setAmount(String amount)
        {
            value = amount;
        }


        public TopupAmount()
        {
        }
    }


    /**
     * Wraps a TopupAmount array in the same way as PaymentChannelList; App keeps its top-up
     * amounts in its own topup_amount_list field instead.
     */
    public final class TopupAmountList
    {
        private TopupAmount topup_amount_list[];

        public final TopupAmount[] getTopupAmountList()
        {
            return topup_amount_list;
        }

        public final void setTopupAmountList(TopupAmount topupAmounts[])
        {
            topup_amount_list = topupAmounts;
        }


        public TopupAmountList()
        {
        }
    }


    /**
     * Response body: inherits httpCode, resultCode and resultMsg from BaseValue and adds the card
     * list plus three top-level fields.
     */
    public final class Value extends BaseValue
    {
        private App card_list[];
        private String cplc;
        private String sp_id;
        /**
         * A primitive boolean, so it reads false when never set rather than null.
         */
        private boolean is_support_cup;

        /**
         * Returns the stored App array itself, or null if setCardList was never called.
         */
        public final App[] getCardList()
        {
            return card_list;
        }

        public final String getCplc()
        {
            return cplc;
        }

        public final String getSpId()
        {
            return sp_id;
        }

        public final boolean getSupportCup()
        {
            return is_support_cup;
        }

        public final void setCardList(App cardList[])
        {
            card_list = cardList;
        }

        public final void setCplc(String cplc)
        {
            this.cplc = cplc;
        }

        public final void setSpId(String spId)
        {
            sp_id = spId;
        }

        public final void setSupportCup(boolean supportCup)
        {
            is_support_cup = supportCup;
        }


        public Value()
        {
        }
    }


    public AppListResp()
    {
    }
}
