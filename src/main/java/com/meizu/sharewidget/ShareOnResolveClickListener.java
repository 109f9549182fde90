/*
 * Launches the share target a user picked. It copies a launch intent, sets its flags and an
 * explicit component, records usage, and sets RESULT_OK on the activity. It then either hands the
 * intent to a registered ShareViewGroup click listener or starts the activity itself. When it
 * starts the activity, it may first send a local delete-after-share broadcast and may finish the
 * activity afterwards.
 */
package com.meizu.sharewidget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meizu.sharewidget.utils.DisplayResolveInfo;
import com.meizu.sharewidget.utils.ShareWidgetUsageCollector;
import com.meizu.sharewidget.utils.ShareWidgetUsageSharedPreferences;
import com.meizu.sharewidget.widget.ShareViewGroup;

public class ShareOnResolveClickListener implements OnResolveClickListener {
    public ShareViewGroup.OnShareClickListener shareClickListener;

    @Override
    public void onResolveClick(Activity activity, Intent originIntent, final DisplayResolveInfo target,
            boolean fromChooser, boolean requestSetting, boolean needBroadCast) {

        // Returns with nothing done, not even usage recording or setResult, when there is no
        // activity or target or the activity is already finishing.
        if (activity == null || target == null || activity.isFinishing()) {
            return;
        }

        // Copies the target's resolved intent when it has one, and otherwise the caller's intent,
        // so the flag changes below leave both originals untouched.
        Intent intent = new Intent(target.resolvedIntent != null ? target.resolvedIntent : originIntent);
        // Masks off only the exclude-from-recents bit and keeps every other flag from the source
        // intent.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        // Pass the target's result back to the original caller.
        if (fromChooser) {
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }

        // set component
        ResolveInfo resolveInfo = target.resolveInfo;
        intent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName,
                resolveInfo.activityInfo.name));

        // update the usage stats.
        ShareWidgetUsageSharedPreferences
            .updateUsage(activity.getApplicationContext(), resolveInfo);

        ComponentInfo componentInfo = resolveInfo.activityInfo != null ?
                resolveInfo.activityInfo : resolveInfo.serviceInfo;
        ShareWidgetUsageCollector.collectShareTarget(activity.getApplicationContext(), componentInfo.name);
        // Set result
        activity.setResult(Activity.RESULT_OK);

        // With a listener set, the intent and ResolveInfo go to it along with a null and two zero
        // arguments, and the broadcast, startActivity and finish steps are all skipped.
        if (shareClickListener != null) {
            shareClickListener.onShareClick(intent, resolveInfo, null, 0, 0);
        } else {
            if (needBroadCast) {
                ShareWidgetUsageCollector.collectDeleteAfterShare(activity.getApplicationContext());
                sendDeleteAfterShareBroadcast(activity.getApplicationContext());
            }

            activity.startActivity(intent);
            if (requestSetting) {
                activity.finish();
            }
        }
    }

    /**
     * The local broadcast reaches only receivers registered with LocalBroadcastManager in this
     * process, and it carries just the action string with no extras.
     */
    public final void sendDeleteAfterShareBroadcast(Context context) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("SHOULD_DELETE_AFTER_SHARE");
        manager.sendBroadcast(intent);
    }

    public void setShareClickListener(ShareViewGroup.OnShareClickListener listener) {
        shareClickListener = listener;
    }
}
