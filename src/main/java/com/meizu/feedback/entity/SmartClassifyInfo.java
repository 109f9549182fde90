package com.meizu.feedback.entity;

import java.io.Serializable;

/**
 * The category that the server suggests for a feedback text: its id and name.
 */
public class SmartClassifyInfo implements Serializable {
    private int cid;
    private String cname;

    public int getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }
}
