package com.meizu.wear.notification.model;

/**
 * The base for list rows, where type holds one of the three TYPE_ constants.
 */
public class BaseItem {
    public static final int TYPE_INTRODUCE_ITEM = 0;
    public static final int TYPE_APP_ITEM = 1;
    public static final int TYPE_LUCKY_MONEY_ITEM = 2;


     public int type;
}
