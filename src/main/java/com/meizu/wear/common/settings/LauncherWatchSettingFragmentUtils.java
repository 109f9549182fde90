/*
 * Opens WatchSettingsActivity on a named settings fragment through a one-shot fluent builder. The
 * chained setters write into a single LaunchRequest, buildIntent turns that request into an intent
 * carrying ":settings:" extras, and launch starts it. When a target fragment was given, the
 * activity is started from that fragment for a result; otherwise it is started from the stored
 * context. Each instance may call launch only once.
 */
package com.meizu.wear.common.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

public class LauncherWatchSettingFragmentUtils{
    public final Context context;
    public final LaunchRequest request;
    /**
     * Set by launch before the intent is built, so a launch that fails on a missing fragment name
     * still marks this instance as used.
     */
    public boolean launched;

    public static class LaunchRequest {
        public int requestCode;
        public Fragment fragment;
        public String fragmentName;
        public int flags;
        public Bundle fragmentArgs;
        public Bundle extras;
        public String titleResPackageName;
        public int titleResId;
        public CharSequence titleText;
        public boolean useWhiteTheme;
    }

    public LauncherWatchSettingFragmentUtils(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must be non-null.");
        }
        this.context = context;
        request = new LaunchRequest();
    }

    public LauncherWatchSettingFragmentUtils setFragmentName(String fragmentName) {
        request.fragmentName = fragmentName;
        return this;
    }

    /**
     * The request code only takes effect when the fragment is non-null; with a null fragment,
     * launch starts from the context and the code is ignored.
     */
    public LauncherWatchSettingFragmentUtils setTargetFragment(Fragment fragment, int requestCode) {
        request.requestCode = requestCode;
        request.fragment = fragment;
        return this;
    }

    public LauncherWatchSettingFragmentUtils setArguments(Bundle args) {
        request.fragmentArgs = args;
        return this;
    }

    public LauncherWatchSettingFragmentUtils setTitle(String packageName, int resid) {
        request.titleResPackageName = packageName;
        request.titleResId = resid;
        // Clears any earlier text title, so only the package name and resource id describe the
        // title.
        request.titleText = null;
        return this;
    }

    public LauncherWatchSettingFragmentUtils setTitleRes(int resId) {
        return setTitle(null, resId);
    }

    public LauncherWatchSettingFragmentUtils setUseWhiteTheme(boolean useWhiteTheme){
        request.useWhiteTheme = useWhiteTheme;
        return this;
    }

    public void launch() {
        if (launched) {
            throw new IllegalStateException("This launcher has already been executed. Do not reuse");
        }
        launched = true;
        Intent intent = buildIntent();
        boolean hasTargetFragment = request.fragment != null;
        if (hasTargetFragment) {
            startFragmentForResult(request.fragment, intent, request.requestCode);
        } else {
            launchActivity(intent);
        }
    }

    /**
     * Throws IllegalArgumentException when the fragment name is null or empty, for example when
     * setFragmentName was never called.
     */
    public Intent buildIntent() {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        // Runs before the putExtra calls because replaceExtras swaps out every existing extra; run
        // afterwards, it would erase the settings keys.
        applyRequestExtras(intent);

        intent.setClass(context, WatchSettingsActivity.class);
        if (TextUtils.isEmpty(request.fragmentName)) {
            throw new IllegalArgumentException("Destination fragment must be set");
        }
        // 添加参数
        intent.putExtra(":settings:show_fragment", request.fragmentName);
        intent.putExtra(":settings:show_fragment_args", request.fragmentArgs);
        intent.putExtra(":settings:show_fragment_title_res_package_name", request.titleResPackageName);
        intent.putExtra(":settings:show_fragment_title_resid", request.titleResId);
        intent.putExtra(":settings:show_fragment_title", request.titleText);
        intent.putExtra(":settings:use_white_theme", request.useWhiteTheme);

        // Adds to the intent's flags rather than replacing them; a value of zero leaves them
        // unchanged.
        intent.addFlags(request.flags);
        return intent;
    }

    public void launchActivity(Intent intent) {
        context.startActivity(intent);
    }

    public final void startFragmentForResult(Fragment targetFragment, Intent intent, int requestCode) {
        targetFragment.startActivityForResult(intent, requestCode);
    }

    public final void applyRequestExtras(Intent intent) {
        if (request.extras != null) {
            intent.replaceExtras(request.extras);
        }
    }

}
