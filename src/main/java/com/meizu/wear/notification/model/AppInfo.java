/*
 * Holds one app's package, label, icon and sync flag for the notification app list. The pinyin
 * form of the label is computed whenever the title is set through setTitle. setTitle needs a
 * non-null title because it converts it with toString.
 */
package com.meizu.wear.notification.model;

import android.graphics.drawable.Drawable;

import com.meizu.wear.notification.utils.HanziToPinyin;

public class AppInfo {
    public String packageName;
    public CharSequence title;
    public Drawable icon;
    public boolean enabled;
    public String pinyin;

    public void setTitle(CharSequence title){
        this.title = title;
        pinyin = HanziToPinyin.getInstance().toPinyin(this.title.toString());
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public CharSequence getTitle() {
        return title;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "mPackageName='" + packageName + '\'' +
                ", mTitle=" + title +
                ", isEnabled=" + enabled +
                '}';
    }
}
