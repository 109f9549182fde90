package com.meizu.tsmcommon.bean;

/** The target (instance) id that a request input carries. */
public class TargetIdBean {
    public String target_id;
}
