/*
 * Turns marker files under a fixed external-storage debug directory into static switches that
 * other code reads. loadDebugFlags sets every switch in one pass. Boolean fields come from
 * fileExists on a marker path, and integer fields come from the name of the first entry inside a
 * marker directory. init and initAsync both just run loadDebugFlags; initAsync does it on an
 * AsyncTask so the file-system checks leave the calling thread. The fields that loadDebugFlags
 * assigns keep their values until the next load.
 */
package com.meizu.mznfcpay.common.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.mzpay.log.MPLog;

import java.io.File;

public class DbgUtils {
    public static boolean debugSmsSendFail;
    public static boolean debugDataFake;
    /**
     * Starts at -1. loadDebugFlags replaces it from the first entry name under the
     * deleteToolsDelType directory, passing -1 as the last argument.
     */
    public static int deleteToolsDelType = -1;
    public static boolean debugResetSeFail;

    public static boolean debugFormatCardsFail;
    public static boolean debugFormatSeFail;
    public static int eidExpireType;
    public static boolean skipEidLivingFace;
    public static boolean eidFaceJpg;
    public static boolean debugRevoked;

    public static boolean debugBusShiftIn;
    public static boolean debugBusShiftOut;
    public static boolean debugBusShiftFail;
    public static boolean debugPayCodeList;
    public static boolean debugNoPwd;
    public static boolean debugSeFull;
    public static boolean debugExportSdkSkipDelete;
    public static boolean debugCardSync;
    public static boolean debugBusDupC;

    public static boolean debugRechargeUi;
    public static boolean ignoreMotLimit;
    @SuppressLint("SdCardPath")
    public static boolean fileExists(String path) {
        File f = new File(path);
        return f.exists();
    }

