/*
 * Read-only view of a card fee and promotion reply with activity amount, description and flag,
 * card id, card switch status, and charge amount and description. With no setters or constructor
 * arguments, the fields can only be filled from outside this class; otherwise every getter returns
 * null.
 */
package com.meizu.cardwallet.data.snbdata;

public class GetCardfeeAndPromotionResp {
    private String activity_amount;
    private String activity_desc;
    private String activity_flag;
    private String card_id;
    private String card_switch_status;
    private String charge_amount;
    private String charge_desc;

    public String getActivity_amount() {
        return activity_amount;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public String getActivity_flag() {
        return activity_flag;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCard_switch_status() {
        return card_switch_status;
    }

    public String getCharge_amount() {
        return charge_amount;
    }

    public String getCharge_desc() {
        return charge_desc;
    }
}
