/*
 * Static helpers for the watch settings screens, covering network time, activity and dialog setup,
 * usage reporting and package checks. They share no state. reportEvent forwards to onEvent, which
 * reports to the usage-stats proxy and then logs through Logger, so that debug line follows
 * Logger's enabled flag.
 */
package com.meizu.wear.watchsettings.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.SntpClient;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.common.app.LoadingDialog;
import com.meizu.overscroll.OverScrollDecoratorHelper;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.common.settings.WatchSettingsActivity;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.AppCompatPreferenceActivity;
import flyme.support.v7.widget.MzRecyclerView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class WatchSettingsUtils {

    public static long getNetworkTime() {
        // 从NTP服务器获取时间
        SntpClient client = new SntpClient();
        if (client.requestTime("cn.pool.ntp.org",10000)) {
            //获取返回时间
            long time = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
            String msg = "getNetworkTime:" + new Date(time).toString();
            Timber.tag("WatchSettingsUtils").d(msg);
            return time;
        }
        // Zero means the request with its 10000 ms timeout did not succeed.
        return 0;
    }

    public static void setupActivity(Context context) {
        ActionBar actionBar = null;
        // Hides the support action bar for either activity kind; any other context is left
        // unchanged.
        if (context instanceof AppCompatActivity) {
            actionBar = ((AppCompatActivity) context).getSupportActionBar();
            ((WatchSettingsActivity)context).setContentFitsSystemWindows(false);
        } else if (context instanceof AppCompatPreferenceActivity) {
            actionBar = ((AppCompatPreferenceActivity) context).getSupportActionBar();
        }
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public static void openMarket(Context ctx, String packageName) {
        try {
            Uri mUri = Uri.parse(String.format("market://details?id=%s", packageName));
            ctx.startActivity(new Intent(Intent.ACTION_VIEW, mUri));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(String pageName, String dimension, String name, Object value) {
        onEvent(pageName, dimension, name, value);
    }

    public static void onEvent(String pageName, String dimension, String name, Object value) {
        // The map is omitted only when both name and value are null; otherwise a single-entry map
        // is sent, so a null value becomes the string "null".
        if (name == null && value == null) {
            UsageStatsProxy3.getInstance().onEvent(dimension, pageName, null);
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put(name, String.valueOf(value));
            UsageStatsProxy3.getInstance().onEvent(dimension, pageName, params);
        }
        Logger.logDebug("WatchSettingsUtils", "onEvent pageName:"+ pageName + ", event:"+  dimension +
                ", paramsKey:"+ name + ", value:"+value);
    }

    /**
     * Only the two recycler view kinds get over-scroll; any other view is ignored.
     */
    public static void enableOverScroll(View view) {
        if (view instanceof RecyclerView) {
            OverScrollDecoratorHelper.createForRecyclerView((RecyclerView) view,0);
        } else if (view instanceof MzRecyclerView) {
            OverScrollDecoratorHelper.createForMzRecyclerView((MzRecyclerView) view,0);
        }
    }

    public static LoadingDialog showLoadingDialog(Context context, String title, int titleResId, String msg, int msgResId, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        // A positive resource id wins over the text, and the text is used only when non-empty;
        // with neither, no title or message is set.
        if (titleResId > 0) {
            dialog.setTitle(titleResId);
        } else if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        if (msgResId > 0) {
            dialog.setMessage(msgResId);
        } else if (!TextUtils.isEmpty(msg)) {
            dialog.setMessage(msg);
        }

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * Returns true when the package manager finds the package info; any exception, such as an
     * unknown package, yields false.
     */
    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e ) {
        }
        return false;
    }

    public static boolean isForgetPasswordEnabled() {
        return false;
    }
}
