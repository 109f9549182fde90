/*
 * Builds notice text from string resources; the title fills the format with the app's label first
 * and the update's version name second.
 */
package com.meizu.update.service;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.util.Utility;

/**
 * Texts of the update's notices.
 */
public class NotifyManager {
    public static String getNotifyTitle(UpdateInfo info, Context context) {
        return String.format(context.getString(R.string.mzuc_notify_title_s), Utility.getAppName(context), info.mVersionName);
    }
}
