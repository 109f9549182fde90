/*
 * Guides the user through activating an eSIM with the carrier chosen by operatorType, and on start
 * asks the watch for its profile status. Tapping the activation button runs a chain of checks,
 * passing each step only on success: ESimUtils.isCapabilityAvailable, the phone network, the watch
 * battery level, then whether the watch network enables eSIM. Only then does it open the carrier
 * app, or an app store page when that app is absent. Watch replies arrive as CompletionStage
 * callbacks and are handed to the UI thread through postOnUiThread. The button chain and the
 * profile query share one progress dialog. The show*ButtonDialog helpers share one alert-dialog
 * field.
 */
package com.meizu.wear.esim;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.esim.utils.ProgressDialogUtil;

import flyme.support.v7.app.AlertDialog;

import java.util.List;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class ESimActivationGuideFragment extends BaseFragment {
    /**
     * Set by the one-argument constructor, then read again from the arguments in onCreateView, so
     * a recreated fragment gets the same value.
     */
    public int operatorType = 0;
    public ImageView operatorImage;
    public TextView operatorTypeText;
    public TextView operatorInfoText;
    /**
     * The progress dialog is created once per instance and shown while a check chain runs. The
     * dialog field holds the last alert built by showSingleButtonDialog or showTwoButtonDialog, so
     * a later one or onStop can dismiss it.
     */
    public ProgressDialogUtil progressDialog;
    public AlertDialog dialog;

    public MessageClient messageClient;
    public NodeClient nodeClient;

    /**
     * The type is also stored in the arguments under "operator_type", which is where onCreateView
     * reads it from.
     */
    public ESimActivationGuideFragment(int type) {
        operatorType = type;
        Bundle arguments = new Bundle();
        arguments.putInt("operator_type", type);
        setArguments(arguments);
        Timber.d("ESimActivationGuideFragment operatorType = %d", operatorType);
    }

    /**
     * The system recreates the fragment through this constructor; onCreateView then reads the type
     * back from the arguments.
     */
    public ESimActivationGuideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreateView");
        // This requires arguments to have been set. The no-argument constructor does not set them
        // itself.
        operatorType = getArguments().getInt("operator_type");
        // Only type 10 asks for the storage permission. Type 10 is also the only branch of
        // openOperatorApp that calls ESimUtils.writePackageInfoJson.
        if (operatorType == 10) {
            requestStoragePermission();
        }
        // Init progress dialog
        if (progressDialog == null) progressDialog = new ProgressDialogUtil();

        // Init message and node clients
        initClients();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_activation_guide, container, false);
        operatorImage = view.findViewById(R.id.esim_operator_img);
        operatorTypeText = view.findViewById(R.id.esim_operator_type_tv);
        operatorInfoText = view.findViewById(R.id.esim_operator_info_tv);
        // Must run after the three views are looked up, because it writes into them.
        updateOperatorView();

        // Init "go kaitong" button action
        Button kaitongButton = view.findViewById(R.id.esim_go_kaitong_btn);
        kaitongButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every outcome of the chain below dismisses this progress dialog before it shows
                // its own dialog or opens an app. These outcomes are: offline, capability missing,
                // low battery, either RPC failure, and the watch network result.
                progressDialog
                        .showDialog(getContext(), getContext().getResources().getString(R.string.esim_please_wait));
                if (ESimUtils.isCapabilityAvailable(getContext())) {
                    // Check network first
                    NetworkUtils.isAvailableAsync(isAvailable -> {
                        if (isAvailable) {
                            Timber.d("network online");
                            checkWatchNetwork();
                        } else {
                            Timber.w("network offline");
                            postOnUiThread(() -> {
                                progressDialog.dismissDialog();
                                showOfflineDialog(getContext());
                            });
                        }
                    });
                } else {
                    Timber.w("No network available");
                    postOnUiThread(() -> {
                        progressDialog.dismissDialog();
                        showNetworkDialog(getContext());
                    });
                }
            }
        });

        return view;
    }

    /**
     * Two clients are kept: nodeClient lists the watch nodes and messageClient sends the profile
     * request in queryProfile.
     */
    public final void initClients() {
        messageClient = MWear.createMessageClient(getContext());
        nodeClient = MWear.createNodeClient(getContext());
    }

    /**
     * Types 1 and 2 share the image and type text and differ only in the info text. Any other
     * value leaves the inflated views unchanged and logs a warning.
     */
    public final void updateOperatorView() {
        switch (operatorType) {
            case 2:
                operatorImage.setImageResource(R.mipmap.mobile_heduohao);
                operatorTypeText.setText(R.string.esim_operator_type_mobile);
                operatorInfoText.setText(R.string.esim_operator_info_mobile_heduohao);
                break;
            case 1:
                operatorImage.setImageResource(R.mipmap.mobile_heduohao);
                operatorTypeText.setText(R.string.esim_operator_type_mobile);
                operatorInfoText.setText(R.string.esim_operator_info_mobile_cmcc);
                break;
            case 10:
                operatorImage.setImageResource(R.mipmap.unicom);
                operatorTypeText.setText(R.string.esim_operator_type_unicom);
                operatorInfoText.setText(R.string.esim_operator_info_unicom);
                break;
            case 20:
                operatorImage.setImageResource(R.mipmap.telecom);
                operatorTypeText.setText(R.string.esim_operator_type_telecom);
                operatorInfoText.setText(R.string.esim_operator_info_telecom);
                break;
            default:
                Timber.w("Not support operator type %d", operatorType);
                break;
        }
    }

    /**
     * Only logs. The dialog has no action beyond its own button.
     */
    public static void onRpcFailedClick(DialogInterface dialog, int which) {
        Timber.d("@_@ rpc failed...");
    }

    public final void showRpcFailedDialog() {
        ESimUtils.showMessageDialog(getContext(),
                getResources().getString(R.string.esim_rpc_failed),
                ESimActivationGuideFragment::onRpcFailedClick);
    }

    public static void onWaitCharging(DialogInterface dialog, int which) {
        Timber.i("Do nothing, wait charging ...");
    }

    /**
     * Any previous dialog kept in the field is dismissed first, so two of these alerts never
     * stack. Touching outside the dialog does not close it.
     */
    public final void showSingleButtonDialog(Context context, String message,
                                             DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.esim_ok), listener);

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dialogCanDismiss dismiss previous dialog ...");
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Timber.d("dialogCanDismiss show ...");
    }

    public final void showBatteryLowDialog(Context context) {
        // The context must be an Activity, or the cast throws. Nothing is shown once the activity
        // is finishing or destroyed, because a dialog cannot attach its window to a dead activity.
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showBatteryLowDialog activity is not running");
        } else {
            showSingleButtonDialog(context, context.getResources().getString(R.string.esim_battery_low),
                    ESimActivationGuideFragment::onWaitCharging);
        }
    }

    /**
     * Opens the top-level system Settings screen, not a specific network page.
     */
    public static void openNetworkSettings(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * A null or empty title is left out. The right button is the positive one and runs the
     * listener, and the left is negative and only cancels. The previous tracked dialog is replaced
     * the same way as in showSingleButtonDialog.
     */
    public final void showTwoButtonDialog(Context context, String title, String message,
                                          String leftBtn, String rightBtn,
                                          DialogInterface.OnClickListener listener) {
        Timber.d("dialogNegativePositiveCanDismiss");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(rightBtn, listener);
        builder.setNegativeButton(leftBtn, ESimActivationGuideFragment::cancelDialog);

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

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public final void showNetworkDialog(Context context) {
        Timber.d("showNetworkDialog");
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showNetworkDialog activity is not running");
        } else {
            showTwoButtonDialog(context,
                    null,
                    context.getResources().getString(R.string.esim_no_network),
                    context.getResources().getString(R.string.esim_cancel),
                    context.getResources().getString(R.string.esim_setup_network),
                    (dialogInterface, which) -> openNetworkSettings(context, dialogInterface, which));
        }
    }

    /**
     * Sends the same Settings intent as openNetworkSettings.
     */
    public static void openOfflineSettings(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    public final void showOfflineDialog(Context context) {
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showOfflineDialog activity is not running");
        } else {
            showSingleButtonDialog(context,
                    context.getResources().getString(R.string.esim_network_retry_later),
                    (dialogInterface, which) -> openOfflineSettings(context, dialogInterface, which));
        }
    }

    /**
     * Popping the back stack returns to whichever fragment was shown before this one.
     */
    private void backToPrevious(DialogInterface dialog, int which) {
        Timber.d("back to previous ...");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * This dialog comes from ESimUtils and is not stored in the dialog field, so dismissDialog and
     * onStop do not close it.
     */
    public final void showNetworkDisabledDialog() {
        ESimUtils.showTitleMessageDialog(getContext(),
                null,
                getResources().getString(R.string.esim_management_esim_network_disabled),
                this::backToPrevious);
    }

    public final void openAppMarket(String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception err) {
            Timber.e("openApplicationMarket error: %s", err.getMessage());
            openUrl("http://app.vendor.example/apps/public/detail?package_name=" + packageName);
        }
    }

    public final void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * The package is chosen by operatorType, and type 2 and any unknown type use the default
     * package. The app is launched if it is installed, otherwise the store page is opened.
     */
    public final void openOperatorApp() {
        String packageName;
        switch (operatorType) {
            case 1:
                packageName = "com.greenpoint.android.mc10086.activity";
                Timber.d("open china mobile");
                break;
            case 20:
                packageName = "com.ct.client";
                Timber.d("open china telecom");
                break;
            case 10:
                Timber.d("open china unicom");
                ESimUtils.writePackageInfoJson(getContext());
                packageName = "com.sinovatech.unicom.ui";
                break;
            case 2:
            default:
                packageName = "com.cmic.heduohao";
                break;
        }

        if (ESimUtils.isPackageInstalled(getContext(), packageName)) {
            ESimUtils.openApp(getContext(), packageName);
        } else {
            openAppMarket(packageName);
        }
    }

    public final void requestStoragePermission() {
        Timber.i("requestPermission");
        // Asks only when the permission is not yet granted. Request code 1 is the value
        // onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.i("onRequestPermissionsResult requestCode = %d", requestCode);
        // Results are only logged. A denial does not change any later behaviour here.
        if (requestCode == 1) {
            Timber.i("permissions.length = %d, grantResults.length = %d",
                    permissions.length, grantResults.length);
            for (int index = 0; index < permissions.length; index++) {
                Timber.i("grantResults[" + index + "] = " + grantResults[index]);
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    Timber.i("permission %s is granted", permissions[index]);
                } else {
                    Timber.i("permission %s isn't granted", permissions[index]);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        // The root view takes focus so it can receive key events. The listener returns false, so
        // no key is consumed and keys such as Back keep their normal handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    public final void dismissDialog() {
        // Checks isShowing and clears the field afterwards, so calling this twice or with no
        // dialog does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dismissDialogAuto dismiss ...");
        }
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // Closes the tracked alert before the fragment stops, so its window is not left on screen.
        dismissDialog();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        if (progressDialog != null) progressDialog.dismissDialog();
        super.onDestroy();
    }

    private void handleEsimStatus(ESimProtos$LpaProfileInfo info) {
        // The progress dialog is dismissed for any status because the button chain may have shown
        // it. Only statuses 2, 3 and 4 open eSIM management. Any other value just stays on this
        // guide.
        if (progressDialog != null) progressDialog.dismissDialog();
        int status = info.getStatus();
        Timber.i("status = %d", status);
        if (status == 2 || status == 3 || status == 4) {
            Timber.d("display eSim management");
            ESimUtils.startEsimManagement(getContext());
        }
    }

    private void onEsimStatusSuccess(ESimProtos$LpaProfileInfo status) {
        Timber.d("---------------- Send request esim status success. Status = %s", status);
        // Called on whichever thread completes the request, so the UI work is posted.
        postOnUiThread(() -> handleEsimStatus(status));
    }

    /**
     * Returns null only to satisfy exceptionally. Failures of the profile query are logged and
     * nothing is shown to the user.
     */
    public static Void onEsimStatusError(Throwable err) {
        Timber.d("---------------- Send request esim status failed.");
        Timber.e("getESimStatus error: %s", err.getMessage());
        return null;
    }

    private void handleBatteryLow() {
        progressDialog.dismissDialog();
        Timber.d("battery is low ...");
        showBatteryLowDialog(getContext());
    }

    /**
     * true opens the carrier app. false shows a dialog whose button pops this fragment off the
     * back stack.
     */
    private void handleWatchNetwork(Boolean status) {
        progressDialog.dismissDialog();
        if (status) {
            // Open operator app
            openOperatorApp();
        } else {
            Timber.w("The watch network is invalid!");
            showNetworkDisabledDialog();
        }
    }

    private void onNetworkChecked(Boolean status) {
        // thenAcceptAsync runs this off the UI thread, hence the post.
        postOnUiThread(() -> handleWatchNetwork(status));
    }

    private void showBatteryRpcFailed() {
        progressDialog.dismissDialog();
        showRpcFailedDialog();
    }

    /**
     * Reached when isEsimEnabledByNetwork fails or when onNetworkChecked throws. The user sees the
     * RPC-failed dialog on the UI thread.
     */
    private Void onNetworkStatusError(Throwable err) {
        Timber.w("get watch network status failed");
        postOnUiThread(() -> showNetworkRpcFailed());
        Timber.e("isWatchNetworkConnected error: %s", err.getMessage());
        return null;
    }

    private void onBatteryLevel(MessageClient client, Float level) {
        Timber.d("rsp = %s", level);
        // The watch needs at least 15% battery before activation
        if (level.floatValue() < 15) {
            postOnUiThread(() -> handleBatteryLow());
        } else {
            // The same client that read the battery level asks whether the watch network enables
            // eSIM.
            ESimUtils.isEsimEnabledByNetwork(getContext(), client)
                    .thenAcceptAsync(this::onNetworkChecked)
                    .exceptionally(this::onNetworkStatusError);
        }
    }

    private void showNetworkRpcFailed() {
        progressDialog.dismissDialog();
        showRpcFailedDialog();
    }

    /**
     * Catches a failed battery read, and also anything thrown inside onBatteryLevel, since that
     * runs in the thenAccept stage before it.
     */
    private Void onBatteryStatusError(Throwable err) {
        Timber.w("get battery status failed");
        postOnUiThread(this::showBatteryRpcFailed);
        Timber.e("getBatteryPower error: %s", err.getMessage());
        return null;
    }

    /**
     * Builds a new MessageClient for this chain instead of using the messageClient field. The
     * network check is started from onBatteryLevel only after the battery reply.
     */
    public final void checkWatchNetwork() {
        MessageClient client = MWear.createMessageClient(getContext());
        WatchApi.getBatteryLevelByClient(client)
                .thenAccept(level -> onBatteryLevel(client, level))
                .exceptionally(this::onBatteryStatusError);

    }

    /**
     * Takes the first node in the list. An empty list throws here, and the failure goes on to
     * onEsimStatusError.
     */
    public static Node firstNode(List<?> nodes) {
        return (Node) nodes.get(0);
    }

    private CompletionStage<Object> queryProfile(Node node) {
        // Sends "/esim/profile" to the chosen node and completes with the raw reply object.
        return messageClient.request(node.getId(), "/esim/profile");
    }

    /**
     * A reply of any other type throws ClassCastException, which ends in onEsimStatusError.
     */
    public static ESimProtos$LpaProfileInfo castProfileInfo(Object data) {
        return (ESimProtos$LpaProfileInfo) data;
    }

    public final void queryEsimStatus() {
        // Each stage feeds the next: node list, first node, profile request, cast, then UI
        // handling. A failure at any stage skips the rest and is only logged.
        nodeClient.getNodes()
                .thenApply(ESimActivationGuideFragment::firstNode)
                .thenCompose(this::queryProfile)
                .thenApply(ESimActivationGuideFragment::castProfileInfo)
                .thenAccept(this::onEsimStatusSuccess)
                .exceptionally(ESimActivationGuideFragment::onEsimStatusError);
    }

    @Override
    public void onStart() {
        // Runs on every start, so the profile status is checked again whenever the fragment comes
        // back to the foreground.
        queryEsimStatus();
        super.onStart();
    }
}
