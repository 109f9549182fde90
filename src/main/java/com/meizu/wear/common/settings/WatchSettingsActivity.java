/*
 * Hosts one settings fragment in a single container, with its class taken from the activity's
 * manifest meta-data or from the launching intent's component class. onCreate reads the meta-data
 * name first, then reads the intent through the overridden getIntent. When a fragment class is
 * known, getIntent adds that name and a copy of the args holding the original intent. The named
 * fragment is checked, titled from intent extras and swapped into the container. The fields
 * fragmentClassName, titleResId and title are shared state, so the meta-data read must come before
 * getIntent, and setTitleFromIntent before replaceFragment.
 */
package com.meizu.wear.common.settings;

import com.meizu.wear.common.R;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.wear.base.BaseActivity;

import flyme.support.v7.app.ActionBar;

import timber.log.Timber;

public class WatchSettingsActivity extends BaseActivity  {

    public String fragmentClassName;
    public int titleResId;
    public CharSequence title;
    public boolean useWhiteTheme;


    /**
     * The meta-data name wins; otherwise the component's class name is returned only when it
     * differs from this activity's runtime class, else null.
     */
    public final String getFragmentClassName(Intent intent) {
        if (fragmentClassName != null) {
            return fragmentClassName;
        }

        String cn = intent.getComponent().getClassName();
        return !cn.equals(getClass().getName()) ? cn : null;
    }

    public final void showInitialFragment(String initialFragment, Intent intent) {
        // A null or rejected name leaves the container empty and the title unchanged.
        if (initialFragment != null && isValidFragment(initialFragment, intent)) {
            setTitleFromIntent(intent);

            Bundle args = intent.getBundleExtra(":settings:show_fragment_args");
            replaceFragment(initialFragment, args);
        }
    }

    private boolean isValidFragment(String fragmentName, Intent intent) {
        // The activity's own fragment is accepted as is; any other name must load, without
        // initialization, as a WatchSettingsBaseFragment or WatchSettingsBasePreferenceFragment
        // subclass.
        if (fragmentName.equals(getFragmentClassName(intent))) {
            return true;
        }
        try {
            Class<?> cls = Class.forName(fragmentName, false, getClassLoader());
            return WatchSettingsBaseFragment.class.isAssignableFrom(cls)
                    || WatchSettingsBasePreferenceFragment.class.isAssignableFrom(cls);
        } catch (ClassNotFoundException e) {
            Timber.tag("WatchSettingsActivity").d("Cannot find fragment class: %s", fragmentName);
            return false;
        }
    }

    /**
     * A positive resource id extra takes precedence over the plain title extra; an id of 0 or a
     * missing one (-1) takes the text branch.
     */
    public final void setTitleFromIntent(Intent intent) {
        final int initialTitleResId = intent.getIntExtra(":settings:show_fragment_title_resid", -1);
        if (initialTitleResId > 0) {
            titleResId = initialTitleResId;
            title = null;

            final String initialTitleResPackageName = intent.getStringExtra(
                    ":settings:show_fragment_title_res_package_name");
            // With a package name extra, the id is resolved against that app's resources and kept
            // only as text, so titleResId becomes -1.
            if (initialTitleResPackageName != null) {
                PackageManager packageManager = getPackageManager();
                Resources res = null;
                try {
                    res = packageManager.getResourcesForApplication(initialTitleResPackageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // If the package lookup failed, nothing is set and titleResId stays positive with
                // title null, so the breadcrumb later uses the id in this app's resources.
                if (res != null) {
                    title = res.getText(titleResId);
                    setTitle(title);
                    titleResId = -1;
                }
            } else {
                setTitle(titleResId);
            }
        } else {
            titleResId = -1;
            CharSequence initialTitle = intent.getStringExtra(":settings:show_fragment_title");
            if (initialTitle == null) {
                // Falls back to the activity's current title when no title extra is present.
                initialTitle = getTitle();
            }
            title = initialTitle;

            setTitle(title);
        }
    }

    public final void replaceFragment(String fragmentName, Bundle args) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentFactory fragmentFactory = fragmentManager.getFragmentFactory();
        // Built through the manager's factory with this activity's class loader, so any class name
        // that loads can be instantiated.
        Fragment f = fragmentFactory.instantiate(getClassLoader(), fragmentName);
        f.setArguments(args);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, f);
        // A resource id beats text, and -1 marks the id as unused; with neither set, no breadcrumb
        // title is given.
        if (titleResId > 0) {
            transaction.setBreadCrumbTitle(titleResId);
        } else if (title != null) {
            transaction.setBreadCrumbTitle(title);
        }
        // Allows the commit even after state has been saved, at the cost of the change possibly
        // being lost on restore.
        transaction.commitAllowingStateLoss();
    }

    // Passes the fragment class name and the original intent on to the fragment through the extras.
   @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        String fragmentName = getFragmentClassName(intent);
        if (fragmentName != null) {
            // Works on a copy, so the intent stored by the activity keeps its original extras.
            Intent modIntent = new Intent(intent);
            modIntent.putExtra(":settings:show_fragment", fragmentName);
            Bundle args = intent.getBundleExtra(":settings:show_fragment_args");
            if (args != null) {
                // Copies the args so adding the "intent" entry does not change the bundle inside
                // the original intent.
                args = new Bundle(args);
            } else {
                args = new Bundle();
            }
            args.putParcelable("intent", intent);
            modIntent.putExtra(":settings:show_fragment_args", args);
            return modIntent;
        }
        return intent;
    }

    public void initActionBar(){
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
            // Opaque black.
            actionBar.setTitleTextColor(0xff000000);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getIntent, because getFragmentClassName reads fragmentClassName.
        loadFragmentClassFromMetadata();

        Intent intent = getIntent();
        useWhiteTheme = intent.getBooleanExtra(":settings:use_white_theme", false);
        // Applied before setContentView so the layout inflates with this theme.
        setTheme(R.style.WhiteSettingTheme);
        // Read from the modified intent, so a meta-data or component class name fills it even when
        // the launcher gave none.
        String initialFragmentName = intent.getStringExtra(":settings:show_fragment");
        setContentView(R.layout.watch_settings_activity);
        showInitialFragment(initialFragmentName, intent);
        initActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The up button closes the activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void loadFragmentClassFromMetadata() {
        try {
            ActivityInfo activityInfo = getPackageManager()
                    .getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = activityInfo.metaData;
            if (metaData == null) {
                return;
            }

            fragmentClassName = metaData.getString("com.meizu.wear.settings.FRAGMENT_CLASS");
        } catch (PackageManager.NameNotFoundException e) {
            Timber.tag("WatchSettingsActivity").d("Cannot get Metadata for: %s", getComponentName().toString());
        }
    }


    /**
     * Works only after setContentView, since it looks up the fragment container.
     */
    public void setContentFitsSystemWindows(boolean fitSystemWindows) {
        findViewById(R.id.fragment_container).setFitsSystemWindows(fitSystemWindows);
    }
}
