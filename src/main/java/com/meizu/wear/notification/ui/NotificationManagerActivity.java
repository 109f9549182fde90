/*
 * Hosts the notification settings screen, which shows a permission prompt until the notification
 * listener service is enabled. Once it is, the screen lists apps whose notifications can be
 * switched on or off, plus a lucky-money switch and a fast-scroll letter bar. AppListViewModel,
 * tied to the activity lifecycle, publishes the item list and letter collections through LiveData,
 * and the observers turn these into adapter updates or empty-state views. Switch changes from
 * NotificationAppAdapter are written back through NotificationAppManager. A package monitor flags
 * when one particular package is installed, so a dialog appears on the next resume.
 */
package com.meizu.wear.notification.ui;

import com.meizu.wear.notification.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.common.fastscrollletter.FastScrollLetter;
import com.meizu.common.widget.LoadingView;
import com.meizu.overscroll.OverScrollDecoratorHelper;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.notification.common.NotificationAppManager;
import com.meizu.wear.notification.model.AppInfo;
import com.meizu.wear.notification.model.BaseItem;
import com.meizu.wear.notification.model.ScrollLetterCollections;
import com.meizu.wear.notification.service.PhoneNotificationService;
import com.meizu.wear.notification.utils.NotificationListenerUtils;
import com.meizu.wear.notification.utils.PackageMonitor;
import com.meizu.wear.notification.utils.ServiceApkInstaller$OnApkInstallerListener;
import com.meizu.wear.notification.utils.Utils;
import com.meizu.wear.notification.viewmodel.AppListViewModel;
import com.meizu.wear.notification.widget.NotificationManagerListView;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.List;

