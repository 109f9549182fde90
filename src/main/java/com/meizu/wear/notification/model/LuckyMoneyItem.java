package com.meizu.wear.notification.model;

/**
 * A list row of type TYPE_LUCKY_MONEY_ITEM that carries one enabled flag.
 */
public class LuckyMoneyItem extends BaseItem {

    public boolean enabled;
    public LuckyMoneyItem(){
        type = TYPE_LUCKY_MONEY_ITEM;
    }
}
