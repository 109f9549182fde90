/*
 * Gathers a feedback submission into a fixed 23-slot string array and hands it to
 * FckSubmitDataNet. submit() takes the app name and version from AppUtils and fixes the category,
 * question type, sid and last flag. createSubmitParams() adds device data: root state, IMEI,
 * model, firmware, account token, serial number, baseband versions and build ids. The slot order
 * matches the path and field order of Api.postFckData.
 */
package com.meizu.feedback.helper;

import android.content.Context;

import com.meizu.feedback.account.MzAccountAuthHelper;
import com.meizu.feedback.net.FckSubmitDataNet;
import com.meizu.feedback.net.IRxSubscriber;
import com.meizu.feedback.utils.AppUtils;
import com.meizu.feedback.utils.PackageUtils;
import com.meizu.feedback.utils.SystemPropertiesUtils;
import com.meizu.feedback.utils.reflect.ReflectUtils;

public class SubmitHelper extends BaseHelper {
    public SubmitHelper(Context context) {
        super(context);
    }

    /**
     * Returns true on every path, so the result says nothing about the server's reply. The id
     * argument becomes the rid, and the current version code fills both the version-code slot and
     * the installed-package slot.
     */
    public static boolean submit(Context context, String problemDescription, String contact, int id, IRxSubscriber subscriber) {
        String[] params = SubmitHelper.createSubmitParams(context, 0, id, problemDescription, contact, 2, AppUtils.getAppName(context),
                    AppUtils.getVersionName(context), String.valueOf(AppUtils.getVersionCode(context)), String.valueOf(AppUtils.getVersionCode(context)), 333, 1);
        // 上传数据
        FckSubmitDataNet fckSubmitDataNet = new FckSubmitDataNet();
        fckSubmitDataNet.loadData(subscriber, params);
        return true;
    }
    public static String[] createSubmitParams(Context context, int categoryId, int rid, String problemDescription, String phoneNumber, int qaType,
                                               String appName, String versionName, String versionCode, String installedApkVersion, int sid,int isFromFlyme) {
        // Slot 9, location, is always an empty string. Any other slot can be null if its source
        // returns null, since nothing here replaces nulls.
        String[] params = new String[23];
        // 获取root状态
        boolean isRoot = ReflectUtils.doCheckRootState(context);
        String isRootString;
        if (isRoot) {
            isRootString = "2";
        } else {
            isRootString = "1";
        }
        String phoneNo = ReflectUtils.getIMEI();
        String appVersionStr = String.valueOf(PackageUtils.getAppVersionCode(context));

        // Example: submit(ctx, text, contact, 5, s) puts "0" and "5" here, then "2" at slot 12,
        // "333" at slot 19 and "1" at slot 20.
        params[0] = String.valueOf(categoryId);
        params[1] = String.valueOf(rid);
        params[2] = problemDescription;
        params[3] = phoneNumber;
        params[4] = appName;// 第三方
        params[5] = versionName;
        params[6] = versionCode;
        params[7] = appVersionStr;
        params[8] = installedApkVersion;// 安装包版本号
        params[9] = "";//location 地点
        params[10] = isRootString;
        params[11] = phoneNo;
        params[12] = String.valueOf(qaType);

        params[13] = SystemPropertiesUtils.getMobileName();// 设备机型
        params[14] = SystemPropertiesUtils.getFirmware();// build版本

        params[15] = MzAccountAuthHelper.getHttpToken();
        params[16] = SystemPropertiesUtils.getSn(context);// SN号

        params[17] = SystemPropertiesUtils.getGsmBaseBand();// GSM 基带版本
        params[18] = SystemPropertiesUtils.getCDMABaseBand();// CDMA 基带版本

        params[19] = String.valueOf(sid);// 设备sid
        params[20] = String.valueOf(isFromFlyme);

        params[21] = SystemPropertiesUtils.getBuildId();//全量版本号
        params[22] = SystemPropertiesUtils.getFlymeVersionId();//flymeVersionId
        return params;
    }

    @Override
    public String initName() {
        return "SubmitHelper";
    }
}
