package com.meizu.account.data.entity;

import java.io.Serializable;

/**
 * The account name and password of the last sign-in, kept through SerializeEntity for token
 * renewal.
 */
public class AccountInfo implements Serializable {

    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
