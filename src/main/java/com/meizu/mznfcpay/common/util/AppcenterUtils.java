package com.meizu.mznfcpay.common.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppcenterUtils {

    public static boolean openStoreWithFallback(Context context, String pkg, int requestCode) {
        return openMStoreDetail(context, pkg, requestCode)
                || openMarketDetail(context, pkg, requestCode);
    }

    public static boolean openMarketDetail(Context context,
            String pkg, int requestCode) {
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.meizu.mstore");
        intent.putExtra("source_apkname", context.getPackageName());

        // Resolving first means no intent is started that no activity handles. The false return
        // lets openStoreWithFallback try the next store.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            // startActivityForResult is used only when the context is an Activity and a real
            // request code was given.
            if (context instanceof Activity && requestCode != Integer.MIN_VALUE) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    public static boolean openMStoreDetail(Context context, String pkg, int requestCode) {
        // The caller's package name goes as source_apkname in the query here, but as an intent
        // extra in openMarketDetail.
        Uri uri = Uri.parse(String.format("mstore://details?package_name=%s&source_apkname=%s",
                pkg,
                context.getPackageName()));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            if (context instanceof Activity && requestCode != Integer.MIN_VALUE) {
                Activity activity = (Activity) context;
                activity.startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    public static boolean openStore(Context context, String pkg) {
        return openStoreWithFallback(context, pkg, Integer.MIN_VALUE);
    }
}
