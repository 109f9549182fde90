/*
 * Collects launch options in a LaunchRequest through chained setters. buildIntent turns them into
 * an Intent for HealthBaseActivity that names the fragment to show, its arguments, title and
 * status-bar style. launch builds that intent and, if request.fragment is set, starts it through
 * that fragment for a result with request.requestCode; otherwise it starts it from the context.
 */
package com.meizu.wearable.health.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meizu.wearable.health.ui.activity.HealthBaseActivity;

public class HealthLaunchUtils {
    public final LaunchRequest request;
    public final Context context;

    public HealthLaunchUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must be non-null.");
        }
        this.context = context;
        this.request = new LaunchRequest();
    }

    /**
     * Fields without a setter here (fragmentArgs, flags, fragment, requestCode, extras) are set
     * directly on request before launch.
     */
    public static class LaunchRequest {
        public String fragmentName;
        public Bundle fragmentArgs;
        public CharSequence title;
        public String titlePackageName;
        public int titleResId;
        public int flags;
        public Fragment fragment;
        public int requestCode;
        public Bundle extras;
        public boolean whiteStatusBar;
    }

    public HealthLaunchUtils setTitleResId(int titleResId) {
        return setTitle(null, titleResId);
    }

    public HealthLaunchUtils setWhiteStatusBar(boolean whiteStatusBar) {
        request.whiteStatusBar = whiteStatusBar;
        return this;
    }

    public HealthLaunchUtils setFragment(String fragmentName) {
        request.fragmentName = fragmentName;
        return this;
    }

    /**
     * Clears any text title so one set earlier by setTitle(CharSequence) does not also travel.
     * That other setter leaves the resource id in place.
     */
    public HealthLaunchUtils setTitle(String titlePackageName, int titleResId) {
        request.titlePackageName = titlePackageName;
        request.titleResId = titleResId;
        request.title = null;
        return this;
    }

    public HealthLaunchUtils setTitle(CharSequence title) {
        request.title = title;
        return this;
    }

    public final void applyExtras(Intent intent) {
        if (request.extras != null) {
            // replaceExtras swaps in the whole bundle. applyExtras runs before the putExtra calls,
            // so the keys below override same-named entries in extras.
            intent.replaceExtras(request.extras);
        }
    }

    public Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        applyExtras(intent);
        intent.setClass(context, HealthBaseActivity.class);
        // An empty or null fragment name throws here, after the extras and target class are
        // already set on the intent.
        if (TextUtils.isEmpty(request.fragmentName)) {
            throw new IllegalArgumentException("Destination fragment must be set");
        }
        intent.putExtra(EXTRA_SHOW_FRAGMENT, request.fragmentName);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, request.fragmentArgs);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE_RES_PACKAGE_NAME, request.titlePackageName);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE_RESID, request.titleResId);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_TITLE, request.title);

        intent.putExtra(CHART_FRAGMENT_STATUS_BAR_STYLE, request.whiteStatusBar);
        // Zero means no flags; nonzero values are added to the intent's flags rather than
        // replacing them.
        if (request.flags != 0) {
            intent.addFlags(request.flags);
        }
        return intent;
    }

    public void launch() {
        final Intent intent = buildIntent();
        if (request.fragment != null) {
            startFragmentForResult(request.fragment, intent, request.requestCode);
        } else {
            startActivity(intent);
        }
    }

    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }

    public final void startFragmentForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Keys under which buildIntent stores the request; the receiving side must read the same
     * strings.
     */
    public static final String EXTRA_SHOW_FRAGMENT = ":health:show_fragment";
    public static final String EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":health:show_fragment_args";
    public static final String EXTRA_SHOW_FRAGMENT_TITLE_RES_PACKAGE_NAME = ":health:show_fragment_title_res_package_name";
    public static final String EXTRA_SHOW_FRAGMENT_TITLE_RESID = ":health:show_fragment_title_resid";
    public static final String EXTRA_SHOW_FRAGMENT_TITLE = ":health:show_fragment_title";
    public static final String CHART_FRAGMENT_STATUS_BAR_STYLE = ":health:chart_fragment_status_bar_style";
}
