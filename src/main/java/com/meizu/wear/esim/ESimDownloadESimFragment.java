/*
 * Downloads an eSIM profile onto a connected watch. Tapping the button shows a wait dialog, then
 * checks phone capability and connectivity, the watch battery and the watch network in turn; any
 * failed check ends in a dialog. Once every check passes, it registers a receiver for
 * "/esim/download" progress messages, sends the activation code and request type to the first
 * node, and schedules a profile-status poll two minutes later. Progress pushes and poll results
 * share inProgress, queryCount and the two posted runnables, which status 1 and 3 pushes cancel.
 * The dialog field holds this fragment's own alert, so a new alert replaces the old one.
 */
package com.meizu.wear.esim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.blankj.utilcode.util.NetworkUtils;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.esim.utils.ProgressDialogUtil;

import flyme.support.v7.app.AlertDialog;

import java.util.List;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public class ESimDownloadESimFragment extends BaseFragment {

    /**
     * Sent as the request type of the LpaRequest; setRequestType also stores it in the arguments.
     */
    public int requestType;
    public String activationCode;
    /**
     * Incremented before every send and not reset in this class, so the first failure allows one
     * retry: the first send makes it 1, and 1 < 2 retries, making it 2; a second failure shows the
     * RPC-failed dialog.
     */
    public int retryCount;
    /**
     * Counts profile queries after the first one; handleProfileStatus and onProfileStatusError
     * share the same limit.
     */
    public int queryCount;
    /**
     * The alert from showDialog or showDialogNegativePositive; dialogs opened through ESimUtils
     * are not held here.
     */
    public AlertDialog dialog;
    public MessageClient messageClient;
    public NodeClient nodeClient;
    /**
     * True while an activation send or download is pending; it is cleared on negative status
     * codes, on status 1, on a send failure and when polling gives up.
     */
    public boolean inProgress;
    public ProgressDialogUtil progressDialog;

    /**
     * Arguments are set at construction so the setters can write into getArguments() before the
     * fragment is attached.
     */
    public ESimDownloadESimFragment() {
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Created here because the fragment has a context by now; every later RPC goes through
        // these two clients.
        initClients();
        final View view = inflater.inflate(R.layout.fragment_download_esim, container, false);
        // A fragment the system recreates gets both values back from the arguments.
        requestType = getArguments().getInt("request_type");
        activationCode = getArguments().getString("activation_code");
        // Reused when the view is recreated, so the same helper keeps showing and dismissing the
        // progress dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogUtil();
        }
        Button btn = view.findViewById(R.id.esim_download_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timber.d("click button download eSIM data");
                // The wait dialog stays up until a check fails or the watch network result
                // arrives.
                progressDialog.showDialog(getContext(), getContext().getResources().getString(R.string.esim_please_wait));
                if (ESimUtils.isCapabilityAvailable(getContext())) {
                    // checkWatchNetwork is called straight from this callback because it only
                    // starts asynchronous requests; the offline branch posts its dialog work
                    // instead.
                    NetworkUtils.isAvailableAsync(online -> {
                        if (online) {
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
     * The context is cast to Activity, so it must be the hosting activity; nothing is shown once
     * that activity is finishing or destroyed.
     */
    public final void showOfflineDialog(Context context) {
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showOfflineDialog activity is not running");
            return;
        }

        showDialog(context, context.getResources().getString(R.string.esim_network_retry_later),
                (dialog, which) -> ESimDownloadESimFragment.openSystemSettingsFromOffline(context, dialog, which));
    }

    /**
     * Opens the general system settings screen; the dialog and button index are ignored.
     */
    public static void openSystemSettingsFromOffline(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * Any previously held alert is dismissed first, so this fragment keeps at most one alert open;
     * touching outside does not close the new one.
     */
    public final void showDialog(Context context, String msg, DialogInterface.OnClickListener okListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton(context.getResources().getString(R.string.esim_ok), okListener);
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


    /**
     * Offers Cancel and a button that opens system settings; the same activity-state check
     * applies.
     */
    public final void showNetworkDialog(Context context) {
        Timber.d("showNetworkDialog");
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showNetworkDialog activity is not running");
            return;
        }
        showDialogNegativePositive(context, null, context.getResources().getString(R.string.esim_no_network),
                context.getResources().getString(R.string.esim_cancel),
                context.getResources().getString(R.string.esim_setup_network),
                (dialog, which) -> ESimDownloadESimFragment.openSystemSettings(context, dialog, which));
    }

    public static void openSystemSettings(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    // Checks the watch battery first, then the watch network, before downloading
    public final void checkWatchNetwork() {
        // The level arrives as a Float. If this request fails, the watch network check is skipped
        // and the flow ends in the RPC-failed dialog.
        WatchApi.getBatteryLevelByClient(messageClient)
                .thenAccept(this::onBatteryLevel)
                .exceptionally(this::onBatteryStatusError);
    }

    /**
     * Returns null so the stage completes normally once the failure is handled; UI work is posted
     * because this callback may not run on the UI thread.
     */
    private Void onBatteryStatusError(Throwable throwable) {
        Timber.w("get battery status failed");
        postOnUiThread(this::onBatteryCheckFailed);
        Timber.e("getBatteryPower error: %s", throwable.getMessage());
        return null;
    }

    private void onBatteryCheckFailed() {
        progressDialog.dismissDialog();
        showRpcFailedDialog();
    }

    /**
     * A level below 15 (for example 14.5) refuses the download with the low-battery dialog, while
     * exactly 15.0 passes. Unboxing a null level throws, and the exceptionally stage in
     * checkWatchNetwork catches that.
     */
    private void onBatteryLevel(Float rsp) {
        Timber.d("rsp = %s", rsp);
        if (rsp < 15.0f) {
            postOnUiThread(this::onBatteryLow);
            return;
        }

        // thenAcceptAsync runs onWatchNetworkResult on the default async executor, which is why
        // that handler posts back to the UI thread.
        ESimUtils.isEsimEnabledByNetwork(getContext(), messageClient)
                .thenAcceptAsync(this::onWatchNetworkResult)
                .exceptionally(this::onNetworkCheckError);
    }

    /**
     * This handles only failures of the network check or its handler; battery failures go to
     * onBatteryStatusError.
     */
    private Void onNetworkCheckError(Throwable throwable) {
        Timber.w("get watch network status failed");
        postOnUiThread(this::onNetworkCheckFailed);
        Timber.e("isWatchNetworkConnected error: %s", throwable.getMessage());
        return null;
    }

    private void onNetworkCheckFailed() {
        progressDialog.dismissDialog();
        showRpcFailedDialog();
    }

    private void onWatchNetworkResult(Boolean result) {
        postOnUiThread(() -> onWatchNetworkStatus(result));
    }

    /**
     * The wait dialog closes in either case; only a true result starts the download.
     */
    private void onWatchNetworkStatus(Boolean result) {
        progressDialog.dismissDialog();
        if (result) {
            downloadESim();
        } else {
            Timber.w("The watch network is invalid!");
            showNetworkDisabledDialog();
        }
    }

    /**
     * Acknowledging pops this fragment off the back stack and returns to the previous page.
     */
    public final void showNetworkDisabledDialog() {
        ESimUtils.showDialogWithTitle(getContext(), null, getResources().getString(R.string.esim_management_esim_network_disabled),
                (dialog, which) -> backToPreviousPage(dialog, which));
    }

    private void backToPreviousPage(DialogInterface dialog, int which) {
        Timber.d("back to previous ...");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    private void onBatteryLow() {
        progressDialog.dismissDialog();
        Timber.d("battery is low ...");
        showBatteryLowDialog(getContext());
    }

    public final void showBatteryLowDialog(Context context) {
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showBatteryLowDialog activity is not running");
            return;
        }
        showDialog(context, context.getResources().getString(R.string.esim_battery_low),
                (dialog, which) -> ESimDownloadESimFragment.onBatteryLowAcknowledged(dialog, which));
    }

    /**
     * Only logs; the user has to charge the watch and tap download again.
     */
    public static void onBatteryLowAcknowledged(DialogInterface dialog, int which) {
        Timber.i("Do nothing, wait charging ...");
    }

    /**
     * The receiver is registered before the activation code goes out, so progress pushes that
     * answer this send have a handler.
     */
    public final void downloadESim() {
        Timber.d("downloadESim ...");

        PduReceiver downloadReceiver = new RpcServerPduReceiver() {
            @Override
            public Object buildResponse(Context context, PduProtos$Pdu pdu) {
                Timber.d("---------------- handle pdu: %s", pdu);

                if ("/esim/download".equals(pdu.getPath())) {
                    Timber.d("lpaRequest(raw) is %s", pdu.getData());
                    // The payload is an Any-packed LpaRequest whose status field carries the
                    // watch's progress code.
                    ESimProtos$LpaRequest lpaRequest = (ESimProtos$LpaRequest) AnyUtils.unpack(pdu.getData());
                    int status = lpaRequest.getStatus();
                    Timber.d("status = %d", status);
                    // Download progress reported by the watch
                    switch (status) {
                        // Status 3 cancels the pending poll and the management timer and reports
                        // success; inProgress is left unchanged.
                        case 3:
                            cancelScheduledTasks();
                            postOnUiThread(() -> showEnableSuccessDialog());
                            break;
                        // Status 1 records the eSIM as downloaded and switches the progress text
                        // to enabling. It opens management after 60 s unless a later status 3
                        // cancels that task first.
                        case 1:
                            inProgress = false;
                            cancelScheduledTasks();
                            postOnUiThread(() -> showEnablingDialog());
                            postOnUiThread(openManagementTask, 60000L);
                            ESimUtils.setEsimDownloaded(true);
                            break;
                        // Each negative code ends the attempt with its own dialog; unlisted codes
                        // are returned without any action.
                        case -1:
                            scheduleDownloadFailedDialog();
                            inProgress = false;
                            break;
                        case -3:
                            postOnUiThread(() -> showCommFailureDialog());
                            inProgress = false;
                            break;
                        case -4:
                            postOnUiThread(() -> showProfileNotReleasedDialog());
                            inProgress = false;
                            break;
                        case -5:
                            postOnUiThread(() -> showInvalidQrCodeDialog());
                            inProgress = false;
                            break;
                        default:
                            break;
                    }
                    return status;
                }
                return null;
            }

            private void showInvalidQrCodeDialog() {
                ESimUtils.showDialogWithTitle(getContext(), null,
                        getResources().getString(R.string.esim_unicom_offline_activation_qr_code_invalid),
                        (dialog, which) -> backToScanQrCode(dialog, which));
            }

            // With flag 0, every entry above the one named ESimOfflineActivationGuideFragment is
            // popped and that entry stays, returning to the QR scan step.
            private void backToScanQrCode(DialogInterface dialog, int which) {
                Timber.d("back to scan qr code again ...");
                getActivity().getSupportFragmentManager().popBackStack("ESimOfflineActivationGuideFragment", 0);
            }

            // The button opens an external app through ESimUtils.openWechat.
            private void showProfileNotReleasedDialog() {
                progressDialog.dismissDialog();
                ESimUtils.showDialogWithTitle(getContext(), null,
                        getResources().getString(R.string.esim_unicom_weixin_download_profile_not_released),
                        (dialog, which) -> onOpenWechatClick(dialog, which));
            }

            private void onOpenWechatClick(DialogInterface dialog, int which) {
                ESimUtils.openWechat(getContext());
            }

            // The button has an empty listener, so it only closes the dialog.
            private void showCommFailureDialog() {
                progressDialog.dismissDialog();
                ESimUtils.showDialogWithTitle(getContext(), null,
                        getResources().getString(R.string.error_server_comm_failure_mz),
                        (dialog, which) -> {
                        });
            }

            // The button opens eSIM management through ESimUtils.
            private void showEnableSuccessDialog() {
                progressDialog.dismissDialog();
                ESimUtils.showDialogWithTitle(getContext(), null,
                        getResources().getString(R.string.esim_enable_success),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Timber.d("open eSim management to management ...");
                                ESimUtils.startEsimManagement(getContext());
                            }
                        });
            }

            // Dismissing first, then showing again on the same helper, swaps the downloading text
            // for the enabling text.
            private void showEnablingDialog() {
                progressDialog.dismissDialog();
                progressDialog.showDialog(getContext(), getContext().getResources().getString(R.string.esim_enabling));
            }
        };
        downloadReceiver.addPath("/esim/download");
        messageClient.addPduReceiver(downloadReceiver);
        sendActivationCode();

        // Unless a status 1 or 3 push cancels it first, the profile poll starts 120 s after the
        // send.
        postOnUiThread(queryRunnable, 120000L);
    }

    public final void showRpcFailedDialog() {
        ESimUtils.showDialog(getContext(), getResources().getString(R.string.esim_rpc_failed),
                (dialog, which) -> logRpcFailure(dialog, which));
    }

    public static void logRpcFailure(DialogInterface dialog, int which) {
        Timber.d("@_@ rpc failed...");
    }

    /**
     * Runs on the UI thread after a failed send; retryCount has already counted the failed
     * attempt.
     */
    private void retryActivationCode() {
        Timber.d("try %d", retryCount);
        if (retryCount >= 2) {
            showRpcFailedDialog();
        } else {
            sendActivationCode();
        }
    }

    /**
     * Marks the attempt in progress and counts it, then gets the node list, picks the first node,
     * sends the LpaRequest on "/esim/lpa" and expects an Integer reply.
     */
    public final void sendActivationCode() {
        inProgress = true;
        retryCount++;
        nodeClient.getNodes()
                .thenApply(ESimDownloadESimFragment::selectFirstNodeForActivation)
                .thenCompose(this::requestActivationCode)
                .thenApply(ESimDownloadESimFragment::castActivationResult)
                .thenAccept(this::onActivationCodeSent)
                .exceptionally(this::onActivationCodeError);
    }

    /**
     * A reply that is not an Integer throws ClassCastException, which goes to
     * onActivationCodeError like any other failure.
     */
    public static Integer castActivationResult(Object object) {
        return (Integer) object;
    }

    /**
     * A successful reply only means the watch accepted the request; actual progress comes through
     * the download receiver.
     */
    private void onActivationCodeSent(Integer response) {
        Timber.d("---------------- Send activation code success. response is %s", response);
        postOnUiThread(() -> showDownloadingInfo());
    }

    private void showDownloadingInfo() {
        progressDialog.showDialog(getContext(), getContext().getResources().getString(R.string.esim_downloading_info));
    }

    /**
     * Any failure in the send chain lands here, including an empty node list or a bad reply type;
     * the retry decision is posted to the UI thread.
     */
    private Void onActivationCodeError(Throwable throwable) {
        Timber.d("---------------- Send activation code failed.");
        Timber.e("sendActivationCode error: %s", throwable.getMessage());
        this.inProgress = false;
        postOnUiThread(this::retryActivationCode);
        return null;
    }

    /**
     * The activation code and request type come from the fields that onCreateView restored from
     * the arguments.
     */
    private CompletionStage<Object> requestActivationCode(Node node) {
        Timber.d("---------------- Send activation code: %s", activationCode);
        return messageClient.requestProto(node.getId(), "/esim/lpa",
                ESimProtos$LpaRequest.newBuilder()
                        .setRequestType(requestType)
                        .setActivationCode(activationCode)
                        .build());
    }

    /**
     * An empty list throws IndexOutOfBoundsException, which fails the stage and reaches the
     * chain's exceptionally handler.
     */
    public static Node selectFirstNodeForActivation(List nodes) {
        return (Node) nodes.get(0);
    }

    public final void initClients() {
        messageClient = MWear.createMessageClient(getContext());
        nodeClient = MWear.createNodeClient(getContext());
    }

    /**
     * Held as fields so the exact instances that were posted can be removed again by
     * cancelScheduledTasks.
     */
    public Runnable queryRunnable = () -> runProfileQuery();

    public Runnable openManagementTask = () -> openManagement();

    /**
     * Called on status 1 and 3 pushes, so a finished download stops both the polling and the
     * delayed management launch.
     */
    public final void cancelScheduledTasks() {
        removeOnUiThread(queryRunnable);
        removeOnUiThread(openManagementTask);
    }

    private void runProfileQuery() {
        queryProfileStatus();
    }

    private void openManagement() {
        ESimUtils.startEsimManagement(getContext());
    }

    /**
     * Asks the first node on "/esim/profile" and expects an LpaProfileInfo reply; an empty node
     * list or a wrong reply type fails into onProfileStatusError.
     */
    public final void queryProfileStatus() {
        nodeClient.getNodes()
                .thenApply(ESimDownloadESimFragment::selectFirstNodeForProfile)
                .thenCompose(this::requestProfileInfo)
                .thenApply(ESimDownloadESimFragment::castProfileInfo)
                .thenAccept(this::onProfileStatusReceived)
                .exceptionally(this::onProfileStatusError);
    }

    public static ESimProtos$LpaProfileInfo castProfileInfo(Object object) {
        return (ESimProtos$LpaProfileInfo) object;
    }

    private void onProfileStatusReceived(ESimProtos$LpaProfileInfo profileInfo) {
        Timber.d("---------------- Send request esim status success. Status = %s", profileInfo);
        scheduleProfileStatusHandling(profileInfo);
    }

    /**
     * Shares the budget with unfinished statuses. With queryCount at 0, 1 and 2, another query
     * follows 60 s later, so a fourth consecutive failure shows the download-failed dialog and
     * clears inProgress.
     */
    private Void onProfileStatusError(Throwable throwable) {
        Timber.d("---------------- Send request esim status failed.");
        Timber.e("getESimStatus error: %s", throwable.getMessage());
        Timber.d("try query %d", queryCount);
        if (queryCount <= 2) {
            queryCount++;
            postOnUiThread(queryRunnable, 60000L);
        } else {
            scheduleDownloadFailedDialog();
            inProgress = false;
        }
        return null;
    }


    private CompletionStage<Object> requestProfileInfo(Node node) {
        return messageClient.request(node.getId(), "/esim/profile");
    }

    public static Node selectFirstNodeForProfile(List nodes) {
        return (Node) nodes.get(0);
    }

    /**
     * Only shows the message; the button's empty listener just closes the dialog.
     */
    private void showDownloadFailedDialog() {
        progressDialog.dismissDialog();
        ESimUtils.showDialogWithTitle(getContext(), null, getResources().getString(R.string.esim_unicom_weixin_download_failed),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
    }

    /**
     * The progress dialog is closed before the status is checked, so each retry waits without it.
     * Other statuses count against the same queryCount limit as request errors.
     */
    private void handleProfileStatus(ESimProtos$LpaProfileInfo profileInfo) {
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
        int status = profileInfo.getStatus();
        Timber.i("status = %d", status);
        // These statuses end polling and open eSIM management
        if ((status == 2)
                || (status == 3)
                || (status == 4)) {
            Timber.d("display eSim management");
            ESimUtils.startEsimManagement(getContext());
        } else {
            Timber.d("try query %d", queryCount);
            if (queryCount <= 2) {
                queryCount++;
                postOnUiThread(queryRunnable, 60000L);
            } else {
                scheduleDownloadFailedDialog();
                inProgress = false;
            }
        }
    }

    /**
     * Posted because callers run on completion callbacks or in the receiver, not necessarily on
     * the UI thread.
     */
    public final void scheduleDownloadFailedDialog() {
        postOnUiThread(this::showDownloadFailedDialog);
    }

    /**
     * The reply arrives on a completion callback, so handling moves to the UI thread.
     */
    public final void scheduleProfileStatusHandling(ESimProtos$LpaProfileInfo profileInfo) {
        postOnUiThread(() -> handleProfileStatus(profileInfo));
    }

    /**
     * Only the progress helper is closed here; the held alert is already dismissed in onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy");
        if (progressDialog != null) {
            progressDialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        getActivity().setTitle(R.string.esim_unicom_weixin_download_esim);
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // Runs before super.onStop so the held alert does not stay open after the fragment stops;
        // ESimUtils dialogs are not covered.
        dismissDialogAuto();
        super.onStop();
    }

    public final void dismissDialogAuto() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dismissDialogAuto dismiss ...");
        }
    }

    /**
     * Also stored in the arguments because onCreateView reloads the field from there; assigning
     * the public field directly would be overwritten.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
        getArguments().putInt("request_type", requestType);
    }

    /**
     * Mirrors the code into the arguments for the same reason as setRequestType.
     */
    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
        getArguments().putString("activation_code", activationCode);
    }

    /**
     * The title is set only when non-empty. The negative button cancels the dialog, and the new
     * alert replaces any held one like in showDialog.
     */
    public final void showDialogNegativePositive(Context context, String title, String msg, String negativeButton, String positiveButton,
                                            DialogInterface.OnClickListener positiveButtonClickListener) {
        Timber.d("dialogNegativePositiveCanDismiss");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        builder.setMessage(msg);
        builder.setPositiveButton(positiveButton, positiveButtonClickListener);
        builder.setNegativeButton(negativeButton, (dialog, which) -> ESimDownloadESimFragment.cancelDialog(dialog, which));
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

    /**
     * Uses cancel rather than dismiss, so any cancel listener on the dialog also runs.
     */
    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Lets callers check whether a download attempt is still pending.
     */
    public boolean isInProgress() {
        return inProgress;
    }
}
