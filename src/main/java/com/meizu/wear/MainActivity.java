/*
 * Runs the main screen. onCreate first routes to the user statement or, when SysUtil.isFlyme is
 * false, to login when needed; it then builds an action bar with an avatar and a bottom navigation
 * bound to a NavController. Destination changes set the title and briefly disable the tabs.
 * onStart subscribes to watch settings state and shows a dialog that leads to system settings when
 * the state is false, and onResume reloads the avatar through GlideApp. A Foreground listener
 * posts exitRunnable 30 seconds after the app goes to the background and removes it when the app
 * returns.
 */
package com.meizu.wear;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.base.Foreground;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.utils.SysUtil;
import com.meizu.wear.ui.OnSafeClickListener;
import com.meizu.wear.watchsettings.data.WatchSettingsDataHelper;
import com.tencent.mmkv.MMKV;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public final class MainActivity extends BaseActivity {

    /**
     * Assigned in setupActionBar from the custom action bar layout; loadAvatar and onStop use it,
     * so they depend on that call having found an action bar.
     */
    public ImageView avatarView;
    /**
     * Assigned in setupNavigation; the menu helpers below read its items.
     */
    public BottomNavigationView bottomNav;
    /**
     * Built lazily on the first false settings state and reused for later ones.
     */
    public AlertDialog dialog;

    /**
     * Acts only on false, and a true value leaves any dialog already on screen as it is. The
     * dialog is built once and cannot be cancelled by touching outside it. Its button opens the
     * launcher activity of the system settings package.
     */
    private void showSettingsDialog(Boolean b) {
        if (!b) {
            if (dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.open_settings_message);
                builder.setTitle(R.string.open_settings_title);
                builder.setNegativeButton(com.meizu.feedback.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_MAIN, null);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setPackage("com.android.settings");
                        startActivity(intent);
                    }
                });

                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Back is handled on key up only: it dismisses the showing dialog and
                        // finishes the activity, and returning true stops the dialog's own back
                        // handling.
                        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            if(MainActivity.this.dialog != null && MainActivity.this.dialog.isShowing()) {
                                MainActivity.this.dialog.dismiss();
                                finish();
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 退出之
     */
    private void exitApp() {
        // Runs only while isActivityAlive reports true; finishAffinity then closes this activity
        // together with the ones below it in the task that share its affinity.
        if (isActivityAlive()) {
            finishAffinity();
        }
    }

    private void onDestinationChanged(NavController controller, NavDestination destination, Bundle args) {
        int destId = destination.getId();
        // Graph and fragment ids both map to the device and fitness titles, so either kind of
        // destination gets the same title; any destination not matched here shows the app name.
        if (destId == com.meizu.feedback.R.id.nav_device_graph || destId == com.meizu.feedback.R.id.nav_device_fragment) {
            setTitle(R.string.title_device);
        } else if (destId == com.meizu.feedback.R.id.nav_health_fragment) {
            setTitle(R.string.title_health);
        } else if (destId == com.meizu.feedback.R.id.nav_fitness_graph || destId == com.meizu.feedback.R.id.nav_fitness_fragment) {
            setTitle(R.string.title_fitness);
        } else if (destId == com.meizu.feedback.R.id.nav_watchface_fragment) {
            setTitle(R.string.title_dial);
        } else {
            setTitle(com.meizu.feedback.R.string.app_name);
        }

        // Block tab clicks briefly while the destination switches
        setMenuEnabled(false);
        // Tabs are enabled again 250 ms later through enableMenu on the main thread.
        postToMainDelayed(() -> enableMenu(), 250);
    }

    public final void subscribeSettings() {

        // Results are observed on the main thread because showSettingsDialog creates and shows a
        // dialog. Errors go to onSubscribeError and are dropped, and the subscription is handed to
        // addDisposables.
        addDisposables(WatchSettingsDataHelper.observeSettingsState(this).observeOn(AndroidSchedulers.mainThread()).subscribe(
                this::showSettingsDialog,
                MainActivity::onSubscribeError)
        );


    }

    /**
     * Held in a field so that onBecameForeground removes the same Runnable that onBecameBackground
     * posted; a fresh lambda each time would not match.
     */
    public final Runnable exitRunnable = () -> exitApp();

    public final Foreground.Listener foregroundListener = new Foreground.Listener() {
        @Override
        public void onBecameForeground() {
            removePendingCallback(exitRunnable);
        }

        @Override
        public void onBecameBackground() {
            // 30L * 1000L is 30,000 ms, so the app exits after 30 seconds in the background, and
            // coming back sooner cancels the post.
            postToMainDelayed(exitRunnable, 30L * 1000L);
        }
    };

    public final void setupMenuLongClick() {
        Menu menu = bottomNav.getMenu();
        if (menu.size() <= 0) {
            return;
        }
        int menuSize = menu.size();
        for (int i = 0; i < menuSize; i++) {
            // Item views are found by each menu item's id inside bottomNav; the listener returns
            // true, which consumes every long press on a tab.
            bottomNav.findViewById(menu.getItem(i).getItemId()).setOnLongClickListener(MainActivity::onMenuItemLongClick);
        }
    }

    public static boolean onMenuItemLongClick(View v) {
        return true;
    }

    public final void loadAvatar() {
        String avatarUrl = ServiceFactory.getInstance().getAccountService().getAvatarUrl();
        // A non-null URL is loaded at 200 by 200 with a circle crop. A null URL shows the default
        // picture and saves null as the stored avatar.
        if(avatarUrl != null) {
            GlideApp.with(this)
                    .load(avatarUrl)
                    .override(200, 200)
                    .circleCrop()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            avatarView.setImageDrawable(resource);
                            avatarView.setVisibility(View.VISIBLE);
                            WatchSettingsDataHelper.saveUserAvatar(MainActivity.this, resource);
                            // Returning false lets Glide also deliver the drawable to avatarView,
                            // after the drawable has been saved through WatchSettingsDataHelper.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            avatarView.setImageResource(com.meizu.feedback.R.drawable.mz_sidebar_pic_user);
                            avatarView.setVisibility(View.VISIBLE);
                            // Returning true marks the failure as handled, so Glide skips its own
                            // error handling on the target and the default picture set here stays.
                            return true;
                        }
                    })
                    .into(avatarView);
        } else {
            avatarView.setImageResource(com.meizu.feedback.R.drawable.mz_sidebar_pic_user);
            avatarView.setVisibility(View.VISIBLE);
            WatchSettingsDataHelper.saveUserAvatar(this, null);
        }
    }

    public final void setMenuEnabled(boolean enabled) {
        // Uses the same per-item view lookup as setupMenuLongClick, so bottomNav must already be
        // set by setupNavigation.
        Menu menu = bottomNav.getMenu();
        if (menu.size() <= 0) {
            return;
        }
        int menuSize = menu.size();
        for (int i = 0; i < menuSize; i++) {
            bottomNav.findViewById(menu.getItem(i).getItemId()).setEnabled(enabled);
        }
    }

    private void enableMenu() {
        setMenuEnabled(true);
    }

    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar the method returns before avatarView is assigned.
        if (actionBar == null)  {
            return;
        }
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setPrimaryBackground(new ColorDrawable(getColor(com.meizu.feedback.R.color.window_background)));
        actionBar.setCustomView(R.layout.main_actionbar);
        // The avatar view lives in the custom layout set just above, so it can only be found after
        // setCustomView.
        avatarView = (ImageView) findViewById(R.id.avatarView);
        avatarView.setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                ModuleRouter.navigate(MainActivity.this, "wearsettings/WearSettingsActivity");
            }
        });
    }

    public final void setupNavigation() {
        bottomNav = findViewById(R.id.bottom_navigation);
        if (bottomNav == null)  {
            return;
        }
        // A null tint list leaves the icons in their own colors instead of tinting them.
        bottomNav.setItemIconTintList(null);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment);
        // requireNonNull throws at once if the layout has no nav host fragment with this id.
        NavController navController = Objects.requireNonNull(host).getNavController();
        NavigationUI.setupWithNavController(bottomNav, navController);
        navController.addOnDestinationChangedListener((controller, destination, args) -> {
            onDestinationChanged(controller, destination, args);
        });
        setupMenuLongClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MMKV mmkv =  MMKV.defaultMMKV();
        // The statement flag defaults to true, so a first launch with no stored value goes to
        // UserStatementActivity, and finish with return skips the rest of setup. A null MMKV skips
        // both this gate and the login gate below.
        if(mmkv != null && mmkv.decodeBool("show_user_statement", true)) {
            Intent intent =new Intent();
            intent.setClass(this, UserStatementActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        if(!SysUtil.isFlyme()) {
            // Users who are not logged in and have not set skip_login go to login, with
            // MainActivity passed as the next route.
            if (mmkv != null && (!mmkv.decodeBool("skip_login", false) && !ServiceFactory.getInstance().getAccountService().isLoggedIn())) {
                ModuleRouter.navigateWithNext(this, "app/LoginActivity", "app/MainActivity");
                finish();
                return;
            }

            // Reached only when SysUtil.isFlyme is false and the login gate has passed.
            ServiceFactory.getInstance().getAccountService().updateToken(this.getApplicationContext(), true, null);
        }

        setContentView(R.layout.activity_main);
        Window window = getWindow();

        // The light status bar flag draws dark status icons over the window background color set
        // on the next line.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(this.getResources().getColor(com.meizu.feedback.R.color.window_background, this.getTheme()));

        setupActionBar();
        setupNavigation();
        // Registers foregroundListener so that time in the background counts toward the 30-second
        // exit.
        Foreground.getInstance(this.getApplication()).addListener(foregroundListener);

        // Runs in onCreate, before onStart calls subscribeSettings, which reads state through the
        // same helper.
        WatchSettingsDataHelper.init(this.getApplication());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, which also makes the avatar visible again after onStop hid it.
        loadAvatar();
        ServiceFactory.getInstance().getAccountService().refreshSession();
    }

    @Override
    public void onStart() {
        super.onStart();
        subscribeSettings();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the avatar while stopped; loadAvatar sets it visible again in onResume.
        avatarView.setVisibility(View.GONE);
    }

    /**
     * Errors from the settings stream end here and are discarded.
     */
    public static void onSubscribeError(Throwable throwable) {
    }
}
