/*
 * A flat record of string fields: tokens, keys, device identity, card and order numbers, amounts,
 * signature data and activity, charge and recharge details. Each field has a getter and a setter
 * that store and return the value unchanged, with no validation. So null, empty or non-numeric
 * text passes straight through. @Keep on the class and on most members tells code shrinkers not to
 * remove or rename them, so the snake_case names survive in release builds.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class WSProviderBean {
    /**
     * token, sp_id, operation and instance_id are public, so callers can set them directly as well
     * as through accessors.
     */
    @Keep
    public String token;
    @Keep
    public String sp_id;
    @Keep
    public String operation;
    /**
     * No field has an initializer and the class declares no constructor, so every field starts as
     * null. Each getter returns null until its setter runs.
     */
    @Keep
    private String enc_key;
    @Keep
    private String mac_key;
    @Keep
    private String dek_key;
    /**
     * count is stored as text, not a number. Nothing in this class parses or range-checks it.
     */
    @Keep
    private String count;
    @Keep
    private String device_id;
    @Keep
    private String tag;
    @Keep
    private String data;
    @Keep
    private String extra_info;
    @Keep
    private String cplc;
    @Keep
    private String mobile_vendor;
    @Keep
    private String mobile_modal;
    @Keep
    private String imei;
    @Keep
    private String package_name;
    @Keep
    private String result;
    /**
     * sign_data and sign_type are only carried here; this bean neither computes nor checks any
     * signature.
     */
    @Keep
    private String sign_data;
    @Keep
    private String sign_type;
    /**
     * This amount field and the others (txn_amt, money, and the activity, charge and recharge
     * amounts further down) are all Strings. No unit, decimal format or sign is enforced, so "100"
     * and "1.00" are each returned exactly as set.
     */
    @Keep
    private String card_txn_amt;
    @Keep
    private String charset;
    @Keep
    private String txn_amt;

    @Keep
    private String pay_type;
    @Keep
    private String card_no;
    @Keep
    private String money;

    @Keep
    private String out_serial_no;
    /**
     * instance_id is a public field, so code may write it directly. setInstance_id does nothing
     * but assign, so both routes leave the same state.
     */
    @Keep
    public String instance_id;
    @Keep
    private  String payment_channel;
    @Keep
    private  String activity_flag;
    @Keep
    private  String activity_desc;
    @Keep
    private  String activity_amount;
    @Keep
    private  String charge_desc;//圈存手续费说明
    @Keep
    private  String charge_amount;
    @Keep
    private String recharge_amount;

    @Keep
    private  String recharge_desc;//圈存手续费说明
    @Keep
    private String  card_id;

    @Keep
    private  String biz_serial_no;//order orderno

    /**
     * card_switch_status is free-form text; no set of allowed values is defined or checked here.
     */
    @Keep
    private String card_switch_status;
    @Keep
    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public String getToken() {
        return token;
    }
    @Keep
    public String getBiz_serial_no() {
        return biz_serial_no;
    }
    @Keep
    public void setBiz_serial_no(String biz_serial_no) {
        this.biz_serial_no = biz_serial_no;
    }
    /**
     * Like every setter here, this assigns without checking. Passing null clears the field, and an
     * empty string is stored as is.
     */
    @Keep
    public void setToken(String token) {
        this.token = token;
    }
    @Keep
    public String getSp_id() {
        return sp_id;
    }
    @Keep
    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }
    @Keep
    public String getOperation() {
        return operation;
    }
    @Keep
    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getEnc_key() {
        return enc_key;
    }

    public void setEnc_key(String enc_key) {
        this.enc_key = enc_key;
    }

    public String getMac_key() {
        return mac_key;
    }

    public void setMac_key(String mac_key) {
        this.mac_key = mac_key;
    }

    public String getDek_key() {
        return dek_key;
    }

    public void setDek_key(String dek_key) {
        this.dek_key = dek_key;
    }
    @Keep
    public String getCount() {
        return count;
    }
    @Keep
    public void setCount(String count) {
        this.count = count;
    }
    @Keep
    public String getDevice_id() {
        return device_id;
    }
    @Keep
    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
    @Keep
    public String getTag() {
        return tag;
    }
    @Keep
    public void setTag(String tag) {
        this.tag = tag;
    }
    @Keep
    public String getData() {
        return data;
    }
    @Keep
    public void setData(String data) {
        this.data = data;
    }
    @Keep
    public String getExtra_info() {
        return extra_info;
    }
    @Keep
    public void setExtra_info(String extra_info) {
        this.extra_info = extra_info;
    }
    @Keep
    public String getCplc() {
        return cplc;
    }
    @Keep
    public void setCplc(String cplc) {
        this.cplc = cplc;
    }
    @Keep
    public String getMobile_vendor() {
        return mobile_vendor;
    }
    @Keep
    public void setMobile_vendor(String mobile_vendor) {
        this.mobile_vendor = mobile_vendor;
    }
    @Keep
    public String getMobile_modal() {
        return mobile_modal;
    }
    @Keep
    public void setMobile_modal(String mobile_modal) {
        this.mobile_modal = mobile_modal;
    }
    @Keep
    public String getImei() {
        return imei;
    }
    @Keep
    public void setImei(String imei) {
        this.imei = imei;
    }
    @Keep
    public String getPackage_name() {
        return package_name;
    }
    @Keep
    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }
    @Keep
    public String getResult() {
        return result;
    }
    @Keep
    public void setResult(String result) {
        this.result = result;
    }
    @Keep
    public String getCard_txn_amt() {
        return card_txn_amt;
    }
    @Keep
    public void setCard_txn_amt(String card_txn_amt) {
        this.card_txn_amt = card_txn_amt;
    }
    /**
     * txn_amt and card_txn_amt are separate fields; nothing in this class relates one to the
     * other.
     */
    @Keep
    public String getTxn_amt() {
        return txn_amt;
    }
    @Keep
    public void setTxn_amt(String txn_amt) {
        this.txn_amt = txn_amt;
    }
    @Keep
    public String getCharset() {
        return charset;
    }
    @Keep
    public void setCharset(String charset) {
        this.charset = charset;
    }

    @Keep
    public String getSign_data() {
        return sign_data;
    }
    @Keep
    public void setSign_data(String sign_data) {
        this.sign_data = sign_data;
    }
    @Keep
    public String getSign_type() {
        return sign_type;
    }
    @Keep
    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    @Keep
    public String getPay_type() {
        return pay_type;
    }
    @Keep
    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
    @Keep
    public String getCard_no() {
        return card_no;
    }
    @Keep
    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }
    @Keep
    public String getMoney() {
        return money;
    }
    @Keep
    public void setMoney(String money) {
        this.money = money;
    }
    @Keep
    public String getOut_serial_no() {
        return out_serial_no;
    }
    @Keep
    public void setOut_serial_no(String out_serial_no) {
        this.out_serial_no = out_serial_no;
    }

    @Keep
    public String getPayment_channel() {
        return payment_channel;
    }
    @Keep
    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }
    /**
     * activity_flag, activity_desc and activity_amount are set and read independently. The bean
     * does not require a description or an amount when the flag is set.
     */
    @Keep
    public String getActivity_flag() {
        return activity_flag;
    }
    @Keep
    public void setActivity_flag(String activity_flag) {
        this.activity_flag = activity_flag;
    }
    @Keep
    public String getActivity_desc() {
        return activity_desc;
    }
    @Keep
    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }
    @Keep
    public String getActivity_amount() {
        return activity_amount;
    }
    @Keep
    public void setActivity_amount(String activity_amount) {
        this.activity_amount = activity_amount;
    }
    @Keep
    public String getCharge_desc() {
        return charge_desc;
    }
    @Keep
    public void setCharge_desc(String charge_desc) {
        this.charge_desc = charge_desc;
    }
    @Keep
    public String getCharge_amount() {
        return charge_amount;
    }
    @Keep
    public void setCharge_amount(String charge_amount) {
        this.charge_amount = charge_amount;
    }
    @Keep
    public String getRecharge_amount() {
        return recharge_amount;
    }
    @Keep
    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }
    @Keep
    public String getRecharge_desc() {
        return recharge_desc;
    }
    @Keep
    public void setRecharge_desc(String recharge_desc) {
        this.recharge_desc = recharge_desc;
    }
    @Keep
    public String getCard_id() {
        return card_id;
    }
    @Keep
    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
    @Keep
    public String getCard_switch_status() {
        return card_switch_status;
    }
    @Keep
    public void setCard_switch_status(String card_switch_status) {
        this.card_switch_status = card_switch_status;
    }
}
