/*
 * Runs the pairing step of device provisioning: a QR scan yields a companion, which is bound to
 * the local companion through UmapDeviceClient, then bonded over classic Bluetooth, then saved
 * locally while the page waits for a connection to the watch. Each step is a CompletableFuture
 * stage, so most of the work runs on pool threads, and view changes go through the *Safely helpers
 * and postOnUiThread. A Lottie view shows progress, and the back callback ignores back presses
 * while the setup animation runs. Failures become status text and reveal the action button as a
 * retry; success sets the PairingViewModel flag that shows the forward link.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.bonder.OnceBluetoothBonder;
import com.meizu.mlink.exception.EmptyValueException;
import com.meizu.mlink.exception.OperationCanceledException;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.concurrent.CompletableSupplier;
import com.meizu.mwear.MWear;
import com.meizu.mwear.NodeClient;
import com.meizu.feedback.R;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.mwear.AllNodesConnectionChangedListener;
import com.meizu.wear.devices.DeviceJobService;
import com.meizu.wear.devices.provision.PagePrefs;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;
import com.meizu.wear.ui.devices.provision.QRCodeScanner;
import com.meizu.wear.ui.devices.provision.Unbonder;
import com.meizu.wear.ui.devices.provision.exception.SaveToCloudException;
import com.meizu.wear.umap.UmapDeviceClient;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class PairingFragment extends BaseFragment {
    /**
     * Obtained from this fragment's ViewModelProvider; its visible flag drives the forward link,
     * reset to false in onViewCreated and set true in onPairingSucceeded.
     */
    public PairingViewModel pairingViewModel;

    public TextView forwardText;
    public Button actionButton;
    public TextView statusText;
    public LottieAnimationView lottieView;
    public ProvisionViewModel provisionViewModel;

    public NodeClient nodeClient;
    /**
     * Sent unchanged with the FORWARD action; stays 0 when the no-argument constructor is used.
     */
    public int pagePosition;
    /**
     * Starts disabled; while enabled its empty handler consumes back presses, so back does
     * nothing. startSetupAnimation enables it, and showProgress and hideProgress disable it again.
     */
    public OnBackPressedCallback backCallback =
            new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    //NOP
                }
            };

    public PairingFragment() {
    }

    @SuppressLint("ValidFragment")
    public PairingFragment(ProvisionViewModel provisionViewModel, int pagePosition) {
        this.provisionViewModel = provisionViewModel;
        this.pagePosition = pagePosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pairingViewModel =
                new ViewModelProvider(this).get(PairingViewModel.class);
        nodeClient = MWear.createNodeClient(getActivity());
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        // When the saved position is 0 or below, the scan is handed to runAfterResumed instead of
        // waiting for the action button; onViewCreated applies the same test to the button's
        // visibility.
        if (provisionViewModel.getSavedPosition() <= 0) {
            runAfterResumed(this::scanQrCode);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.provision_pairing_fragment, container, false);
        forwardText = parent.findViewById(R.id.lb_guidance_button_continue);
        forwardText.setOnClickListener(this::onForwardClick);
        return parent;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusText = view.findViewById(R.id.status_message);
        actionButton = view.findViewById(R.id.lb_guidance_button_action);
        actionButton.setOnClickListener(this::onScanClick);
        // When the scan starts by itself, the action button stays hidden until a pairing path
        // fails, and then it becomes the retry entry. Otherwise it is the entry that starts the scan.
        if (provisionViewModel.getSavedPosition() <= 0) {
            hideActionButtonSafely();
        } else {
            showActionButtonSafely();
        }
        lottieView = view.findViewById(R.id.lottie_animation_view);
        // Observed with the view lifecycle, so the link follows the flag only while this view
        // exists; setVisible(false) below then posts the hidden state, so a fresh view starts with
        // the link hidden.
        pairingViewModel.getVisible().observe(getViewLifecycleOwner(), this::setForwardVisible);
        pairingViewModel.setVisible(false);
    }

    private void onForwardClick(View view) {
        provisionViewModel.postAction(PageAction.FORWARD, pagePosition);
    }

    private void onScanClick(View view) {
        scanQrCode();
    }

    private void setStatusTextRes(int resId) {
        statusText.setText(resId);
    }

    private void showActionButton() {
        actionButton.setVisibility(View.VISIBLE);
    }

    private void hideActionButton() {
        actionButton.setVisibility(View.GONE);
    }

    /**
     * Pins the animation to frame 194 with setMinAndMaxFrame, so it shows one still frame instead
     * of the looping setup animation. The reset only happens when the view was hidden, and
     * playAnimation is only called when nothing is playing.
     */
    private void showProgress() {
        backCallback.setEnabled(false);
        if (lottieView.getVisibility() != View.VISIBLE) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.removeAllAnimatorListeners();
            lottieView.cancelAnimation();
            lottieView.setMinAndMaxFrame(194, 194);
        }
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
    }

    /**
     * Hides and pauses the animation; each step checks the current state first, so repeated calls
     * change nothing.
     */
    private void hideProgress() {
        backCallback.setEnabled(false);
        if (lottieView.getVisibility() == View.VISIBLE) {
            lottieView.setVisibility(View.GONE);
        }
        if (lottieView.isAnimating()) {
            lottieView.pauseAnimation();
        }
    }

    private void setForwardVisible(Boolean visible) {
        if (visible) {
            forwardText.setVisibility(View.VISIBLE);
        } else {
            forwardText.setVisibility(View.GONE);
        }
    }


    /**
     * Runs on a pool thread and blocks. An existing bond with the address is removed first, then a
     * fresh bond is requested and awaited for up to 60 seconds. Only a device that reports
     * BOND_BONDED afterwards goes on to finishWatchSetup; an empty address, a missing device, or a
     * bond that fails or times out instead checks the cloud link, hides progress and shows the
     * action button for a retry.
     */
    private void pairBrDevice(Companion companion) {
        String brAddress = companion.getBrAddress();

        Timber.tag("Provision").d("Checking br address...");
        if (!TextUtils.isEmpty(brAddress)) {
            Timber.tag("Provision").d("found br address　" + brAddress + "， checking br device... ");
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(brAddress);
            if (device != null) {
                Timber.tag("Provision").d("found br device with address %s", brAddress);
                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    Timber.tag("Provision").d(" but bonded, remove bond first");
                    Unbonder unbonder = new Unbonder(requireContext(), device);
                    try {
                        // Unbond errors are only printed; bonding is still attempted.
                        unbonder.unbondAsync().get();
                    } catch (ExecutionException | InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    OnceBluetoothBonder bonder = new OnceBluetoothBonder(getActivity(), device);
                    BluetoothDevice result = bonder.bond().get(60, TimeUnit.SECONDS);
                    // A null result counts as failure, just like a device in any state other than
                    // BOND_BONDED.
                    boolean bonded = (result != null && result.getBondState() == BluetoothDevice.BOND_BONDED);
                    Timber.tag("Provision").d("bonding br over: %s", bonded);
                    if (bonded) {
                        finishWatchSetup(companion);
                        return;
                    }
                    Timber.tag("Provision").d("br bonding failed.");
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                    Timber.tag("Provision").d("br bonding exception.");
                    showStatusMessage(R.string.provision_pair_br_failed);
                }
                checkUmapLinkedAsync(companion);
                hideProgressSafely();
                showActionButtonSafely();
            } else {
                Timber.tag("Provision").d("br device not found.");
                checkUmapLinkedAsync(companion);
                hideProgressSafely();
                showActionButtonSafely();
            }
        } else {
            Timber.tag("Provision").d("empty br address");
            checkUmapLinkedAsync(companion);
            hideProgressSafely();
            showActionButtonSafely();
        }
    }

    /**
     * Handles the case where pairBrDevice throws out of the async task, for example when
     * getRemoteDevice rejects a malformed address. Normal returns, which already update the UI,
     * leave throwable null and do nothing here.
     */
    private void onBrPairDone(Companion companion, Void r, Throwable throwable) {
        Timber.tag("Provision").d("pair br over.");
        if (throwable != null) {
            checkUmapLinkedAsync(companion);
            hideProgressSafely();
            showActionButtonSafely();
        }
    }

    public CompletableFuture<Boolean> checkUmapLinkedAsync(Companion remoteCompanion) {
        return CompletableFuture.supplyAsync(() -> checkUmapLinked(remoteCompanion));
    }

    /**
     * Blocks the calling thread on the cloud query. An error maps to FALSE through
     * onErrorReturnItem, a stream that ends without a value yields the blockingFirst default of
     * false, and a detached fragment with no context also returns false.
     */
    private Boolean checkUmapLinked(Companion remoteCompanion) {
        Context context = getContext();
        if (context == null)
            return false;

        Companion localCompanion = CompanionManager.getInstance(context).getLocalCompanion();
        Boolean linked = UmapDeviceClient.getInstance()
                .isLinked(localCompanion.getCompanionId(), remoteCompanion.getCompanionId())
                .onErrorReturnItem(Boolean.FALSE).blockingFirst(false);
        return linked;
    }

    public final CompletableFuture<Companion> saveCompanionToCloudAsync(Companion companion) {
        return CompletableFuture.supplyAsync(() -> saveCompanionToCloud(companion));
    }

    /**
     * Binds the local companion's id and name to the scanned companion's id, BR address and name,
     * and blocks until the cloud answers. Missing context, a bind error or a FALSE reply all throw
     * SaveToCloudException, which fails the rest of the scan chain, so pairWithBr is skipped and
     * onQrError runs.
     */
    private Companion saveCompanionToCloud(Companion companion) {
        if (getContext() == null) {
            throw new SaveToCloudException();
        }
        Companion localCompanion = CompanionManager.getInstance(getContext()).getLocalCompanion();
        Boolean linked = UmapDeviceClient.getInstance()
                .bind(localCompanion.getCompanionId(), localCompanion.getName(), companion.getCompanionId(), companion.getBrAddress(), companion.getName())
                .onErrorReturnItem(Boolean.FALSE).blockingFirst(false);
        if (!linked) {
            throw new SaveToCloudException();
        }
        return companion;
    }

    private void registerConnectionListener(MLinkApi.OnConnectionChangedListener listener) {
        MLinkApi.getInstance(getContext()).registerOnConnectionChangedListener(listener);
    }

    /**
     * Passed to the supplier as its consumer with the result, which is not read here; it
     * unregisters the listener given as the pre-action and hides progress.
     */
    private void unregisterConnectionListener(MLinkApi.OnConnectionChangedListener listener,
                                              Boolean result) {
        MLinkApi.getInstance(getContext()).unregisterOnConnectionChangedListener(listener);
        hideProgressSafely();
    }

    /**
     * A null result counts as failure, so only an explicit TRUE reports success and reveals the
     * forward link.
     */
    private void onSetupResult(Boolean connected) {
        if (connected != null && connected) {
            Timber.tag("Provision").d("消息打通, 设置完成");
            showStatusMessage(R.string.provision_setup_done);
            onPairingSucceeded();
        } else {
            Timber.tag("Provision").d("消息未打通, 设置失败");
            showStatusMessage(R.string.provision_setup_failed);
        }
    }

    /**
     * Shows the still progress frame and posts visible=true, which the observer set in
     * onViewCreated turns into a visible forward link.
     */
    public void onPairingSucceeded() {
        showProgressSafely();
        pairingViewModel.setVisible(true);
    }

    /**
     * Returns null only to satisfy the function type of exceptionally; the chain ends here.
     */
    private Void onSetupError(Throwable throwable) {
        Timber.tag("Provision").d("消息未打通, 设置失败");
        throwable.printStackTrace();
        showStatusMessage(R.string.provision_setup_failed);
        return null;
    }

    // 动画播放到 83% 后跳回 33%，循环播放中间段
    private void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getAnimatedFraction() >= 0.83) {
            lottieView.setProgress(0.33f);
        }
    }

    @SuppressLint("MissingPermission")
    public final void pairWithBr(Companion companion) {
        Timber.tag("Provision").d("pairing companion with br.");
        showStatusMessage(R.string.provision_bluetooth_pairing);
        CompletableFuture.runAsync(() -> pairBrDevice(companion))
                .whenComplete((r, t) -> onBrPairDone(companion, r, t));
    }

    /**
     * Adds onAnimationUpdate so the middle part loops, and enables the back callback, so back is
     * ignored during the cloud save and pairing. The listener reset and cancel happen only when
     * the view was hidden, so a second call while it is visible does not add a second listener.
     */
    private void startSetupAnimation() {
        backCallback.setEnabled(true);
        if (lottieView.getVisibility() != View.VISIBLE) {
            lottieView.setVisibility(View.VISIBLE);
            lottieView.removeAllAnimatorListeners();
            lottieView.cancelAnimation();
            lottieView.addAnimatorUpdateListener(this::onAnimationUpdate);
        }
        if (!lottieView.isAnimating()) {
            lottieView.playAnimation();
        }
    }

    /**
     * Skips when the view has not been created yet, since statusText is set in onViewCreated. The
     * text change is posted through postOnUiThread because callers run on pool threads.
     */
    public void showStatusMessage(int resId) {
        if (statusText == null) {
            return;
        }
        postOnUiThread(() -> setStatusTextRes(resId));
    }

    public final void startSetupAnimationSafely() {
        postOnUiThread(this::startSetupAnimation);
    }

    /**
     * Skips until onViewCreated has set lottieView.
     */
    public final void hideProgressSafely() {
        if (lottieView == null) {
            return;
        }
        postOnUiThread(this::hideProgress);
    }

    public final void showProgressSafely() {
        postOnUiThread(this::showProgress);
    }


    /**
     * Runs as the compose step after the scan. The setup animation starts first, then the cloud
     * save's future becomes the next stage, so pairWithBr receives the companion only after a
     * successful bind.
     */
    private CompletionStage<Companion> saveCompanionAsync(Companion companion) {
        startSetupAnimationSafely();
        return saveCompanionToCloudAsync(companion);
    }

    /**
     * Maps the failure type to a status message: a failed cloud save, an empty scan result, a
     * cancelled scan (which also posts COMPLETE with position 0), or any other error. Progress is
     * hidden in every case.
     */
    private Void onQrError(Throwable ex) {
        ex.printStackTrace();
        if (ex instanceof SaveToCloudException) {
            Timber.tag("Provision").d("!Error happened when saving bond to cloud.");
            showStatusMessage(R.string.provision_qr_bad);
        } else if (ex instanceof EmptyValueException) {
            Timber.tag("Provision").d("!Error happened when scanning the qr code.");
            showStatusMessage(R.string.provision_qr_error);
        } else if (ex instanceof OperationCanceledException) {
            showStatusMessage(R.string.provision_cancel_info);
            provisionViewModel.postAction(PageAction.COMPLETE, 0);
        } else {
            Timber.tag("Provision").d("!Error happened unknown.");
            showStatusMessage(R.string.provision_qr_unknown_error);
        }
        hideProgressSafely();
        return null;
    }

    public void hideActionButtonSafely() {
        postOnUiThread(this::hideActionButton);
    }

    public void showActionButtonSafely() {
        postOnUiThread(this::showActionButton);
    }

    /**
     * Hides the action button, then chains the scan, the cloud save and BR pairing. The async
     * variants run the save and pairing stages on the common pool, and exceptionally catches a
     * failure from any stage. requireActivity throws if the fragment is detached, so this must run
     * while it is attached.
     */
    public final void scanQrCode() {
        FragmentActivity activity = requireActivity();
        hideActionButtonSafely();
        QRCodeScanner.scanForCompanion(activity)
                .thenComposeAsync(this::saveCompanionAsync)
                .thenAcceptAsync(this::pairWithBr)
                .exceptionally(this::onQrError);
    }

    /**
     * Called from pairBrDevice after a successful bond, on its pool thread. It stores the
     * companion and marks provisioning done, then waits until the listener reports a state of 2
     * for any node. The supplier gets registerConnectionListener as its pre-action,
     * unregisterConnectionListener as its consumer and a timeout of 66000. The outcome goes to
     * onSetupResult, or to onSetupError if the supplier fails.
     */
    public void finishWatchSetup(Companion companion) {
        Timber.tag("Provision").d("setupWatchSettings for %s", companion.toString());
        Timber.tag("Provision").d("setupWatchSettings for save companion to db.");
        Context context = getContext();
        // A detached fragment stops here, before anything is saved, so no device record or
        // provisioned flag is written.
        if (context == null)
            return;

        // 将设备写入数据库
        DeviceJobService.saveCompanion(context, companion);
        PagePrefs.markProvisioned(context);
        Timber.tag("Provision").d("setupWatchSettings 配对完成.");

        showStatusMessage(R.string.provision_watch_when_finished);
        CompletableSupplier<Boolean> nodeConnectedSupplier = new CompletableSupplier<>();
        MLinkApi.OnConnectionChangedListener listener = new AllNodesConnectionChangedListener() {
            @Override
            public void onStateChanged(String nodeId, int state) {
                Timber.tag("Provision").d("pairing connection changed to " + nodeId + "/" + state);
                // Any other state leaves the supplier pending; only state 2 completes it.
                if (state == 2) {
                    nodeConnectedSupplier.complete(Boolean.TRUE);
                }
            }
        };
        nodeConnectedSupplier.addPreAction(() -> registerConnectionListener(listener))
                .addConsumer((res) -> unregisterConnectionListener(listener, res))
                .setTimeout(66000);
        CompletableFuture.supplyAsync(nodeConnectedSupplier)
                .thenAccept(this::onSetupResult)
                .exceptionally(this::onSetupError);
    }
}