public class NotificationManagerActivity extends BaseActivity implements View.OnClickListener,
        NotificationAppAdapter.OnAppEnabledChangeListener,
        NotificationAppAdapter.OnLuckyMoneyEnableChangeListener {

    public NotificationManagerListView listView;
    public NotificationAppAdapter adapter;
    public View permissionRequestContainer;
    public View requestAppsContainer;
    public LoadingView loadingView;
    public View gotoSettingButton;
    public View gotoAppsSettingButton;
    public View notificationContainer;
    public FastScrollLetter fastScrollLetter;
    public NotificationAppManager appManager;
    public AppListViewModel viewModel;
    /**
     * Set by the package monitor and consumed in onResume, so the dialog waits until the screen is
     * in the foreground.
     */
    public boolean pendingInstallerDialog = false;
    public PackageMonitor packageMonitor = new PackageMonitor() {
        @Override
        public void onPackageChanged(Intent intent) {
            // Only package-added events whose data string contains the watched package name set
            // the flag; every other package change is ignored.
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                    && intent.getDataString().contains("com.google.android.projection.gearhead")) {
                pendingInstallerDialog = true;
            }
        }
    };
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any nonzero scroll offset swaps the title bar to the variant with a bottom divider;
            // back at the top, at offset 0, the plain variant returns.
            if (recyclerView.computeVerticalScrollOffset() != 0) {
                getSupportActionBar().setPrimaryBackground(
                        getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
            } else {
                getSupportActionBar().setPrimaryBackground(
                        getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_white));
            }
        }

        @Override
        public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView rv, int state) {
            super.onScrollStateChanged(rv, state);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setupWindow(this, true);
        setContentView(R.layout.notification_manager_activity);
        loadingView = (LoadingView) findViewById(R.id.loading);
        requestAppsContainer = findViewById(R.id.notification_manager_request_apps_container);
        gotoSettingButton = findViewById(R.id.notification_manager_goto_setting_btn);
        gotoAppsSettingButton = findViewById(R.id.notification_manager_goto_apps_setting_btn);
        gotoSettingButton.setOnClickListener(this);
        gotoAppsSettingButton.setOnClickListener(this);
        permissionRequestContainer = findViewById(R.id.notification_manager_request_permission_container);
        notificationContainer = findViewById(R.id.notification_manager_container);

        fastScrollLetter = findViewById(R.id.fast_scroll_letter);
        // Must run after notificationContainer is looked up, since the list is inserted into that
        // container.
        initRecyclerView();
        initActionBar();
        // Paired with unregister in onDestroy.
        packageMonitor.register(this);
        loadingView.stopAnimator();
        appManager = NotificationAppManager.getInstance(this);
        AppListViewModel.Factory factory = new AppListViewModel.Factory(this);
        // The factory hands this activity to the view model; the provider returns the same
        // instance across configuration changes.
        viewModel = new ViewModelProvider(this, factory).get(AppListViewModel.class);

        // Lets the view model receive this activity's lifecycle events.
        getLifecycle().addObserver(viewModel);
        viewModel.getItemsLiveData().observe(this, new Observer<List<BaseItem>>() {
            @Override
            public void onChanged(List<BaseItem> items) {
                // A null or empty list ends loading and shows the request-apps view instead of the
                // list.
                if (items != null && items.size() > 0) {
                    showAppList(items);
                } else {
                    loadingView.setVisibility(View.GONE);
                    requestAppsContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        viewModel.getCollectionsLiveData().observe(this, new Observer<ScrollLetterCollections>() {
            @Override
            public void onChanged(ScrollLetterCollections collections) {
                if (collections != null) {
                    showScrollLetters(collections);
                } else {
                    // INVISIBLE hides the letter bar but keeps its layout space.
                    fastScrollLetter.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public final void initActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listView.removeOnScrollListener(scrollListener);
        packageMonitor.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from system settings after granting or revoking
        // listener access switches between the list and the permission prompt.
        updatePermissionState();
        if (pendingInstallerDialog) {
            pendingInstallerDialog = false;
            showAndroidAutoInstallerDialog();
        }
    }

    public final void updatePermissionState() {
        // When enabled, the list container shows and both prompts hide; otherwise only the
        // permission prompt is visible.
        if (NotificationListenerUtils.isNotificationListenerEnabled(this, getPackageName(),
                PhoneNotificationService.class.getName())) {
            notificationContainer.setVisibility(View.VISIBLE);
            requestAppsContainer.setVisibility(View.GONE);
            permissionRequestContainer.setVisibility(View.GONE);
        } else {
            notificationContainer.setVisibility(View.GONE);
            requestAppsContainer.setVisibility(View.GONE);
            permissionRequestContainer.setVisibility(View.VISIBLE);
        }
    }


    public final void initRecyclerView() {
        // Inflated without a parent, then added to notificationContainer at index 0, which makes
        // it the container's first child.
        listView = (NotificationManagerListView)
                getLayoutInflater().inflate(R.layout.notification_manager_recyclerview, null);
        listView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(true);

        listView.addOnScrollListener(scrollListener);
        OverScrollDecoratorHelper.createForMzRecyclerView(listView, 0);
        ((SimpleItemAnimator) listView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((ViewGroup) notificationContainer).addView(listView, 0);
    }

    public final void showAppList(List<BaseItem> items) {
        // The adapter is created on the first non-empty list; later lists swap its items and
        // redraw every row.
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new NotificationAppAdapter(this, items);
            adapter.setAppEnabledListener(this);
            adapter.setLuckyMoneyListener(this);
            // An empty anonymous implementation, relying on whatever the interface provides by
            // default.
            adapter.setApkInstallerListener(new ServiceApkInstaller$OnApkInstallerListener() {});
            listView.setAdapter(adapter);
        }
        loadingView.setVisibility(View.GONE);
        requestAppsContainer.setVisibility(View.GONE);
        // Reattached on every update so the letter bar follows the current list.
        fastScrollLetter.setListView(listView);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notification_manager_goto_setting_btn) {
            NotificationListenerUtils.gotoNotificationListenerSettings(this);
        } else if (v.getId() == R.id.notification_manager_goto_apps_setting_btn) {
            NotificationListenerUtils.gotoAppsSettings(this);
        }
    }

    @Override
    public void onAppEnabledChanged(AppInfo info, boolean enabled) {
        // Saved per package name; the adapter already shows the new switch state, so nothing is
        // re-read here.
        appManager.setAppEnabled(info.getPackageName(), enabled);
    }

    @Override
    public void onLuckyMoneyEnableChanged(boolean enabled) {
        appManager.setEnabled(enabled);
    }

    public final void showAndroidAutoInstallerDialog() {
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.notification_androidauto_installer_title)
                .setMessage(R.string.notification_androidauto_installer_content)
                .setPositiveButton(R.string.notification_androidauto_installer_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // Dims what lies behind the dialog to half.
        dialog.getWindow().setDimAmount(0.5f);
        dialog.show();
    }

    public final void showScrollLetters(ScrollLetterCollections collections){
        // The same letters serve both for jumping to positions and as the overlay, while
        // indexLetters fill the navigation bar.
        fastScrollLetter.setLetters(collections.letters.toArray(new String[0]), collections.getLetterPositions());
        fastScrollLetter.setOverlayLetters(collections.letters.toArray(new String[0]));
        fastScrollLetter.setNavigationLetters(collections.indexLetters.toArray(new String[0]));
        fastScrollLetter.setOffsetCallBack(new FastScrollLetter.FastScrollLetterCallBack() {
            @Override
            public int offsetPosition(int poistion, int letter) {
                // Ignores the given position and shifts the letter value by one; for example, a
                // letter value of 4 returns 5.
                return letter + 1;
            }
        });
        fastScrollLetter.setVisibility(View.VISIBLE);
    }

}
