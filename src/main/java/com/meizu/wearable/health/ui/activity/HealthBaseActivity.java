/*
 * Hosts a single fragment chosen either by manifest metadata or by the launch component's class
 * name. onCreate reads the metadata first; the overridden getIntent then adds the fragment name
 * and an argument bundle to a copy of the launch intent. On first creation, the fragment is
 * instantiated into fragment_container with a title taken from the intent. On recreation, the
 * fragment manager restores the fragment, so only the title is set up again. Up navigation behaves
 * like back.
 */
package com.meizu.wearable.health.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.wear.base.BaseActivity;
import com.meizu.wearable.health.R;

/**
 * 中转Activity UI，用于显示Intent指定的Fragment。
 *
 */
public class HealthBaseActivity extends BaseActivity {
    private static final String EXTRA_SHOW_FRAGMENT = ":health:show_fragment";

    /* package */
    static final String EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":health:show_fragment_args";
    private static final String EXTRA_SHOW_FRAGMENT_TITLE = ":health:show_fragment_title";
    private static final String EXTRA_SHOW_FRAGMENT_TITLE_RES_PACKAGE_NAME =
            ":health:show_fragment_title_res_package_name";
    private static final String EXTRA_SHOW_FRAGMENT_TITLE_RESID =
            ":health:show_fragment_title_resid";

    private static final String META_DATA_KEY_FRAGMENT_CLASS =
            "com.meizu.wearable.health.FRAGMENT_CLASS";

    /**
     * Fragment class from activity metadata; when present, it takes precedence over the component
     * name.
     */
    public String fragmentClassName;

    /**
     * The fragment to show as the contents of the Activity. If this is provided
     * the Activity will simply display the fragment as its content.
     */
    public String initialFragmentName;

    /**
     * Text title; it is used for the breadcrumb only when titleResId is not positive.
     */
    public CharSequence title;

    /**
     * Title resource id, or -1 when the title is held as text instead.
     */
    public int titleResId;

    /**
     * A null name shows nothing and leaves the title untouched.
     */
    public final void showInitialFragment(String fragmentName, Intent intent) {
        if (fragmentName != null) {
            setupTitle(intent);
            showFragment(fragmentName,
                    intent.getBundleExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS));
        }
    }

    /**
     * Three cases. If a positive resource id is given with a package name, the text is resolved
     * from that package's resources, cached in title, and titleResId is reset to -1. If a positive
     * id is given without a package, the id is used directly. Otherwise the string extra is used,
     * falling back to the activity's own title. If the package cannot be found, the method returns
     * early with title null and titleResId still set, and the action bar title unchanged.
     */
    public final void setupTitle(final Intent intent) {
        // If initial title resource has been specified use it
        final int titleResId = intent.getIntExtra(EXTRA_SHOW_FRAGMENT_TITLE_RESID, -1);
        if (titleResId > 0) {
            this.title = null;
            this.titleResId = titleResId;
            // if initial title resource package has been specified use it
            final String titleResPackageName =
                    intent.getStringExtra(EXTRA_SHOW_FRAGMENT_TITLE_RES_PACKAGE_NAME);
            if (titleResPackageName != null) {
                final PackageManager packageManager = getPackageManager();
                Resources resources = null;
                try {
                    resources =
                            packageManager.getResourcesForApplication(titleResPackageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (resources == null) {
                    return;
                }

                this.title = resources.getText(this.titleResId);
                getSupportActionBar().setTitle(this.title);
                this.titleResId = -1;
            } else {
                getSupportActionBar().setTitle(this.titleResId);
            }
        } else {
            this.titleResId = -1;
            final String initialTitle = intent.getStringExtra(EXTRA_SHOW_FRAGMENT_TITLE);
            this.title = (initialTitle != null) ? initialTitle : getTitle();
            getSupportActionBar().setTitle(this.title);
        }
    }

    /**
     * Creates the fragment through the FragmentFactory, which needs a Fragment subclass with a
     * public no-argument constructor. It replaces the container contents, and its breadcrumb reads
     * the title fields, so setupTitle must run first.
     */
    public final void showFragment(final String fragmentName, final Bundle bundle) {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragmentName);

        fragment.setArguments(bundle);

        final FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        if (fragmentTransaction != null) {
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            if (this.titleResId > 0) {
                fragmentTransaction.setBreadCrumbTitle(this.titleResId);
            } else if (this.title != null) {
                fragmentTransaction.setBreadCrumbTitle(this.title);
            }
            fragmentTransaction.commit();
        }
    }

    public final void setupActionBar() {
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Without metadata, a component class that differs from the running activity's class is
     * treated as the fragment name; if the component is this activity itself, the result is null.
     */
    public final String getFragmentName(Intent intent) {
        // First try the fragment class from the activity meta-data
        if (fragmentClassName != null) {
            return fragmentClassName;
        }
        // Then consider the component name
        String intentClassName = intent.getComponent().getClassName();
        return intentClassName.equals(getClass().getName()) ? null : intentClassName;
    }

    /**
     * Each call builds a new copy of the intent. Existing arguments are copied rather than
     * modified, and the original intent is added to them under the key "intent". This depends on
     * fragmentClassName, so readMetaData has to run before the first call.
     */
    @Override
    public Intent getIntent() {
        final Intent superIntent = super.getIntent();
        final String fragment = getFragmentName(superIntent);
        if (fragment == null) {
            return superIntent;
        }
        final Intent modIntent = new Intent(superIntent);
        modIntent.putExtra(EXTRA_SHOW_FRAGMENT, fragment);
        Bundle args = superIntent.getBundleExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS);
        Bundle bundle = args != null ? new Bundle(args) : new Bundle();
        bundle.putParcelable("intent", superIntent);
        modIntent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, bundle);
        return modIntent;
    }


    @SuppressLint("LogNotTimber")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede getIntent so the metadata fragment class is already known.
        readMetaData();

        final Intent intent = getIntent();

        initialFragmentName = intent.getStringExtra(EXTRA_SHOW_FRAGMENT);

        new StringBuilder().append("onCreate, ").append(initialFragmentName);

        setContentView(R.layout.health_base_activity);

        // A null saved state means first creation; afterwards, the restored fragment is kept and
        // only the title is rebuilt.
        if (savedInstanceState == null) {
            showInitialFragment(initialFragmentName, intent);
        } else if (initialFragmentName != null) {
            setupTitle(intent);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intent.getBooleanExtra(":health:chart_fragment_status_bar_style", false);
        setupActionBar();

    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onPause() {
        super.onPause();
        new StringBuilder().append("onPause, fragment ").append(initialFragmentName);
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append("onResume, fragment ").append(initialFragmentName);
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        new StringBuilder().append("onSaveInstanceState, fragment ").append(initialFragmentName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Missing metadata leaves fragmentClassName null; a failed lookup is swallowed, so the
     * component-name fallback applies.
     */
    @SuppressLint("LogNotTimber")
    public final void readMetaData() {
        try {
            final ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            if (ai == null || ai.metaData == null) {
                return;
            }
            fragmentClassName = ai.metaData.getString(META_DATA_KEY_FRAGMENT_CLASS);
        } catch (PackageManager.NameNotFoundException nnfe) {
            new StringBuilder().append("Cannot get Metadata for: ").append(getComponentName().toString());
        }
    }

    /**
     * Treats Up as back and reports the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
