/*
 * Keeps one WatchDeviceItem in LiveData for the first watch node: its name, id, bond flag,
 * connection status, enabled flag and a numeric type. refreshConnectedDevice looks up that node
 * and fills the item in updateFromNode, which then fetches the battery level into type when the
 * node is nearby. startTimer repeats the refresh every 45 seconds, and connectDevice runs it after
 * a successful classic bond. Background threads write through postValue or postOnMainThread, while
 * the apply helpers use setValue on the main thread. Futures are tracked in futureCleaner and
 * cancelled in onCleared, which also drops the Bluetooth listener added in the constructor.
 */
package com.meizu.wear.viewmodels;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.meizu.mlink.companion.bonder.OnceBluetoothBonder;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.concurrent.FutureCleaner;
import com.meizu.wear.R;
import com.meizu.wear.base.BaseViewModel;
import com.meizu.wear.bean.WatchDeviceItem;
import com.meizu.wear.common.mwear.BluetoothCompat;
import com.meizu.wear.common.mwear.WatchApi;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import timber.log.Timber;

public class DeviceViewModel extends BaseViewModel {

    /**
     * Starts as createDefaultItem but becomes null after onLoadFailed; readers below either check
     * for null or fall back to a new default.
     */
    public final MutableLiveData<WatchDeviceItem> watchDeviceItem;
    /**
     * Subscription of the refresh timer; null or disposed means no timer is running.
     */
    public Disposable disposable;

    public final FutureCleaner futureCleaner = new FutureCleaner();
    /**
     * Held in a field so the instance added in the constructor is the same one removed in
     * onCleared.
     */
    public final BluetoothState.BluetoothClassicEnabledChangedListener classicEnabledListener = this::onBluetoothStateChanged;

    public DeviceViewModel(Application application) {
        super(application);
        watchDeviceItem = new MutableLiveData<>(createDefaultItem());
        BluetoothState.from(application).addClassicEnabledChangedListener(classicEnabledListener);
    }

    private void onBondResult(Void unused, Throwable e) {
        // A failure posts status -1 via setDisconnectedState; a success starts a fresh lookup of
        // the item.
        if (e != null) {
            setDisconnectedState();
            e.printStackTrace();
        } else {
            refreshConnectedDevice();
        }
    }

    private void applyBluetoothEnabled(boolean enable) {
        WatchDeviceItem item = watchDeviceItem.getValue();
        if (item != null) {
            item.enabled = enable;
            watchDeviceItem.setValue(item);
        }
    }

    private void onTimerTick(Long aLong) throws Exception {
        refreshConnectedDevice();
    }



    public <T extends Context & LifecycleOwner> CompletableFuture<Void> connectDevice(final T context) {
        setConnectingState();
        // Bonding blocks for up to a minute, so thenApplyAsync moves it off the lookup's thread; a
        // BondFailedException it throws becomes the future's failure and reaches onBondResult as
        // e.
        final CompletableFuture<Void> future = WatchApi.findFirstNode(context)
                .thenApplyAsync(mWatchNode -> bondClassicDevice(context, mWatchNode))
                .whenComplete(this::onBondResult);
        futureCleaner.track(future);
        return future;
    }

    public final void onBluetoothStateChanged(final boolean enable) {
        postOnMainThread(() -> applyBluetoothEnabled(enable));
    }

    /**
     * Returns null so the exceptionally stage completes normally with no value.
     */
    public static Void printError(Throwable e) {
        e.printStackTrace();
        return null;
    }

    /**
     * Swallows errors from the timer stream, which stops emitting after one.
     */
    public static void ignoreError(Throwable e) throws Exception {
    }

    public MutableLiveData<WatchDeviceItem> getWatchDeviceItem() {
        return watchDeviceItem;
    }

    private void applySignalStrength(Float y) {
        // Hops to the main thread so a value already posted by updateFromNode is applied first.
        postOnMainThread(() -> {
            final WatchDeviceItem item = watchDeviceItem.getValue();
            if (item != null) {
                // Rounds to the nearest int, e.g. 3.6 becomes 4.
                item.type = Math.round(y);
                watchDeviceItem.setValue(item);
            }
        });
    }

    /**
     * setValue runs even when the item is null, republishing null.
     */
    private void applyDeviceName(String name) {
        final WatchDeviceItem item = watchDeviceItem.getValue();
        if (item != null) {
            item.name = name;
        }
        watchDeviceItem.setValue(item);
    }

