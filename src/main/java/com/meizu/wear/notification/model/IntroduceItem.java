package com.meizu.wear.notification.model;

/**
 * A list row of type TYPE_INTRODUCE_ITEM that carries explanatory text.
 */
public class IntroduceItem extends BaseItem{
    public String introduceText;

    public IntroduceItem(){
        type = TYPE_INTRODUCE_ITEM;
    }
}
