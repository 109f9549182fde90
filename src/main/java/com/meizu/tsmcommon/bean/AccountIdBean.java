package com.meizu.tsmcommon.bean;

/** The account id that a request input carries. */
public class AccountIdBean {
    public String account_id;
}
