/*
 * Recharge fee and promotion reply with activity amount, description, flag, start and end, plus a
 * recharge amount, all strings. There are only getters, so the fields are set from outside this
 * class or stay null. activity_start and activity_end come back as text and are not parsed as
 * times.
 */
package com.meizu.cardwallet.data.snbdata;

public class GetRechargefeeAndPromotionResp {
    private String activity_amount;
    private String activity_desc;
    private String activity_end;
    private String activity_flag;
    private String activity_start;
    private String recharge_amount;

    public String getActivity_amount() {
        return activity_amount;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public String getActivity_end() {
        return activity_end;
    }

    public String getActivity_flag() {
        return activity_flag;
    }

    public String getActivity_start() {
        return activity_start;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }
}
