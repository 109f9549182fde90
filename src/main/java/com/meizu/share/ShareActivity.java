/*
 * Reads the intent to share and the panel options from its own launch intent, builds the target
 * list through the finder (filter, then usage sort), and shows it in the share view. The package
 * monitor calls loadTargets again whenever packages change, so the same finder rebuilds the grid;
 * it is registered at the end of onCreate and unregistered in onDestroy. When a callback sender is
 * present, a tap sends the chosen intent back through it and closes the panel.
 */
package com.meizu.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.meizu.sharewidget.PackageMonitor;
import com.meizu.sharewidget.R;
import com.meizu.sharewidget.ResolveFilter;
import com.meizu.sharewidget.ResolveFinder;
import com.meizu.sharewidget.ShareOnResolveClickListener;
import com.meizu.sharewidget.utils.DisplayResolveInfo;
import com.meizu.sharewidget.utils.ShareWidgetUsageSharedPreferences;
import com.meizu.sharewidget.widget.ShareViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The share panel that ShareActivityStarter opens: lists the apps that take the intent, most used
 * first, and hands the intent to the one chosen. With a callback sender the chosen intent goes to
 * the sender (with the check box's state) instead of being started here. The list follows
 * installs and removals while the panel is open.
 */
public class ShareActivity extends Activity {
    private static final String TAG = "ShareActivity";

    private ShareViewGroup shareView;
    private Intent target;

    /** Every activity that takes the intent, but this app's own. */
    private final ResolveFilter filter = info -> !info.activityInfo.packageName.equals(getPackageName());

    /**
     * Each target gets its own copy of the intent, so one target's intent can change without
     * touching the others or target. Higher counts come first: with 2 for a and 5 for b the
     * comparator gives 5 - 2 = 3, so b goes before a; equal counts keep the query's order, as
     * List.sort is stable.
     */
    private final ResolveFinder finder = (context, intent) -> {
        PackageManager pm = context.getPackageManager();
        List<DisplayResolveInfo> list = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (filter.accept(info)) {
                list.add(new DisplayResolveInfo(info, new Intent(intent), info.loadLabel(pm), info.loadIcon(pm)));
            }
        }
        list.sort((a, b) -> ShareWidgetUsageSharedPreferences.getUsage(context, b.resolveInfo)
                - ShareWidgetUsageSharedPreferences.getUsage(context, a.resolveInfo));
        return list;
    };

    private final PackageMonitor packageMonitor = new PackageMonitor() {
        @Override
        public void onPackageChanged() {
            loadTargets();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_view);
        Intent intent = getIntent();
        // The intent to share is required; without it the panel closes at once and nothing else is
        // set up.
        target = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (target == null) {
            finish();
            return;
        }
        Uri stream = target.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream != null && target.getClipData() == null) {
            // As Android does for a sent stream, the chosen app gets it as clip data too.
            target.setClipData(ClipData.newRawUri(null, stream));
        }
        shareView = findViewById(R.id.share_view);
        String title = intent.getStringExtra(ShareActivityStarter.EXTRA_TITLE);
        shareView.setTitle(title != null ? title : getString(R.string.mz_share_view_title));
        String summary = intent.getStringExtra(ShareActivityStarter.EXTRA_CHECKBOX_SUMMARY);
        shareView.setCheckBox(intent.getBooleanExtra(ShareActivityStarter.EXTRA_CHECKBOX_VISIBLE, false),
                intent.getBooleanExtra(ShareActivityStarter.EXTRA_CHECKBOX_CHECKED, false),
                summary != null ? summary : getString(R.string.mz_share_view_checkbox_text));

        ShareOnResolveClickListener clickListener = new ShareOnResolveClickListener();
        final IntentSender callback = intent.getParcelableExtra(ShareActivityStarter.EXTRA_CALLBACK);
        if (callback != null) {
            // The fill-in intent carries the chosen target and the check box state, which reads
            // false while the box is hidden; the panel closes even when sending fails.
            clickListener.setShareClickListener((chosen, resolveInfo, options, requestCode, flags) -> {
                Intent fillIn = new Intent()
                        .putExtra(Intent.EXTRA_INTENT, chosen)
                        .putExtra("KEY_IS_CHECK_BOX_CHECKED", shareView.isCheckBoxChecked());
                try {
                    callback.sendIntent(this, 0, fillIn, null, null);
                } catch (IntentSender.SendIntentException e) {
                    Log.w(TAG, "callback failed", e);
                }
                finish();
            });
        }
        shareView.setOnResolveClickListener(clickListener);
        loadTargets();
        packageMonitor.register(this);
    }

    /**
     * Any error from the query is logged and the grid keeps its last list, so a failure during a
     * package change does not close the panel.
     */
    private void loadTargets() {
        try {
            shareView.setTargets(target, finder.queryTargets(this, target));
        } catch (Exception e) {
            Log.w(TAG, "query targets failed", e);
        }
    }

    @Override
    protected void onDestroy() {
        packageMonitor.unregister();
        super.onDestroy();
    }
}
