package com.meizu.wear.notification.model;

/**
 * A list row of type TYPE_APP_ITEM that wraps one AppInfo.
 */
public class AppListItem extends BaseItem {
    public AppInfo appInfo;

    public AppListItem(){
        type = TYPE_APP_ITEM;
    }
}
