/*
 * Plain holder for one card's fields: activation status, balance, card number, install status,
 * instance id and validity. All are kept as strings, each with a getter and a setter. Nothing here
 * converts or validates them, so each value stays in whatever text form it was given, and any
 * field never set remains null.
 */
package com.meizu.cardwallet.buscard.snbutils;

public class CardNew {
    private String activation_status;
    /**
     * The balance is a String, so callers must parse it themselves before doing arithmetic.
     */
    private String balance;
    private String card_number;
    private String install_status;
    private String instance_id;
    private String validity;

    public String getActivation_status() {
        return activation_status;
    }

    public String getBalance() {
        return balance;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getInstall_status() {
        return install_status;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public String getValidity() {
        return validity;
    }

    public void setActivation_status(String activation_status) {
        this.activation_status = activation_status;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setInstall_status(String install_status) {
        this.install_status = install_status;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
