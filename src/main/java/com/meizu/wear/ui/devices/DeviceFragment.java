/*
 * Drives the screen that shows one paired watch. It builds a settings list from a fixed resource
 * table and renders it with an adapter fed by the DeviceViewModel's watch-device LiveData; taps
 * are routed to other module screens. onCreate registers connection and node listeners plus the
 * result launchers. Connection events, a nearby first node and node-set changes feed the view
 * model and can trigger onDeviceConnected. Pairing runs a network check, then
 * DeviceJobService.checkDevice, then checkPairingPrerequisites, which works through permissions,
 * Bluetooth, location and camera before ProvisionActivity. Unpairing runs from the more menu
 * through an eSIM dialog and optional password check to cancelConnect, which checks cloud binding
 * off the main thread, unpairs and then refreshes the device.
 */
package com.meizu.wear.ui.devices;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meizu.common.app.LoadingDialog;
import com.meizu.feedback.utils.SystemPropertiesUtils;
import com.meizu.mlink.exception.ServiceNotAvailableException;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.R;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.bean.WatchDeviceItem;
import com.meizu.wear.bean.WatchSettingsItem;
import com.meizu.wear.common.contract.EnableBluetoothContract;
import com.meizu.wear.common.mwear.AllNodesConnectionChangedListener;
import com.meizu.wear.common.mwear.BluetoothCompat;
import com.meizu.wear.common.mwear.Permissions;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.common.network.NetworkCompat;
import com.meizu.wear.devices.DeviceJobService;
import com.meizu.wear.devices.provision.PagePrefs;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.ui.devices.provision.ProvisionActivity;
import com.meizu.wear.ui.devices.provision.exception.SaveToCloudException;
import com.meizu.wear.umap.UmapDeviceClient;
import com.meizu.wear.viewmodels.DeviceViewModel;
import com.meizu.wear.watch.watchface.bean.WatchFaceItem;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;
import com.meizu.wear.watch.watchface.viewmodel.WatchFaceListViewModel;
import com.meizu.wear.watchsettings.data.WatchSettingsDataHelper;
import com.meizu.wear.watchsettings.security.WatchPasswordHelper;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

/**
 * Lifecycle matters here: listeners and launchers are created in onCreate, views in onCreateView,
 * the watch-face observer in onViewCreated, and listeners are removed in onDestroy.
 */
public class DeviceFragment extends BaseFragment {
    /**
     * Shown while the pre-pair device check runs. It is set back to null on dismiss, so the next
     * show builds a new dialog.
     */
    public LoadingDialog waitingDialog;
    /**
     * Shown while an unpair runs and dismissed from onBindFinished. It is nulled on dismiss, like
     * waitingDialog.
     */
    public LoadingDialog progressDialog;
    /**
     * Built lazily on the first showOverlay call and reused afterwards; it is never reset to null.
     */
    public AlertDialog overlayDialog;
    /**
     * Bottom menu for rename, find and unpair. showMoreMenu dismisses and replaces any existing
     * instance, so at most one is held.
     */
    public ShowAtBottomAlertDialog moreMenuDialog = null;
    public NodeClient nodeClient;
    public MessageClient messageClient;
    /**
     * Kept in a field so onDestroy can remove the exact instance that onCreate registered.
     */
    public MLinkApi.OnConnectionChangedListener connectionListener;
    public NodeApi.OnNodesChangedListener nodesListener;
    public MzRecyclerView recyclerView;
    public DeviceFragmentAdapter adapter;
    /**
     * Holds the "pair a new watch" content. It is shown only while the view model has no device,
     * and its title and third text start pairing and open help.
     */
    public DevicePairNewWatchViewHolder pairNewWatchHolder;
    /**
     * Mirrors the remove-eSIM checkbox. It survives between dialog openings because each new
     * dialog starts from this value, and it is read both on confirm and after password
     * verification returns OK.
     */
    public boolean removeEsimChecked = false;
    /**
     * All launchers are registered in onCreate because the Activity Result API requires
     * registration before the fragment is started.
     */
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    /**
     * Used only by the resume-time check. Its callback ignores the result, so denial does not
     * interrupt the user.
     */
    public ActivityResultLauncher<String[]> permissionsLauncher;
    /**
     * Same permissions as permissionsLauncher, but a full grant continues the pairing chain in
     * checkPairingPrerequisites.
     */
    public ActivityResultLauncher<String[]> bluetoothPermissionsLauncher;
    /**
     * Part of the pairing chain: success re-enters checkPairingPrerequisites, and failure shows a
     * toast.
     */
    public ActivityResultLauncher<Integer> enableBluetoothLauncher;
    /**
     * Used by the device row's Bluetooth button. Success does nothing further; only failure shows
     * a toast.
     */
    public ActivityResultLauncher<Integer> enableBluetoothFromItemLauncher;

