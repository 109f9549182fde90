/*
 * Reads an UpdateInfo's type and download URL when Constants.D is set, and walks its description
 * lines when Constants.V is set.
 */
package com.meizu.cardwallet.utils;

import com.meizu.cardwallet.Constants;
import com.unionpay.tsmservice.data.UpdateInfo;

public class UpayLogPrinter {

    public static void printUpdateInfo(UpdateInfo updateInfo) {
        if (Constants.D) {
            new StringBuilder().append("update type = ").append(updateInfo.getType());
            new StringBuilder().append("update download url = ").append(updateInfo.getDownloadUrl());
        }

        if(Constants.V) {
            String[] desc = updateInfo.getDesc();
            // A null description array is skipped.
            if(desc != null) {
                for (String str : desc) {
                }
            }
        }
    }
}
