/*
 * Plain bean for one SNB transit card. It holds the card number, instance id, balance, validity,
 * install status and activation status, all as strings, with matching getters and setters and no
 * checks.
 */
package com.meizu.tsmagent.buscard.snbutils;

import androidx.annotation.Keep;

/**
 * 城市SNB公共交通卡信息
 */
@Keep
public class CardNew {

    //实例card号码
    @Keep
    private String card_number;

    //实例aid
    @Keep
    private String instance_id;

    //卡余额
    @Keep
    private String balance;

    /**
     * Validity is kept as text, like balance. Nothing in this class parses it, compares dates or
     * converts it to a number.
     */
    @Keep
    private String validity;



    //实例安装状态
    @Keep
    private String install_status;

    //实例激活状态
    @Keep
    private String activation_status;
    @Keep
    public String getActivation_status() {
        return activation_status;
    }
    @Keep
    public String getBalance() {
        return balance;
    }
    @Keep
    public String getCard_number() {
        return card_number;
    }
    @Keep
    public String getInstall_status() {
        return install_status;
    }
    @Keep
    public String getInstance_id() {
        return instance_id;
    }
    @Keep
    public String getValidity() {
        return validity;
    }
    @Keep
    public void setActivation_status(String activation_status) {
        this.activation_status = activation_status;
    }
    @Keep
    public void setBalance(String balance) {
        this.balance = balance;
    }
    @Keep
    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }
    @Keep
    public void setInstall_status(String install_status) {
        this.install_status = install_status;
    }
    @Keep
    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }
    @Keep
    public void setValidity(String validity) {
        this.validity = validity;
    }
}