    /**
     * Counts resumes so the Bluetooth permission check runs on two of every three resumes. For
     * example, counts 1 and 2 check, and count 3 skips the check and resets to 0.
     */
    public int resumeCount = 0;

    public DeviceViewModel viewModel;

    public View rootView;

    /**
     * Maps a label string resource to an icon resource. Insertion order is the list order, and -1
     * is passed as the icon for the two entries without a drawable.
     */
    public static final LinkedHashMap<Integer, Integer> ITEM_ICONS;

    static {
        ITEM_ICONS = new LinkedHashMap<>();
        ITEM_ICONS.put(R.string.settings_settings, -1);
        ITEM_ICONS.put(R.string.pay_notification, -1);
        ITEM_ICONS.put(R.string.info_esim, R.drawable.ic_mz_device_esim_white);
        ITEM_ICONS.put(R.string.info_voicemail, R.drawable.ic_mz_device_voicemail_white);
        ITEM_ICONS.put(R.string.label_meizupay, R.mipmap.ic_meizu_pay);
        ITEM_ICONS.put(R.string.health, R.drawable.ic_mz_device_health_white);
        ITEM_ICONS.put(R.string.password_setting, R.drawable.ic_mz_device_password_white);
        ITEM_ICONS.put(R.string.lock_emergency, R.drawable.ic_mz_device_sos_white);
        ITEM_ICONS.put(R.string.dummy_watchface, R.drawable.ic_mz_device_watch_face_white);
        ITEM_ICONS.put(R.string.info_device, R.drawable.ic_mz_device_info_white);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity context = requireActivity();
        nodeClient = MWear.createNodeClient(context);
        messageClient = MWear.createMessageClient(context);

        viewModel = new ViewModelProvider(this).get(DeviceViewModel.class);
        // Every state change is pushed to the view model. Only state 2 also runs
        // onDeviceConnected, and only while the fragment is attached.
        AllNodesConnectionChangedListener listener = new AllNodesConnectionChangedListener() {
            @Override
            public void onStateChanged(String remoteNodeId, int state) {
                Timber.d("connection Changed " + remoteNodeId + "/" + state);
                viewModel.setConnectionState(state);
                if (getContext() != null && state == 2) {
                    onDeviceConnected();
                }
            }
        };
        connectionListener = listener;
        messageClient.addConnectionListener(listener);
        // Stored as a field because a fresh method reference would be a different object and could
        // not be removed later.
        nodesListener = this::onNodesChanged;
        nodeClient.addNodesListener(nodesListener);
        // The first-node lookup completes on the default async executor, so onNodeFound, and
        // through it onDeviceConnected, may run off the main thread.
        WatchApi.findFirstNode(context).thenAcceptAsync(this::onNodeFound);

        cameraPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);
        permissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onStartPermissionsResult);

        bluetoothPermissionsLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
        enableBluetoothLauncher = registerForActivityResult(new EnableBluetoothContract(), this::onEnableBluetoothResult);
        enableBluetoothFromItemLauncher = registerForActivityResult(new EnableBluetoothContract(), this::onEnableBluetoothFromItemResult);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        rootView = inflater.inflate(R.layout.fragment_device, container, false);
        pairNewWatchHolder = new DevicePairNewWatchViewHolder(rootView);

        recyclerView = rootView.findViewById(R.id.settings_list);
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Built once per view. The same list is handed to the adapter and captured by the click
        // handler, so positions match between them.
        List<WatchSettingsItem> items = buildSettingsItems();
        // Seeded with the current device value, which may still be null; later values arrive
        // through the observer below.
        adapter = new DeviceFragmentAdapter(context, items, viewModel.getWatchDeviceItem().getValue());
        adapter.setOnDeviceItemClickListener(new DeviceFragmentAdapter.OnDeviceItemClickListener() {
            @Override
            public void onConnectClick() {
                // On success the nearby-node cleanup runs. On failure an unpair confirmation is
                // posted, and onBindFailed returns null so the failure ends there.
                viewModel.connectDevice(getActivity())
                    .thenAccept(this::onBindSucceeded)
                    .exceptionally(this::onBindFailed);
            }

            @Override
            public void onMoreClick() {
                showMoreMenu();
            }

            private void onBindSucceeded(Void none) {
                checkNearbyWatch();
            }

            private Void onBindFailed(Throwable e) {
                postShowUnpairDialog();
                e.printStackTrace();
                return null;
            }

            @Override
            public void onEnableBluetoothClick() {
                // The launcher is skipped when Bluetooth is already on; its callback only reports
                // failure.
                if (!BluetoothCompat.isBluetoothEnabled()) {
                    enableBluetoothFromItemLauncher.launch(0);
                }
            }

            @Override
            public void onRetryClick() {
                checkNearbyWatch();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setSelector(AppCompatResources.getDrawable(context, R.drawable.rv_bottom_normal_selecter));
        recyclerView.setOnItemClickListener((parent, view, position, id) -> onSettingsItemClick(items, parent, view, position, id));

        // Tied to the view lifecycle so updates stop when the view is destroyed. Each value
        // refreshes both the adapter row and the header/pairing visibility.
        viewModel.getWatchDeviceItem().observe(getViewLifecycleOwner(), this::onWatchDeviceChanged);

        pairNewWatchHolder.titleText.setOnClickListener(this::onPairClick);
        pairNewWatchHolder.thirdText.setOnClickListener(this::onHelpClick);
        return rootView;
    }

    private void onSettingsItemClick(List<WatchSettingsItem> items, RecyclerView parent, View view, int position, long id) {
        WatchDeviceItem item = viewModel.getWatchDeviceItem().getValue();
        // Position 0 is the first ITEM_ICONS entry, the general settings label, which has no
        // action here. Nothing happens either before any device is known.
        if (position == 0 || item == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putString("NODE_ID", item.summary);
        WatchSettingsItem settingsItem = items.get(position);
        // Dispatch compares label text rather than position, so hiding the pay-notification entry
        // does not shift the actions. Most entries do nothing while the watch is disconnected;
        // device info and the pay entry open regardless of connection.
        if (settingsItem.name.equals(getString(R.string.info_esim))) {
            if(item.isConnected()){
                ModuleRouter.open(getContext(), "esim/ESimMainActivity");
            }
        } else if (settingsItem.name.equals(getString(R.string.info_voicemail))) {
            if (item.isConnected()) {
                // Any exception from navigation is caught and ignored, so the tap simply has no
                // effect.
                try{
                    Navigation.findNavController(rootView).navigate(R.id.action_nav_device_to_nav_voicemail);
                }catch (Exception e){

                }
            }
        } else if (settingsItem.name.equals(getString(R.string.health))) {
            if(item.isConnected()){
                ModuleRouter.open(getContext(), "watchsettings", "sports_health");
            }
        } else if (settingsItem.name.equals(getString(R.string.password_setting))) {
            if(item.isConnected()){
                ModuleRouter.open(getContext(), "watchsettings", "password");
            }
        } else if (settingsItem.name.equals(getString(R.string.info_device))) {
            ModuleRouter.open(getContext(), "watchsettings", "watch_device_info");
        } else if (settingsItem.name.equals(getString(R.string.label_meizupay))) {
            // The device summary, the same value placed under NODE_ID above, is passed as the
            // route argument.
            ModuleRouter.open(getContext(), "telecom-meizupay", item.summary);
        } else if (settingsItem.name.equals(getString(R.string.dummy_watchface))) {
            if(item.isConnected()){
                ModuleRouter.open(getContext(), "pan");
            }
        } else if (settingsItem.name.equals(getString(R.string.pay_notification))) {
            if(item.isConnected()){
                showOverlay();
            }
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        // A grant re-enters the chain, which now passes the camera step and starts provisioning. A
        // denial stops pairing silently.
        if (granted) {
            checkPairingPrerequisites();
        }
    }

    private void onEnableBluetoothResult(Boolean result) {
        if (result) {
            checkPairingPrerequisites();
        } else {
            Toast.makeText(requireActivity().getApplicationContext(), com.meizu.feedback.R.string.turn_on_blutooth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void onEnableBluetoothFromItemResult(Boolean result) {
        if (!result) {
            Toast.makeText(requireActivity().getApplicationContext(), com.meizu.feedback.R.string.turn_on_blutooth_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void onPermissionsResult(Map<String, Boolean> map){
        // A null map counts as fully granted, and any single false counts as denied. For example,
        // {A=true, B=false} leads to the toast.
        boolean result = (map == null || !map.values().contains(false));
        if (result) {
            checkPairingPrerequisites();
        }else {
            Toast.makeText(getActivity().getApplicationContext(), com.meizu.feedback.R.string.request_basic_permision_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Results of the resume-time request are ignored. The next qualifying resume checks the
     * permissions again.
     */
    private void onStartPermissionsResult(Map<String ,Boolean> map){
    }

    private void onWatchDeviceChanged(WatchDeviceItem deviceItem){
        updateAdapter(deviceItem);
        updateBindingViews(deviceItem);
    }

    /**
     * The new node list itself is unused; the view model re-reads the connected device, but only
     * while the fragment is attached.
     */
    private void onNodesChanged(List<Node> list) {
        Context context = getContext();
        if (context != null) {
            viewModel.refreshConnectedDevice();
        }
    }

    private void onNodeFound(Node node) {
        // Only a nearby first node counts as connected here; other nodes are left to
        // checkNearbyWatch.
        if (node.isNearby()) {
            onDeviceConnected();
        }
    }

    private void onPairClick(View v) {
        // Without network, a dialog explains the problem and its button only closes it. Otherwise
        // the device check runs with results delivered on the main thread, and the subscription is
        // handed to autoDispose.
        if (!NetworkCompat.isConnected(v.getContext())) {
            new AlertDialog.Builder(v.getContext(), com.meizu.feedback.R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert)
                    .setMessage(com.meizu.feedback.R.string.network_access_check)
                    .setPositiveButton(android.R.string.yes, DeviceFragment::onNetworkCheckConfirm).create().show();
        } else {
            showWaitingDialogOnUiThread();
            autoDispose(DeviceJobService.checkDevice(getContext())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onBindResult, this::onBindError)
            );
        }
    }

    private void onBindResult(Boolean ready) throws Exception {
        // When the activity is gone this returns early and leaves the waiting dialog as it is.
        if (!isActivityAlive()) {
            return;
        }
        dismissWaitingDialogOnUiThread();
        // true continues to the permission, Bluetooth, location and camera checks; false shows the
        // error dialog.
        if (ready) {
            checkPairingPrerequisites();
        } else {
            showErrorDialog();
        }
    }

    /**
     * An error is treated like a false result: the waiting dialog is dismissed and the error
     * dialog shown.
     */
    private void onBindError(Throwable e) throws Exception {
        dismissWaitingDialogOnUiThread();
        showErrorDialog();
    }

    private static void onNetworkCheckConfirm(DialogInterface dialog, int which) {
    }

    private void onHelpClick(View v) {
        // When no app can handle the help URL, the exception is logged and the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://m.vendor.example/watch/summary"));
            getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void launchProvisionIfNeeded(Context context) {
        // A stored page above zero reopens ProvisionActivity. Zero or below does nothing.
        if (PagePrefs.getPage(context) > 0) {
            ProvisionActivity.start(context);
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listeners added in onCreate, using the same instances stored in the fields.
        messageClient.removeConnectionListener(connectionListener);
        nodeClient.removeNodesListener(nodesListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The view model timer runs only between onResume and onPause.
        viewModel.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pre-increment, then modulo 3: a result of 0 means every third resume skips the check.
        if(++resumeCount % 3 != 0){
            checkBluetoothOnResume();
        }else{
            resumeCount = 0;
        }
        viewModel.startTimer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start removes the first node if it is no longer nearby.
        checkNearbyWatch();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs here because the observer needs getViewLifecycleOwner, which exists only once the
        // view is created.
        observeSelectedItem();
    }

    public static void onEsimDownloadResult(Boolean downloaded){
        // Only a true result sets the flag. false leaves it unset, so a later connection queries
        // again.
        if (downloaded) {
            ESimUtils.setEsimEnabled(true);
        }
    }
    /**
     * Blocks for up to 8 seconds, so it must be called off the main thread, as checkBindingAsync
     * does. A lookup failure or timeout becomes ServiceNotAvailableException, and an error or
     * empty result from the binding check yields false.
     */
    public static Boolean checkUmapBinding(NodeClient nodeClient, Node thisNode) {
        Node node;
        try {
            node = WatchApi.findFirstNodeOf(nodeClient).get(8, TimeUnit.SECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            e.printStackTrace();
            throw new ServiceNotAvailableException();
        }
        return UmapDeviceClient.getInstance().isBound(thisNode.getId(), node.getId()).onErrorReturnItem(false).blockingFirst(false);
    }

    /**
     * The binding check and the unpair both run on the default async executor, and onBindFinished
     * runs whether the chain succeeds or fails. cancelConnect does not wait on the returned
     * future.
     */
    public final CompletableFuture<Void> unpairAndRemoveEsim(boolean removeEsim){
        FragmentActivity activity = requireActivity();
        return checkBindingAsync(nodeClient).thenComposeAsync(downloaded -> unpairWatch(activity, removeEsim, downloaded))
                .whenComplete(this::onBindFinished);
    }

    private CompletionStage<Void> unpairWatch(FragmentActivity activity, boolean removeEsim, Boolean downloaded) {
        // A false binding result aborts with SaveToCloudException before anything is cleared, and
        // onBindFinished then shows the generic unpair error.
        if (!downloaded) {
            throw new SaveToCloudException();
        }
        // Page prefs are cleared first, so a later onDeviceConnected does not reopen provisioning
        // for this watch.
        PagePrefs.clear(activity);
        try {
            // With eSIM removal the thread sleeps 11 s, then 3 s after unpairing, about 14 s in
            // total; without it, only 3 s. The sleeps block the pool thread, not the UI.
            if(removeEsim){
                ESimUtils.removeEsim(nodeClient, messageClient);
                Thread.sleep(11000);
            }
            WatchApi.unpairNearbyWatch(activity).get();
            Thread.sleep(3000);
        } catch (Exception e) {
            // Failures in eSIM removal or unpairing are only logged; the eSIM prefs are still
            // cleared and the watch is still removed.
            e.printStackTrace();
        }
        clearEsimPreferences();
        return WatchApi.removeNearbyWatchOf(nodeClient);
    }

    public static CompletableFuture<Boolean> checkBindingAsync(NodeClient nodeClient) {
        // The local node is fetched first, then checkUmapBinding runs its blocking calls on the
        // async executor.
        return nodeClient.getLocalNode().thenApplyAsync(node -> checkUmapBinding(nodeClient, node));
    }

    private CompletionStage<Void> removeNodeIfNotNearby(Node node) {
        // A node that is not nearby is removed. A nearby node gets an already-completed future, so
        // the chain finishes normally.
        if (!node.isNearby()) {
            return nodeClient.removeNode(node.getId());
        } else {
            return CompletableFuture.completedFuture(null);
        }
    }

    /**
     * Returning null turns any failure in the nearby check into normal completion after logging.
     */
    private Void onNearbyWatchError(Throwable throwable) {
        throwable.printStackTrace();
        return null;
    }

    /**
     * Logs a usage event and shows the progress dialog before the unpair starts; the call returns
     * immediately.
     */
    public final void cancelConnect(boolean removeEsim) {
        UsageStatsProxy3 u = UsageStatsProxy3.getInstance();
        u.onEvent("connect_cancel", "DeviceFragment", null);
        showProgressDialogOnUiThread();
        unpairAndRemoveEsim(removeEsim);
    }

    private void onBindFinished(Void none, Throwable throwable) {
        Activity activity = getActivity();
        // With no live activity it returns at once, so the progress dialog is not dismissed from
        // here.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        postOnUiThread(this::dismissProgressDialogOnUiThread);
        // The device refresh is posted 200 ms later than the dismissal, so it follows the dialog
        // closing.
        postOnUiThread(this::refreshDevice, 200L);
        if (throwable != null) {
            throwable.printStackTrace();
            String message = activity.getResources().getString(R.string.error_unpair_watch_title);
            // Only a throwable that is itself a ServiceNotAvailableException selects the
            // network-error text; every other failure uses the unpair error title.
            if (throwable instanceof ServiceNotAvailableException) {
                message = activity.getResources().getString(com.meizu.feedback.R.string.network_error);
            }
            // Copied to an effectively final local so the lambda can capture it.
            String _message = message;
            postOnUiThread(() -> showToast(_message));
        }
    }

    private void showToast(String message) {
        // Uses the application context so the toast does not hold the fragment's activity.
        Toast.makeText(getContext().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public final void showErrorDialog() {
        // Shown when the pre-pair device check returns false or fails; the button only closes it.
        new AlertDialog.Builder(getContext(), com.meizu.feedback.R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert)
                .setMessage(R.string.connecting)
                .setPositiveButton(android.R.string.yes, DeviceFragment::onErrorDialogConfirm).create().show();
    }

    private static void onErrorDialogConfirm(DialogInterface dialog, int which) {
    }

    public final void clearEsimPreferences() {
        // Clears the whole esim_preferences store, not just selected keys.
        SPUtils spUtils = SPUtils.getInstance("esim_preferences");
        spUtils.clear();
    }

    public final void showOverlay(){
        // The first call builds the dialog; later calls only reshow the same instance when it is
        // hidden.
        if(overlayDialog == null){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.wifi_calling_tips_dialog, null);
            overlayDialog = new AlertDialog.Builder(getActivity()).create();
            Window window = overlayDialog.getWindow();
            window.setLayout(-1, -1);
            // Alpha 125 of 255 gives a black scrim of roughly 49 percent opacity behind the tips
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(Color.argb(125, 0, 0, 0)));
            overlayDialog.show();

            // After show(), the window attributes are set to the full display size and the tips
            // layout is added, centred, over the whole window.
            Point size = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(size);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = size.x;
            params.height = size.y;
            window.setAttributes(params);

            WindowManager.LayoutParams contentParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            contentParams.gravity = Gravity.CENTER;
            window.addContentView(view, contentParams);
            window.setWindowAnimations(-1);

            view.findViewById(R.id.call_tips_dialog_skip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    overlayDialog.dismiss();
                }
            });

            // Opening settings does not dismiss the overlay; only the skip button does.
            view.findViewById(R.id.call_tips_dialog_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WatchSettingsDataHelper.openSettings(getActivity());
                }
            });
        }else if(!overlayDialog.isShowing()){
            overlayDialog.show();
        }
    }

    public final void checkNearbyWatch() {
        // Skipped when the activity is not alive. Otherwise the first node is looked up and
        // removed if it is no longer nearby, with errors only logged.
        if (isActivityAlive()) {
            WatchApi.findFirstNodeOf(nodeClient).thenComposeAsync(this::removeNodeIfNotNearby)
                    .exceptionally(this::onNearbyWatchError);
        }
    }

    public final void checkBluetoothOnResume(){
        // Requests only when permissions are missing; the result handler ignores the outcome.
        if(!BluetoothCompat.hasPermissions(requireActivity())){
            permissionsLauncher.launch(BluetoothCompat.permissions);
        }
    }

    public final void checkPairingPrerequisites() {
        // Checks run in order: permissions, Bluetooth on, location, then camera. Each launcher
        // callback re-enters this method on success, so each pass clears one more step before
        // ProvisionActivity starts. Location off only shows a dialog, with no automatic re-entry.
        FragmentActivity activity = requireActivity();
        if (!BluetoothCompat.hasPermissions(activity)) {
            bluetoothPermissionsLauncher.launch(BluetoothCompat.permissions);
        } else if(!BluetoothCompat.isBluetoothEnabled()) {
            enableBluetoothLauncher.launch(0);
        } else if (BluetoothCompat.isLocationEnabled(activity)) {
            if (Permissions.hasCameraPermission(activity)) {
                ProvisionActivity.start(activity);
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        } else {
            BluetoothCompat.showEnableLocationDialog(activity);
        }
    }

    private void showRemoveEsimDialog(FragmentActivity activity){
        View checkBoxLayout = View.inflate(activity, R.layout.remove_esim_prompt_layout, null);
        CheckBox checkBox = checkBoxLayout.findViewById(R.id.esim_delete_check);
        // The checkbox starts from the last stored choice, and each change updates
        // removeEsimChecked through the listener below.
        checkBox.setChecked(removeEsimChecked);
        TextView textView = checkBoxLayout.findViewById(R.id.esim_delete_title);
        checkBox.setOnCheckedChangeListener(this::onRemoveEsimChecked);
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.remove_esim_title).setView(checkBoxLayout)
                .setPositiveButton(android.R.string.yes, (dialog1, which) -> onRemoveEsimConfirm(activity, dialog1, which))
                .setNegativeButton(android.R.string.no, DeviceFragment::onRemoveEsimCancel).create();
        // The dialog is shown at once, before the eSIM query returns. If the query later reports a
        // download, the checkbox and title are revealed on the UI thread; query errors are
        // ignored.
        ESimUtils.queryEsimDownloaded(messageClient).thenAcceptAsync(downloaded -> onEsimChecked(activity, dialog, downloaded))
                .exceptionally(DeviceFragment::ignoreEsimStatusError);
        dialog.show();
    }

    private void onRemoveEsimChecked(CompoundButton button, boolean checked) {
        removeEsimChecked = checked;
    }

    private static Void ignoreEsimStatusError(Throwable throwable){
        return null;
    }

    private static void onRemoveEsimCancel(DialogInterface dialog, int which) {
    }

    private void onRemoveEsimConfirm(FragmentActivity activity, DialogInterface dialog, int which) {
        // With a watch password set, unpairing waits for verification (request 1001). Without one,
        // it starts at once with the current checkbox value.
        if (WatchPasswordHelper.getInstance(activity).hasPassword()) {
            verifyPassword();
        } else {
            cancelConnect(removeEsimChecked);
        }
    }

    private void onEsimChecked(FragmentActivity activity, AlertDialog dialog, Boolean downloaded) {
        // This runs on the async executor, so the view change is posted back to the UI thread.
        if(downloaded){
            activity.runOnUiThread(() -> onEsimDialogShown(dialog));
        }
    }

    private void onEsimDialogShown(AlertDialog dialog) {
        showRemoveEsimOption(dialog);
    }

    public final void showRemoveEsimOption(AlertDialog dialog) {
        // The query may finish after the dialog was dismissed; an unshown dialog is left
        // untouched.
        if (dialog.isShowing()) {
            CheckBox checkBox = dialog.findViewById(R.id.esim_delete_check);
            TextView text = dialog.findViewById(R.id.esim_delete_title);
            checkBox.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
        }
    }

    public final void updateBindingViews(WatchDeviceItem deviceItem) {
        boolean hasBindInfo = deviceItem != null;
        // The header shows only when a device is known; the pairing content takes the opposite
        // visibility.
        View topHeaderLayout = rootView.findViewById(R.id.top_header_layout);

        int visibility = hasBindInfo ? View.VISIBLE : View.GONE;
        // Visibility is set only when it differs, which avoids a layout pass on every LiveData
        // update.
        if (topHeaderLayout.getVisibility() != visibility) {
            topHeaderLayout.setVisibility(visibility);
        }

        pairNewWatchHolder.setContentVisibility(hasBindInfo ? View.GONE : View.VISIBLE);
    }

    public final void showMoreMenu() {
        if (moreMenuDialog != null) {
            moreMenuDialog.dismiss();
            moreMenuDialog = null;
        }
        ShowAtBottomAlertDialog.Builder builder = new ShowAtBottomAlertDialog.Builder(getActivity());
        builder.setWidth(-1);
        // The three colours match the item array by index: rename, find, then unpair in the delete
        // colour.
        ColorStateList default1 = getResources().getColorStateList(R.color.common_btn_positive_text_summary_color, null);
        ColorStateList primary = getItemTextColor();
        ColorStateList negative = getResources().getColorStateList(R.color.common_alert_dialog_delete_color, null);
        String rename = getString(R.string.mz_action_button_string_rename);
        String find = getString(R.string.find_wear);
        String unpair = getString(R.string.remove_esim_title);
        // The switch indexes match this array order, so reordering one requires reordering the
        // other.
        builder.setItems(new CharSequence[]{rename, find, unpair}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        renameWatch();
                        break;
                    case 1:
                        openFindWatch();
                        break;
                    case 2:
                        showRemoveEsimPrompt();
                        break;
                }
            }
        }, true, new ColorStateList[]{default1, primary, negative});
        moreMenuDialog = builder.create();
        moreMenuDialog.show();

    }

    public final ColorStateList getItemTextColor(){
        WatchDeviceItem item = viewModel.getWatchDeviceItem().getValue();
        int colorId = R.color.common_list_item_primary_textcolor;
        // A device status of 2 selects the summary colour for the find item; any other status, or
        // no device, uses the primary text colour.
        if(item != null && item.status == 2){
            colorId = R.color.common_btn_positive_text_summary_color;
        }
        ColorStateList primary = getResources().getColorStateList(colorId, null);
        return primary;
    }

    public final void renameWatch() {
        Intent intent = new Intent("flyme.intent.action.MODIFY_WATCH_NAME");
        // The result is handled in onActivityResult under request 1002.
        startActivityForResult(intent, 1002);
    }

    public final void openFindWatch() {
        WatchDeviceItem item = viewModel.getWatchDeviceItem().getValue();
        // The extra is true only when a device exists with status 2.
        boolean connStatus = item != null && item.status == 2;
        Intent intent = new Intent("flyme.intent.action.FIND_WATCH");
        intent.putExtra("connected_status", connStatus);
        startActivity(intent);
    }

    public final void showRemoveEsimPrompt() {
        FragmentActivity activity = getActivity();
        // Posted to the UI thread so it can be called from background completions, but only while
        // the activity is alive.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(() -> showRemoveEsimDialog(activity));
        }
    }

    public final void verifyPassword() {
        Intent intent = new Intent("flyme.intent.action.PASSWORD_VERIFY");
        // A RESULT_OK under request 1001 continues the unpair in onActivityResult.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 is password verification and
        // request 1002 is rename. An empty or missing name leaves the device name unchanged.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Uses the checkbox value stored before the password screen opened.
            cancelConnect(removeEsimChecked);
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            String name = data == null ? "" : data.getStringExtra("watch_device_name");
            if (!TextUtils.isEmpty(name)) {
                viewModel.setDeviceName(name);
            }
        }
    }

    private void showWaitingDialog() {
        // Created once and reshown if hidden; dismissWaitingDialog nulls it, so a later pair tap
        // builds a new one.
        if (waitingDialog == null) {
            waitingDialog = LoadingDialog.show(getContext(), "", getResources().getString(R.string.connecting), false);
        }
        if (!waitingDialog.isShowing()) {
            waitingDialog.show();
        }
    }

    private void dismissWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
            waitingDialog = null;
        }
    }

    private void showProgressDialog() {
        // The first call creates the dialog; later calls reshow the existing instance until
        // dismiss nulls it.
        if(progressDialog == null){
            progressDialog = LoadingDialog.show(getContext(), "", getResources().getString(R.string.wait_a_minute_during_the_opearation), false);
        }else{
            progressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void showUnpairConfirmDialog() {
        // Shown after a failed connect attempt; OK only closes it.
        new AlertDialog.Builder(requireActivity(), com.meizu.feedback.R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.action_unpair_watch).setMessage(R.string.action_unpair_watch_message)
                .setPositiveButton(android.R.string.ok, DeviceFragment::onUnpairConfirm).create()
                .show();
    }

    private static void onUnpairConfirm(DialogInterface dialog, int which) {
    }

    /**
     * May run on a background thread, via onNodeFound, or from the connection listener. Without a
     * context, provisioning and job scheduling are skipped, but the eSIM query and settings sync
     * still run.
     */
    public void onDeviceConnected() {
        Timber.d("onDeviceConnected.");
        Context context = getContext();
        if (context != null) {
            if (PagePrefs.getPage(context) > 0) {
                // Deferred until resumed so the provisioning screen starts from a foreground
                // fragment.
                runAfterResumed(() -> launchProvisionIfNeeded(context));
            }
            DeviceJobService.schedule(context);
        }
        // Queried only while the flag is unset; a true result sets it, and errors are ignored.
        if(!ESimUtils.isEsimEnabled()){
            ESimUtils.queryEsimDownloaded(messageClient).thenAccept(DeviceFragment::onEsimDownloadResult)
                    .exceptionally(DeviceFragment::ignoreError);
        }
        WatchSettingsDataHelper.sync(getActivity());
    }

    public static Void ignoreError(Throwable throwable){
        return null;
    }

    /**
     * These wrappers post to the UI thread so background future and Rx callbacks can drive
     * dialogs.
     */
    public final void postShowUnpairDialog() {
        postOnUiThread(this::showUnpairConfirmDialog);
    }

    public final void showWaitingDialogOnUiThread() {
        postOnUiThread(this::showWaitingDialog);
    }

    public final void dismissWaitingDialogOnUiThread() {
        postOnUiThread(this::dismissWaitingDialog);
    }

    public final void showProgressDialogOnUiThread() {
        postOnUiThread(this::showProgressDialog);
    }

    public final void dismissProgressDialogOnUiThread() {
        postOnUiThread(this::dismissProgressDialog);
    }

    private void refreshDevice() {
        viewModel.refreshConnectedDevice();
    }

    public final void updateAdapter(WatchDeviceItem device) {
        adapter.updateWatchDevice(device);
    }

    public final void observeSelectedItem() {
        // Uses the singleton store, so the selection made on the watch-face screens is the same
        // instance observed here.
        ViewModelProvider provider = new ViewModelProvider(SingletonViewModelStore.getInstance(), ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()));
        WatchFaceListViewModel watchFaceListViewModel = provider.get(WatchFaceListViewModel.class);
        // Each newly selected watch face reloads the device icon while the view exists.
        watchFaceListViewModel.getSelectedItemData().observe(getViewLifecycleOwner(), this::loadWatchFaceIcon);
    }

    public final void loadWatchFaceIcon(WatchFaceItem item) {
        // A null selection leaves the current icon unchanged.
        if(item == null){
            return;
        }
        // The item's note value is the load source. Disk caching is off, so each selection loads
        // it again, and the ready drawable goes to the view model.
        Glide.with(requireActivity()).load(item.getNote()).diskCacheStrategy(DiskCacheStrategy.NONE).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                viewModel.setDeviceIcon(resource);
            }
        });
    }

    public final List<WatchSettingsItem> buildSettingsItems() {
        List<WatchSettingsItem> items = new ArrayList<>();
        // Copies the keys so removal does not change the static map; insertion order is kept.
        // Hiding one entry gives 9 items instead of 10.
        Set<Integer> keySet = new LinkedHashSet<>(ITEM_ICONS.keySet());
        if(!isAlipayItemShown()){
            keySet.remove(R.string.pay_notification);
        }
        for (int id : keySet) {
            items.add(new WatchSettingsItem(getString(id), ITEM_ICONS.get(id)));
        }
        return items;
    }

    public final boolean isAlipayItemShown() {
        // Defaults to true when the preference is unset. It also requires SDK 29 or lower, or the
        // SystemPropertiesUtils device check to pass.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("alipay_item_need_show", true)
                &&(Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q || SystemPropertiesUtils.isMeiZu17());
    }
}