    public static boolean debugTester;
    public static boolean debugDev;
    /**
     * Returns the name of the first non-null entry that listFiles reports. It returns null when
     * the path is missing, is not a directory, cannot be listed or is empty. listFiles gives no
     * ordering guarantee, so a directory holding several entries may yield any of them; keeping
     * one entry per directory makes the result predictable.
     */
    public static String firstEntryName(String dir) {
        File d = new File(dir);
        if (d.exists() && d.isDirectory()) {
            File[] files = d.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f != null)
                        return f.getName();
                }
            }
        }
        return null;
    }

    /**
     * Runs init on an AsyncTask worker so the marker checks, which hit the disk, stay off the
     * caller's thread. The method returns before any flag is updated, so code that reads flags
     * right after the call may still see old values.
     */
    public static void initAsync(final Context context) {
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                init(context);
                return null;
            }
        }.execute();
    }

    public static void init(Context context) {
        loadDebugFlags(context);
    }

    public static boolean debugConsume;
    public static boolean debugUnionPay;
    public static boolean debugImgAd;
    public static boolean forceMatchUid;
    public static boolean debugOpenFail;
    public static boolean debugDeleteFail;
    public static int debugOtaAbortStep = -1;
    public static int abfType;
    public static int eidAbfType;
    public static boolean debugBusBuyUi;
    public static boolean debugBusBuy;
    public static boolean debugBusBuyIssueFail;
    public static boolean debugBusBuyRechargeFail;
    public static boolean debugBusBuyPayFail;
    public static boolean debugBusApdu;
    public static boolean debugBusShiftUi;
    public static boolean debugBusDelete;
    public static boolean debugBusDeleteUi;
    public static boolean debugBusDeleteFail;
    public static boolean debugDeleteBusByMzPay;
    public static boolean debugPay;
    public static boolean debugPayRet;
    public static boolean debugEntranceUi;
    public static boolean debugEidUi;
    public static boolean debugEidCfUi;
    public static boolean debugCard4;
    public static boolean debugUpbc;
    public static boolean debugSeReset;
    /**
     * Not assigned by loadDebugFlags. When it is non-empty, PhoneUtilsExt.getDeviceId returns it
     * in place of the IMEI.
     */
    public static String debugImeiOverride;
    public static String debugTextOverride;
    /**
     * The context argument is not used. Every value assigned here comes from a fixed path under
     * /sdcard/00mp.
     */
    public static void loadDebugFlags(Context context) {
        debugSmsSendFail               = fileExists("/sdcard/00mp/dbgSmsSendFail");
        debugDataFake                  = fileExists("/sdcard/00mp/newHome/dataFake");
        // The number is carried in a file name, not in file contents. For example, an empty file
        // named 10 inside abf/ gives the name "10", which StringParser.parseIntOrDefault receives
        // together with 2 and the current abfType.
        abfType                        = StringParser.parseIntOrDefault(firstEntryName("/sdcard/00mp/abf/"), 2, abfType);
        debugDev                       = fileExists("/sdcard/00mp/dev");
        forceMatchUid                  = fileExists("/sdcard/00mp/forceMatchUID");
        // Unlike abfType and eidAbfType, which pass their own current value as the last argument,
        // this field, eidExpireType and deleteToolsDelType pass a constant.
        debugOtaAbortStep              = StringParser.parseIntOrDefault(firstEntryName("/sdcard/00mp/dbgOtaAbort_on_step/"), 10, -1);
        eidAbfType                     = StringParser.parseIntOrDefault(firstEntryName("/sdcard/00mp/eid/abf/"), 2, eidAbfType);

        debugResetSeFail               = fileExists("/sdcard/00mp/dbgResetSEFail");
        debugFormatCardsFail           = fileExists("/sdcard/00mp/dbgFormatCardsFail");
        debugFormatSeFail              = fileExists("/sdcard/00mp/dbgFormatSEFail");
        debugCardSync                  = fileExists("/sdcard/00mp/dbgCardSync");
        debugRechargeUi                = fileExists("/sdcard/00mp/dbgRechargeUI");
        debugEidUi                     = fileExists("/sdcard/00mp/eid/dbgEIDUI");
        debugEidCfUi                   = fileExists("/sdcard/00mp/eid/dbgEIDCFUI");
        skipEidLivingFace              = fileExists("/sdcard/00mp/eid/eidSkipLivingFace");
        // eidFace.jpg is tested for existence only, like the other markers; no image data is read
        // here.
        eidFaceJpg                     = fileExists("/sdcard/00mp/eid/eidFace.jpg");
        debugOpenFail                  = fileExists("/sdcard/00mp/eid/dbgopenfail");
        debugDeleteFail                = fileExists("/sdcard/00mp/eid/dbgdeletefail");
        debugRevoked                   = fileExists("/sdcard/00mp/eid/dbgRevoked");
        eidExpireType                  = StringParser.parseIntOrDefault(firstEntryName("/sdcard/00mp/eid/expireType/"), 10, 0);
        deleteToolsDelType             = StringParser.parseIntOrDefault(firstEntryName("/sdcard/00mp/deleteToolsDelType/"), 10, -1);
        debugPayCodeList               = fileExists("/sdcard/00mp/dbgPayCodeList");

        debugBusDupC                   = fileExists("/sdcard/00mp/dbgBusDupC");
        debugNoPwd                     = fileExists("/sdcard/00mp/noPwd");
        debugBusApdu                   = fileExists("/sdcard/00mp/dbgBusApdu");
        debugSeFull                    = fileExists("/sdcard/00mp/seFull");

        debugBusShiftUi                = fileExists("/sdcard/00mp/dbgBusShiftUI");
        debugBusShiftIn                = fileExists("/sdcard/00mp/dbgBusShiftIn");
        debugBusShiftOut               = fileExists("/sdcard/00mp/dbgBusShiftOut");
        debugBusShiftFail              = fileExists("/sdcard/00mp/dbgBusShiftFail");
        debugBusDeleteUi               = fileExists("/sdcard/00mp/dbgBusDeleteUI");
        // Turning on the bus-delete UI marker also forces debugBusDelete on, whether or not
        // dbgBusDelete exists.
        debugBusDelete                 = debugBusDeleteUi ? true : fileExists("/sdcard/00mp/dbgBusDelete");
        debugBusDeleteFail             = fileExists("/sdcard/00mp/dbgBusDeleteFail");
        debugDeleteBusByMzPay          = fileExists("/sdcard/00mp/dbgDeleteBusByMzPay");
        debugImgAd                     = fileExists("/sdcard/00mp/dbgImgAD");
        debugPay                       = fileExists("/sdcard/00mp/dbgPay");
        debugPayRet                    = fileExists("/sdcard/00mp/dbgPayRet");
        debugConsume                   = fileExists("/sdcard/00mp/dbgConsume");
        debugCard4                     = fileExists("/sdcard/00mp/dbgCard4");
        debugEntranceUi                = fileExists("/sdcard/00mp/dbgEntranceUI");
        debugBusBuyUi                  = fileExists("/sdcard/00mp/dbgBusBuyUI");
        debugBusBuy                    = fileExists("/sdcard/00mp/dbgBusBuy");
        debugBusBuyPayFail             = fileExists("/sdcard/00mp/dbgBusBuyPayFail");
        debugBusBuyIssueFail           = fileExists("/sdcard/00mp/dbgBusBuyIssueFail");
        debugBusBuyRechargeFail        = fileExists("/sdcard/00mp/dbgBusBuyRechargeFail");
        debugUnionPay                  = fileExists("/sdcard/00mp/dbgUnionPay");
        debugUpbc                      = fileExists("/sdcard/00mp/dbgUPBC");
        debugExportSdkSkipDelete       = fileExists("/sdcard/00mp/dbgExportSDKSkipDelete");

        debugTester                    = fileExists("/sdcard/00mp/tester");
        // This only ever sets MPLog.debugEnabled to true. Removing both markers and reloading
        // leaves logging as it was.
        if (debugDev || debugTester) {
            MPLog.debugEnabled = true;
        }
        debugSeReset = fileExists("/sdcard/00mp/dbgSeReset");
    }
}
