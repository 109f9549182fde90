/*
 * Hosts the seven-page watch setup flow in a ViewPager2 with swiping disabled, so pages change
 * only through actions posted to ProvisionViewModel. The observer registered in onCreate turns
 * FORWARD, BACKWARD, COMPLETE and CANCEL into moveToNextPage, moveToPreviousPage,
 * completeProvision and showExitDialog. Each page move saves its target position in PagePrefs, and
 * onCreate reads it back to restore the page. The exit dialog's positive button runs startPairing,
 * which checks off the main thread that the app and watch are bound, resets saved pages, unpairs
 * and removes the nearby watch. onPairingFinished then dismisses the loading dialog and either
 * shows a toast or finishes.
 */
package com.meizu.wear.ui.devices.provision;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.meizu.common.app.LoadingDialog;
import com.meizu.feedback.R;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.MWear;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.devices.provision.PagePrefs;
import com.meizu.wear.ui.devices.provision.exception.SaveToCloudException;
import com.meizu.wear.umap.UmapDeviceClient;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ProvisionActivity extends BaseActivity {

    public ProvisionViewModel viewModel;

    public ViewPager2 viewPager;

    public ScreenSlidePagerAdapter pagerAdapter;

    /**
     * Created in onCreate and read by the pairing chain on background threads.
     */
    public NodeClient nodeClient;

    /**
     * Reused by showLoading; cleared by dismissLoading only when it was showing.
     */
    public LoadingDialog loadingDialog;

    public static void onDialogNegative(DialogInterface dialog, int which) {
        // nothing to handle
    }

    /**
     * Positive button of the exit dialog: shows the loading dialog first, because the pairing
     * chain's completion is what dismisses it.
     */
    private void retryPairing(DialogInterface dialog, int which) {
        showLoading();
        startPairing();
    }

    /**
     * 判断手表是否已经和APP成功绑定.
     * 如果查询手表节点失败, 将抛出{@link SaveToCloudException}异常进行提示
     */
    public static Boolean isUmapLinked(NodeClient nodeClient, Node local) {
        Node remote;
        try {
            // Blocks the calling thread for up to 8 seconds; a failure, interruption or timeout
            // here is reported as SaveToCloudException.
            remote = WatchApi.findFirstNodeOf(nodeClient).get(8L, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
            throw new SaveToCloudException();
        }

        // A failing bound query counts as not bound, and an empty result also yields false;
        // startWatchSetup turns false into SaveToCloudException.
        return UmapDeviceClient.getInstance().isDeviceBound(local.getId(), remote.getId()).onErrorReturnItem(false).blockingFirst(false);
    }

    /**
     * 启动手表的配置操作
     *
     * 在启动配置之前, 先执行快速失败策略: 如果手机上的APP与手表没有绑定, 操作将立即结束
     */
    public final CompletableFuture<Void> startPairing() {
        // The bound check runs asynchronously, and the setup step is composed, so a failure of the
        // stage it returns also reaches onPairingFinished.
        return isWatchBoundAsync(nodeClient).thenComposeAsync(this::startWatchSetup).whenComplete(this::onPairingFinished);
    }

    public static CompletableFuture<Boolean> isWatchBoundAsync(NodeClient nodeClient) {
        return nodeClient.getLocalNode().thenApplyAsync(local -> isUmapLinked(nodeClient, local));
    }

    private CompletionStage<Void> startWatchSetup(Boolean linked) {
        // When not bound, fail before anything is reset or unpaired.
        if (!linked) {
            throw new SaveToCloudException();
        }

        PagePrefs.reset(this);

        // Unpair failures are only logged so that removal still runs; the 3-second sleep blocks
        // the pool thread between unpair and removal.
        try {
            WatchApi.unpairNearbyWatch(this).get();
            Thread.sleep(3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return WatchApi.removeNearbyWatchOf(nodeClient);
    }

    /**
     * 配对流程结束后的回调: 关闭加载框, 失败时提示错误, 成功时清除页面记录并退出.
     */
    private void onPairingFinished(Void unused, Throwable ex) {
        // The chain may complete after the user has left, so all UI work is skipped once the
        // activity is going away.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The chain completes off the main thread, so dialog and toast work is posted to the UI
        // thread.
        runOnUiThread(this::dismissLoading);
        if (ex != null) {
            String text = getResources().getString(R.string.pairing_failed);
            // Any other failure keeps the generic pairing-failed text.
            if (ex instanceof SaveToCloudException) {
                text = getResources().getString(R.string.network_error);
            }
            final String message = text;
            runOnUiThread(() -> {
                showToast(ProvisionActivity.this, message);
            });
        } else {
            PagePrefs.reset(this);
            finish();
        }
    }

    /**
     * 初始化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reset FragmentManager to prevent the Fragment being recreated.
        if (savedInstanceState != null) {
            // The current page is then restored from PagePrefs at setCurrentItem below.
            savedInstanceState.clear();
        }
        // super receives null as well, so no saved state reaches the base activity.
        super.onCreate(null);

        setUiOptions(1);
        setContentView(R.layout.watch_setup_activity);
        configureActionBar();

        // Must exist before the exit dialog can run startPairing.
        nodeClient = MWear.createNodeClient(this);

        viewModel = new ViewModelProvider(this).get(ProvisionViewModel.class);
        viewPager = findViewById(R.id.page_container);
        // disable switching pages by gesture swiping
        viewPager.setUserInputEnabled(false);
        // postValue actions are delivered here on the main thread while the activity is at least
        // started. An action that an earlier instance of this activity handled is not delivered
        // again.
        viewModel.pageActions.setValue(null);
        // The anonymous observer keeps the default position -1, so its two observed hooks never
        // fire and are left empty; each action goes to the matching static request helper.
        viewModel.getPageActions().observe(this, new PageObserver() {
            @Override
            public void onBackwardToObserved() {
            }

            @Override
            public void onForwardToObserved() {
            }

            @Override
            public void onForward(int fromItemPosition) {
                requestNext(ProvisionActivity.this);
            }

            @Override
            public void onBackward(int fromItemPosition) {
                requestPrevious(ProvisionActivity.this);
            }

            @Override
            public void onComplete(int fromItemPosition) {
                requestFinish(ProvisionActivity.this);
            }

            @Override
            public void onCancel(int fromItemPosition) {
                requestExit(ProvisionActivity.this);
            }
        });

        pagerAdapter = new ScreenSlidePagerAdapter(this, viewModel);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every other page alive offscreen: with 7 items the limit is max(6, 2) = 6.
        viewPager.setOffscreenPageLimit(Math.max(pagerAdapter.getItemCount() - 1, 2));
        // Restores the page last saved by moveToNextPage or moveToPreviousPage.
        viewPager.setCurrentItem(PagePrefs.getPage(this));
    }

    public final void configureActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(null);
        }
    }

    @Override
    public void onBackPressed() {
        final int currentItem = viewPager.getCurrentItem();
        // Page 0 leaves normally; page 1 posts CANCEL, which opens the exit dialog; later pages
        // post BACKWARD, so page 4 goes back to page 3.
        if (currentItem == 0) {
            super.onBackPressed();
        } else if (1 == currentItem) {
            viewModel.postAction(PageAction.CANCEL, 1);
        } else {
            viewModel.postAction(PageAction.BACKWARD, currentItem);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * These four helpers are the observer's only targets; each one calls a single instance method.
     */
    public static void requestNext(ProvisionActivity activity) {
        activity.moveToNextPage();
    }

    public static void requestPrevious(ProvisionActivity activity) {
        activity.moveToPreviousPage();
    }

    public static void requestFinish(ProvisionActivity activity) {
        activity.completeProvision();
    }

    public static void requestExit(ProvisionActivity activity) {
        activity.showExitDialog();
    }

    public final void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.pairing_error_title)
                .setMessage(R.string.pairing_error_message)
                .setCancelable(true)
                .setNegativeButton(android.R.string.no, ProvisionActivity::onDialogNegative)
                .setPositiveButton(android.R.string.yes, this::retryPairing)
                .show();
    }

    public final void completeProvision() {
        PagePrefs.reset(this);
        finish();
    }

    public final void moveToNextPage() {
        final int pageID = viewPager.getCurrentItem();

        // Example: on page 6 of 7, 6 >= 6, so COMPLETE is posted and reaches completeProvision
        // through the observer instead of moving past the end.
        if (pageID >= pagerAdapter.getItemCount() - 1) {
            // Reach last page
            viewModel.postAction(PageAction.COMPLETE, pageID);
        } else {
            int targetPage = pageID + 1;
            // Saved before the switch so that a recreated activity reopens on the same page.
            PagePrefs.savePage(this, targetPage);
            viewPager.setCurrentItem(targetPage);
        }
    }

    public final void moveToPreviousPage() {
        // No lower bound is checked; onBackPressed posts BACKWARD only from page 2 or later, so
        // the target is at least 1.
        int targetPage = viewPager.getCurrentItem() - 1;
        PagePrefs.savePage(this, targetPage);
        viewPager.setCurrentItem(targetPage);
    }

    public final void dismissLoading() {
        // The field is nulled after dismissal so showLoading builds a fresh dialog; a dialog that
        // exists but is hidden is kept and shown again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 显示加载提示框
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, "", getResources()
                    .getString(R.string.pairing_wait_message), false);
        } else {
            loadingDialog.show();
        }
    }

    /**
     * 显示出错信息
     */
    public static void showToast(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, ProvisionActivity.class);
        // 页面已存在时将其移到前台
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After the base teardown, drops the singletons of the link, node and device clients.
        MLinkApi.clearInstance();
        NodeApi.clearInstance();
        UmapDeviceClient.clearInstance();
    }
}
