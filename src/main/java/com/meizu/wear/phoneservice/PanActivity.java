/*
 * A settings screen whose single switch turns Bluetooth network sharing with a nearby watch on or
 * off. Every resume disables the switch, queries the current sharing state asynchronously and
 * applies the answer on the UI thread; only the first resume checks for the system write-settings
 * permission beforehand. A tap starts either an enable chain, which asks the watch directly or
 * first turns on local tethering, or a disable chain, which asks the watch to stop and then
 * disconnects the local profile before refreshing. Futures from refreshPanState and enablePan are
 * registered with futureCleaner, and onDestroy cancels them together with the Bluetooth-enable
 * launcher.
 */
package com.meizu.wear.phoneservice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.meizu.common.widget.Switch;
import com.meizu.mlink.exception.EmptyValueException;
import com.meizu.wear.common.mwear.Permissions;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mlink.sdk.concurrent.FutureCleaner;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.internal.PanProfileCompat;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.common.contract.EnableBluetoothContract;
import com.meizu.wear.common.mwear.WatchApi;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class PanActivity extends BaseActivity {

    public Switch bluetoothSwitch;
    public View panItem;
    public MessageClient messageClient;
    public ActivityResultLauncher<Integer> enableBluetoothLauncher;
    public TextView subtitleView;
    /**
     * Makes the write-settings check run on the first onResume only; every later resume goes
     * straight to refreshPanState.
     */
    public boolean resumeChecked;
    /**
     * Shared by refreshPanState and enablePan, which register their futures here so that onDestroy
     * can cancel them all at once.
     */
    public FutureCleaner futureCleaner = new FutureCleaner();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pan);
        setupActionBar();

        messageClient = MWear.createMessageClient(this);

        panItem = findViewById(R.id.item_bt_pan);
        subtitleView = findViewById(R.id.bt_pan_subtitle);
        // A tap anywhere on the row is forwarded to the switch, so the row and the switch share
        // one click path.
        panItem.setOnClickListener(this::onItemClicked);

        bluetoothSwitch = findViewById(R.id.bt_switch);
        bluetoothSwitch.setChecked(false);
        bluetoothSwitch.setOnClickListener(this::onSwitchClicked);
        // Passing null clears any checked-change listener, so the setChecked calls in
        // applyPanState and updateSwitch run no handler; only user clicks reach onSwitchClicked.
        bluetoothSwitch.setOnCheckedChangeListener(null);
        // The contract result is a Boolean success flag that showEnableFailure receives; it is
        // used only to show a failure toast.
        enableBluetoothLauncher = registerForActivityResult(new EnableBluetoothContract(), this::showEnableFailure);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the tracked futures keeps pending queries and enable requests from calling
        // back into this finished screen.
        enableBluetoothLauncher.unregister();
        futureCleaner.cancelAll();
    }

    @TargetApi(value = Build.VERSION_CODES.R)
    public boolean tetherPromptShown;

    @Override
    public void onResume() {
        super.onResume();
        if (!resumeChecked) {
            resumeChecked = true;
            if (!canWriteSettings(this)) {
                showWriteSettingsDialog();
            } else {
                refreshPanState();
            }
        } else {
            refreshPanState();
        }
    }

    private void onItemClicked(View view) {
        // While a request is pending the switch is disabled, so row taps made during that time are
        // ignored.
        if (bluetoothSwitch.isEnabled()) {
            bluetoothSwitch.performClick();
        }
    }

    private void onWriteSettingsConfirmed(DialogInterface dialog, int i) {
        openWriteSettings(this);
    }

    public final void showWriteSettingsDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.system_settings_permission_reason).setPositiveButton(R.string.go_to_settings, this::onWriteSettingsConfirmed).create().show();
    }

    public final void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDefaultDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayUseLogoEnabled(true);
        }
    }

    public final void refreshPanState() {
        bluetoothSwitch.setEnabled(false);
        // No executor is passed, so onQueryResult runs on the default async pool; that is why it
        // hands the result to runOnUiThread.
        CompletableFuture<Boolean> future = queryPanState(messageClient).whenCompleteAsync(this::onQueryResult);
        futureCleaner.track(future);
    }

    private void onQueryResult(Boolean aBoolean, Throwable throwable) {
        // Any failure, such as no connected device, an unresolvable address or a failed watch
        // request, is shown as off.
        boolean isChecked = throwable == null ? aBoolean : false;
        runOnUiThread(() -> applyPanState(isChecked));
    }

    private void applyPanState(boolean isChecked) {
        bluetoothSwitch.setChecked(isChecked);
        bluetoothSwitch.setEnabled(true);

        // The prompt appears only when sharing is off, the API level is above Q and the tether
        // permission is missing.
        if (!isChecked && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !Permissions.hasTetherPermission(this)) {
            if (!tetherPromptShown) {
                tetherPromptShown = true;
                showTetherDialog();
            }
        }
    }

    public final void showTetherDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.bluetooth_tethering)
                .setMessage(R.string.bluetooth_tethering_reason)
                .setPositiveButton(android.R.string.yes, this::openTetherSettings)
                .create()
                .show();
    }

    private void openTetherSettings(DialogInterface dialog, int i) {
        Intent intent = new Intent();
        // Opens the system Settings tethering screen by naming its component explicitly.
        intent.setClassName("com.android.settings", "com.android.settings.TetherSettings");
        startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void onSwitchClicked(View view) {
        // 暂时不许切换状态
        bluetoothSwitch.setEnabled(false);

        // The click has already flipped the checked state, so toggle puts it back before the
        // switch is re-enabled; nothing is sent to the watch.
        if (!canWriteSettings(this)) {
            showWriteSettingsDialog();
            bluetoothSwitch.toggle();
            bluetoothSwitch.setEnabled(true);
            return;
        }

        // isChecked already holds the state the user asked for, because the click flipped it
        // before this listener ran.
        if (bluetoothSwitch.isChecked()) {
            enablePan();
        } else {
            disablePan();
        }
    }

    private void showEnableFailure(Boolean success) {
        if (!success) {
            Toast.makeText(this, R.string.turn_on_blutooth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public final void enablePan() {
        Timber.d("enable bluetooth pan");
        // With Bluetooth off, the enable request is launched and the switch is re-enabled at once;
        // sharing is not requested in this call.
        if (!BluetoothState.getInstance(this.getApplication()).isEnabled()) {
            enableBluetoothLauncher.launch(0);
            bluetoothSwitch.setEnabled(true);
            return;
        }
        bluetoothSwitch.setEnabled(false);

        CompletableFuture<Boolean> future;
        // Above Q without the tether permission, local tethering is skipped and only the watch is
        // asked to enable sharing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                && !Permissions.hasTetherPermission(this)) {
            future = WatchApi.getNearbyNode(this).thenComposeAsync(this::sendWatchEnableRequest)
                    .thenApply(PanActivity::castWatchEnableResult)
                    .whenCompleteAsync(this::handleWatchEnableResult, this::runOnUiThread);
            futureCleaner.track(future);
        } else {
            // Local tethering is turned on first; connectWatch ignores that result and looks up
            // the nearby watch, which then gets the enable request.
            future = PanProfileCompat.getInstance(this).enableTethering()
                    .thenComposeAsync(this::connectWatch)
                    .thenComposeAsync(this::sendPanEnableRequest)
                    .thenApply(PanActivity::castEnableResult)
                    .whenCompleteAsync(this::handleEnableResult, this::runOnUiThread);
            futureCleaner.track(future);
        }
    }

    private void handleWatchEnableResult(Boolean aBoolean, Throwable throwable) {
        // On failure the actual state is queried again instead of keeping the state the click
        // produced.
        if (throwable != null) {
            refreshPanState();
        } else {
            updateSwitch(aBoolean);
        }
    }

    private void handleEnableResult(Boolean aBoolean, Throwable throwable) {
        if (throwable != null) {
            refreshPanState();
        } else {
            updateSwitch(aBoolean);
        }
    }

    public static Boolean castWatchEnableResult(Object o) {
        // A reply that is not a Boolean throws ClassCastException here, which fails the chain and
        // leads handleWatchEnableResult to refreshPanState.
        return (Boolean) o;
    }

    private CompletionStage<Object> sendWatchEnableRequest(Node val) {
        return messageClient.request(val.getId(), "/pan/bluetooth/enable");
    }

    public final void updateSwitch(boolean aBoolean) {
        bluetoothSwitch.setChecked(aBoolean);
        bluetoothSwitch.setEnabled(true);
    }

    /**
     * This future is not tracked, so the watch and the local profile are turned off even after
     * onDestroy; only the refresh that follows is skipped then.
     */
    public final void disablePan() {
        Timber.d("disable bluetooth pan");
        bluetoothSwitch.setEnabled(false);
        WatchApi.getNearbyNode(this).thenComposeAsync(this::sendDisableRequest)
                .thenApply(PanActivity::castDisableResult)
                .whenCompleteAsync(this::onDisableFinished);
    }

    public static Boolean castDisableResult(Object o) {
        return (Boolean) o;
    }

    public static Boolean castEnableResult(Object o) {
        return (Boolean) o;
    }

    private CompletionStage<Object> sendPanEnableRequest(Node t) {
        return messageClient.request(t.getId(), "/pan/bluetooth/enable");
    }

    private CompletionStage<Node> connectWatch(Boolean aBoolean) {
        // The Boolean from enableTethering is ignored; this stage only supplies the nearby watch
        // node.
        return WatchApi.getNearbyNode(this);
    }

    private CompletionStage<Object> sendDisableRequest(Node val) {
        return messageClient.request(val.getId(), "/pan/bluetooth/disable");
    }

    private void onDisableFinished(Boolean aBoolean, Throwable throwable) {
        // Both arguments are ignored, so the local profile is disconnected whether the watch
        // request succeeded or failed; the refresh then runs on the UI thread.
        PanProfileCompat.getInstance(this).disconnectAll().whenCompleteAsync(this::onRefreshRequested, this::runOnUiThread);
    }

    private void onRefreshRequested(Boolean aBoolean, Throwable throwable) {
        // Guards the refresh because the disable chain is not tracked and can finish after the
        // screen is destroyed.
        if (!isDestroyed()) {
            refreshPanState();
        }
    }

    // 检查系统设置的写权限
    public static boolean canWriteSettings(Context context) {
        return Settings.System.canWrite(context);
    }

    public static void openWriteSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package URI points the system screen at this app's own write-settings entry.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * 查询pan状态
     */
    public static CompletableFuture<Boolean> queryPanState(MessageClient client) {
        // With the profile permission, the state comes from the local profile for the first
        // connected device; without it, the watch is asked over "/pan/bluetooth/connection".
        if (Permissions.hasProfilePermission(client.getContext())) {
            return NodeApi.getInstance(client.getContext()).getConnectedDevices()
                    .thenApply(PanActivity::firstDevice)
                    .thenApplyAsync(PanActivity::resolveBluetoothDevice)
                    .thenComposeAsync(val -> connectPanDevice(client, val));
        }
        return WatchApi.getNearbyNode(client.getContext())
                .thenComposeAsync(node -> requestConnection(client, node))
                .thenApply(PanActivity::castConnectionResult);
    }

    public static CompletionStage requestConnection(MessageClient client, Node val) {
        return client.request(val.getId(), "/pan/bluetooth/connection");
    }

    public static Boolean castConnectionResult(Object o) {
        return (Boolean) o;
    }

    public static CompletionStage connectPanDevice(MessageClient client, BluetoothDevice result) {
        // Only asks the profile whether this device is connected; no connection is started here.
        return PanProfileCompat.getInstance(client.getContext()).isDeviceConnected(result);
    }

    public static MLinkDevice firstDevice(List result) {
        // A null or empty list throws, completing queryPanState exceptionally, which onQueryResult
        // shows as off.
        if (result == null || result.size() <= 0) {
            throw new EmptyValueException("No device found.");
        }
        return (MLinkDevice) result.get(0);
    }

    public static BluetoothDevice resolveBluetoothDevice(MLinkDevice val) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bluetoothDevice = null;
        if (adapter != null) {
            // getRemoteDevice rejects a malformed address with IllegalArgumentException; the
            // device then stays null, as it does without an adapter, and the check below throws.
            try {
                bluetoothDevice = adapter.getRemoteDevice(val.getBrAddress());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (bluetoothDevice == null) {
            throw new EmptyValueException("BluetoothDevice not found for given address " + val.getBrAddress());
        }
        return bluetoothDevice;
    }
}
