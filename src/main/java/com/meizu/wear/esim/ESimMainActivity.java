/*
 * Entry screen for the watch eSIM: it asks the connected watch for its profile and shows either a
 * management or an activation fragment. onCreate shows a loading layout and creates the node and
 * message clients. Each onStart calls loadStatus, whose future chain takes the first node,
 * requests /esim/profile, casts the reply and hands it to handleProfileInfo on the main thread;
 * any failure in the chain instead shows a dialog that closes the screen. Between onResume and
 * onPause, a connection listener reacts to link changes, and a single dialog field tracks
 * whichever dialog is on screen.
 */
package com.meizu.wear.esim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.esim.management.ESimManagementFragment;
import com.meizu.wear.esim.utils.ESimUtils;

import flyme.support.v7.app.AlertDialog;

import java.util.List;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class ESimMainActivity extends BaseActivity {

    /**
     * The one tracked dialog. Each show method dismisses it before creating a new one, and
     * dismissAutoDialog clears it only while it is showing.
     */
    public AlertDialog dialog;
    public FragmentManager fragmentManager;
    /**
     * Rebuilt on every onResume and removed in onPause, so the listener that gets unregistered is
     * the same one that was registered.
     */
    public MLinkApi.OnConnectionChangedListener connectionListener;

    public NodeClient nodeClient;
    public MessageClient messageClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate >>>");
        setContentView(com.meizu.wear.esim.R.layout.activity_esim_management_load);
        // initialize message clients
        initClients();
        ESimUtils.setupActionBar(getSupportActionBar());
        Timber.d("onCreate <<<");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.esim_management_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, later getIntent calls return this newer intent instead of the one that
        // first started the activity.
        setIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            Timber.d("back button");
            finish();
            return true;
        } else if (id == R.id.esim_management_question_item) {
            // Without capability, a dialog offering network settings replaces the FAQ screen. In
            // both cases the method returns the superclass result.
            if (ESimUtils.isCapabilityAvailable(this)) {
                Timber.d("frequently asked questions");
                Intent intent = new Intent(ESimMainActivity.this, ESimFAQActivity.class);
                startActivity(intent);
            } else {
                Timber.w("No network available");
                showNetworkDialog(this);
            }
            return super.onOptionsItemSelected(item);
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        Timber.d("onPause");
        // Pairs with the registration in onResume, so no connection changes are handled while the
        // activity is paused.
        messageClient.removeConnectionListener(connectionListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        Timber.d("onResume");
        // create the connection state listener to listen to the connection changes.
        connectionListener = new MLinkApi.OnConnectionChangedListener() {
            @Override
            public void onStateChanged(String s, int connectionState) {
                Timber.d("connection Changed %s/%d", s, connectionState);
                // The dialog work is handed to postToMain instead of running inside the connection
                // callback.
                postToMain(() -> handleConnectionState(connectionState));
            }

            private void handleConnectionState(int connectionState) {
                // Only two states act: 2 clears the tracked dialog and 0 shows the disconnect
                // dialog. Any other value is only logged.
                if (connectionState == 2) {
                    dismissAutoDialog();
                } else if (connectionState == 0) {
                    showDisconnectDialog(ESimMainActivity.this);
                }
            }
        };
        // add the connection state listener's filter to avoid received other information
        connectionListener.addFilter("*");

        // register the connection state listener.
        messageClient.addConnectionListener(connectionListener);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        // Runs on every start, so returning to this screen requests the watch status again and
        // replaces the shown fragment.
        loadStatus();
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // No dialog stays up while the activity is stopped; the next onStart asks for the status
        // again.
        dismissAutoDialog();
        super.onStop();
    }

    public static void onNegativeClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }


    private void showRpcFailedDialog() {
        // The dialog's button finishes the activity, so a failed status request ends this screen.
        ESimUtils.showDialogWithTitle(this, null, getResources()
                .getString(R.string.esim_rpc_failed), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Timber.d("back to previous ...");
                finish();
            }
        });
    }

    /**
     * 处理手表eSim卡状态数据
     * @param info eSim卡状态信息
     */
    private void handleProfileInfo(ESimProtos$LpaProfileInfo info) {
        String provider = info.getProvider();
        Timber.d("provider: %s", provider);
        // An empty provider leaves the stored operator unchanged. Otherwise it is overwritten: 10
        // for the first name pair, 20 for the second, 0 for anything else. The first pair is
        // tested first, so a name matching both gives 10.
        if (!TextUtils.isEmpty(provider)) {
            int op = 0;
            if (provider.contains("CHINAUNICOM") || provider.contains("\u4e2d\u56fd\u8054\u901a")) {
                op = 10;
            } else if (provider.contains("CHINATELECOM") || provider.contains("\u4e2d\u56fd\u7535\u4fe1")) {
                op = 20;
            }
            ESimUtils.setEsimOperator(op);
        }

        int status = info.getStatus();
        Timber.i("status = %d", status);

        // For example, status 3 opens the management fragment with state 3. Any other value, such
        // as 0 or 1, opens the activation fragment.
        if (status == 2 || status == 3 || status == 4) {
            Timber.d("display eSim management");
            showManagementFragment(status);
        } else {
            showActivateFragment();
        }

    }

    /**
     * 显示unknown状态下的下载界面
     */
    public final void showActivateFragment() {
        // The progress bar is hidden before the lifecycle checks, so it disappears even when no
        // fragment gets committed.
        findViewById(R.id.esim_management_load_progress_bar).setVisibility(View.GONE);
        if (isFinishing()) {
            Timber.w("activity is finishing");
            return;
        }
        if (isDestroyed()) {
            Timber.w( "activity is destroyed");
            return;
        }
        fragmentManager = getSupportFragmentManager();                // show download fragment
        ESimActivateFragment esimActivateFragment = new ESimActivateFragment();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction != null) {
            // This runs from a reply posted to the main thread, possibly after state was saved.
            // commitAllowingStateLoss goes through in that case, where a plain commit would throw
            // IllegalStateException.
            fragmentTransaction.replace(R.id.esim_management_container, esimActivateFragment
                    , ESimActivateFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        // Records the eSIM as not downloaded; showManagementFragment records true instead.
        ESimUtils.setEsimDownloaded(false);
    }


    /**
     * 显示eSim卡管理界面
     * @param state eSim卡状态
     */
    public final void showManagementFragment(int state) {
        setTheme(R.style.WhiteSettingTheme);
        findViewById(R.id.esim_management_load_progress_bar).setVisibility(View.GONE);
        if (isFinishing()) {
            Timber.w( "activity is finishing");
            return;
        }
        if (isDestroyed()) {
            Timber.w( "activity is destroyed");
            return;
        }
        fragmentManager = getSupportFragmentManager();
        // show disabled/enabled fragment
        ESimManagementFragment managementFragment = new ESimManagementFragment(state);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentTransaction != null) {
            fragmentTransaction.replace(R.id.esim_management_container, managementFragment
                    , ESimManagementFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        ESimUtils.setEsimDownloaded(true);
    }

    /**
     * 手机与手表连接断开对话框
     * @param context context
     */
    public final void showDisconnectDialog(final Context context) {
        // The context must be an Activity, or this cast throws ClassCastException. A finishing or
        // destroyed activity gets no dialog.
        final  Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showDisconnectDialog activity is not running");
            return;
        }
        showCancelableDialog(context, context.getResources().getString(com.meizu.wear.esim.R.string.esim_disconnect_watch),
                (dialog, which) -> {
                    Timber.i("showDisconnectDialog dismiss");
                    // The OK button hands RESULT_FIRST_USER back to the caller and then finishes.
                    activity.setResult(Activity.RESULT_FIRST_USER);
                    activity.finish();
                });
    }

    /**
     * 网络断开提示
     * @param context context
     */
    public final void showNetworkDialog(final Context context) {
        Timber.d("showNetworkDialog");
        final  Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showNetworkDialog activity is not running");
            return;
        }
        showNegativePositiveDialog(context, null, context.getResources().getString(R.string.esim_no_network),
                context.getResources().getString(R.string.esim_cancel),
                context.getResources().getString(R.string.esim_setup_network),
                (dialog, which) -> openSettingsFromDialog(context, dialog, which));
    }

    /**
     * Takes the click listener's arguments so it can be used from the lambda, but only context is
     * used.
     */
    public static void openSettingsFromDialog(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    public final void showCancelableDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.esim_ok), listener);

        // Replaces any tracked dialog instead of stacking a new one on top, so only the newest
        // dialog stays on screen.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dialogCanDismiss dismiss previous dialog ...");
        }

        dialog = builder.create();
        // Touching outside does not close it, so the button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Timber.d("dialogCanDismiss show ...");
    }

    public final void showNegativePositiveDialog(Context context,
                                           String title, String message, String negative,
                                           String positive,
                                           DialogInterface.OnClickListener listener) {
        Timber.d("dialogNegativePositiveCanDismiss");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setPositiveButton(positive, listener);
        // The negative button only cancels the dialog through onNegativeClick.
        builder.setNegativeButton(negative, ESimMainActivity::onNegativeClick);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dialogNegativePositiveCanDismiss dismiss previous dialog ...");
        }

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Timber.d("dialogNegativePositiveCanDismiss show ...");
    }

    public final void dismissAutoDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dismissDialogAuto dismiss ...");
        }
    }

    public final void loadStatus() {
        requestEsimStatus();
    }

    /**
     * 获取eSim卡状态回调
     * @param info eSim卡状态信息
     */
    public final void onProfileReceived(ESimProtos$LpaProfileInfo info) {
        postToMain(() -> handleProfileInfo(info));
    }

    /**
     * 主动获取eSim卡状态
     */
    public final void requestEsimStatus() {
        // Each stage feeds the next. Any exception, such as an empty node list in firstNode or a
        // reply of another type in castProfileInfo, skips the remaining stages and reaches
        // onProfileError.
        nodeClient.getNodes()
                .thenApply(ESimMainActivity::firstNode)
                .thenCompose(this::requestProfileInfo)
                .thenApply(ESimMainActivity::castProfileInfo)
                .thenAccept(this::onProfileSuccess)
                .exceptionally(this::onProfileError);
    }

    public static ESimProtos$LpaProfileInfo castProfileInfo(Object i) {
        return (ESimProtos$LpaProfileInfo) i;
    }

    private void onProfileSuccess(ESimProtos$LpaProfileInfo info) {
        Timber.d("---------------- Send request esim status success. Status = %s", info);
        onProfileReceived(info);
    }

    /**
     * Returns the Void null that exceptionally needs; the user sees the RPC-failed dialog posted
     * to the main thread.
     */
    private Void onProfileError(Throwable throwable) {
        Timber.d("---------------- Send request esim status failed.");
        Timber.e("getESimStatus error: %s", throwable.getMessage());
        postToMain(this::showRpcFailedDialog);
        return null;
    }

    /**
     * 获取手表的NodeId
     * @param nodes nodes
     * @return first node
     */
    public static Node firstNode(List<Node> nodes) {
        // Only the first node is used; an empty list throws IndexOutOfBoundsException, which fails
        // the whole chain.
        return nodes.get(0);
    }

    private CompletionStage<Object> requestProfileInfo(Node node) {
        // The returned stage completes with the raw reply object, which castProfileInfo later
        // narrows.
        return messageClient.request(node.getId(), "/esim/profile");
    }

    public final void initClients() {
        // Both clients are created in onCreate because onStart and onResume use them.
        messageClient = MWear.createMessageClient(this);
        nodeClient = MWear.createNodeClient(this);
    }

}