    private void applyConnectionState(int status) {
        final WatchDeviceItem item = watchDeviceItem.getValue();
        if (item != null) {
            item.status = status;
        }
        watchDeviceItem.setValue(item);
        // 2 is the status updateFromNode writes for a nearby node; setting it here triggers a full
        // refresh.
        if (status == 2) {
            refreshConnectedDevice();
        }
    }

    static public WatchDeviceItem createDefaultItem() {
        WatchDeviceItem item = new WatchDeviceItem();
        // -1 matches setDisconnectedState; enabled reflects Bluetooth at creation and later
        // follows the state listener.
        item.type = 0;
        item.name = "Meizu Watch";
        item.status = -1;
        item.selected = false;
        item.enabled = BluetoothCompat.isBluetoothEnabled();
        item.iconResId =R.drawable.ic_unit_test_watch;
        return item;
    }

    /**
     * Bonds the watch's classic Bluetooth address, waiting up to 60 seconds for the result.
     */
    public static Void bondClassicDevice(Context context, Node node) {
        MLinkDevice watchNode = (MLinkDevice) node;
        boolean succeed = false;
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            BluetoothDevice d = adapter.getRemoteDevice(watchNode.getBrAddress());
            if (d != null) {
                BluetoothDevice bd = null;
                try {
                    bd = new OnceBluetoothBonder(context, d).bondAsync().get(60L, TimeUnit.SECONDS);
                    // Success needs a returned device whose bond state is BOND_BONDED; any other
                    // state counts as failure.
                    succeed = bd != null && bd.getBondState() == BluetoothDevice.BOND_BONDED;
                    Timber.tag("DeviceFragment").d("bonding br over: %s", succeed);
                } catch (ExecutionException | InterruptedException | TimeoutException e) {
                    e.printStackTrace();
                }
            }
        }
        if (!succeed) {
            throw new BondFailedException(watchNode.getBrAddress());
        }
        return null;
    }

    private void updateFromNode(Context context, Node node) {
        // Falls back to a new default item when onLoadFailed has posted null.
        final WatchDeviceItem item = Optional.ofNullable(watchDeviceItem.getValue()).orElseGet(DeviceViewModel::createDefaultItem);
        final boolean nearby = node.isNearby();
        if (nearby) {
            item.status = 2;
        } else {
            item.status = 0;
        }
        item.selected = node.isBonded(context);
        item.name = node.getName();
        item.summary = node.getId();
        // postValue because this runs on whichever thread completed the node lookup.
        watchDeviceItem.postValue(item);
        // Only a nearby node triggers the battery fetch that sets type; otherwise type is set to 0
        // on the item just posted.
        if (nearby) {
            requestRssi(context);
        } else {
            item.type = 0;
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        futureCleaner.cancelAll();
        BluetoothState.getInstance().removeClassicEnabledChangedListener(classicEnabledListener);
    }

    public void stopTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void startTimer() {
        // Does nothing while a timer is active, so repeated calls never stack timers.
        if (disposable == null || disposable.isDisposed()) {
            // Zero initial delay: the first refresh fires at once, then every 45 seconds on the io
            // scheduler.
            disposable = Flowable.interval(0L, 45L, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onTimerTick, DeviceViewModel::ignoreError);
        }
    }

    public void setConnectingState() {
        setConnectionState(4);
    }

    public void setDisconnectedState() {
        setConnectionState(-1);
    }

    public void setDeviceIcon(Drawable icon) {
        WatchDeviceItem item = watchDeviceItem.getValue();
        if (item != null) {
            item.icon = icon;
            watchDeviceItem.setValue(item);
        }
    }

    public void setDeviceName(String name) {
        postOnMainThread(() -> applyDeviceName(name));
    }

    public void setConnectionState(int state) {
        postOnMainThread(() -> applyConnectionState(state));
    }

    public void refreshConnectedDevice() {
        Context context = this.getApplication();
        // Lookup failures and errors thrown in updateFromNode both reach onLoadFailed, which posts
        // null.
        final CompletableFuture<Void> future = WatchApi.findFirstNode(context)
                .thenAccept(node -> updateFromNode(context, node))
                .exceptionally(this::onLoadFailed);
        futureCleaner.track(future);
    }

    private Void onLoadFailed(Throwable e) {
        watchDeviceItem.postValue(null);
        e.printStackTrace();
        return null;
    }

    public void requestRssi(final Context context) {
        // Fetches the battery level; applySignalStrength rounds it into item.type, and failures
        // are only logged.
        final CompletableFuture<Void> future = WatchApi.getBatteryLevel(context)
                .thenAccept(this::applySignalStrength)
                .exceptionally(DeviceViewModel::printError);
        futureCleaner.track(future);
    }
}
