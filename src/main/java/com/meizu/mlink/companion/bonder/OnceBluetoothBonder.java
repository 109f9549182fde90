/*
 * Drives one bonding attempt with one device through a CompletableSupplier. The supplier gets a
 * 40000 ms timeout, startBonding as its pre-action, findBondedDevice as its supplier and
 * stopBonding as its consumer. startBonding registers bondReceiver, starts discovery and calls
 * createBond over BR/EDR. Bond-state broadcasts for the target then call complete with the device
 * on BOND_BONDED, or failUnknown on BOND_NONE. Pairing requests for the target are confirmed
 * synchronously and aborted before ForeverBonder, at priority 500, sees them.
 */
package com.meizu.mlink.companion.bonder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.meizu.mlink.sdk.concurrent.CompletableSupplier;
import com.meizu.mlink.sdk.concurrent.MExecutors;

import java.lang.reflect.Method;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

/**
 * Bonds once with a single Bluetooth device. The returned future completes with the
 * bonded device; pairing requests for that device are confirmed automatically when
 * the BLUETOOTH_PRIVILEGED permission is granted.
 */
public class OnceBluetoothBonder {

    /**
     * Application context; bondReceiver is registered and unregistered on this same context, and
     * the two calls must match.
     */
    public Context context;
    /**
     * Taken once from the device. acceptsAddress compares it case-insensitively, while
     * isTargetDevice compares it exactly.
     */
    public String targetAddress;
    public CompletableSupplier<BluetoothDevice> bondSupplier;

    public OnceBluetoothBonder(Context context, BluetoothDevice bluetoothDevice) {
        this.context = context.getApplicationContext();
        this.targetAddress = bluetoothDevice.getAddress();

        // The same supplier instance backs both bond and bondAsync, and handleBondStateChanged
        // completes or fails it from broadcasts.
        this.bondSupplier = new CompletableSupplier<BluetoothDevice>()
                .setTimeout(40000L).addPreAction(() -> startBonding(bluetoothDevice)).setSupplier(() -> findBondedDevice(bluetoothDevice)).addConsumer(device -> stopBonding(device));
    }

    /**
     * Starts bonding; the future completes with the bonded device, or fails when the time is up.
     */
    public CompletableFuture<BluetoothDevice> bond() {
        // Runs on the background executor; bondAsync runs the same supplier on the large executor.
        return CompletableFuture.supplyAsync(bondSupplier, MExecutors.backgroundExecutor);
    }

    private void startBonding(BluetoothDevice device) {
        // Listening starts before createBond is called, so bond-state broadcasts caused by the
        // call are not missed.
        startListening();

        // transport 1 is BR/EDR
        boolean result = invokeCreateBond(device, 1);

        // The return value is only logged; the outcome comes through the broadcasts and
        // findBondedDevice.
        Timber.tag("OnceBonder")
                .d("OnceBluetoothBonder createBond returned %s", result);
    }

    private boolean isTargetDevice(
            BluetoothDevice targetDevice,
            BluetoothDevice checkDevice
    ) {
        return checkDevice.getAddress().equals(targetAddress);
    }

    private BluetoothDevice findBondedDevice(BluetoothDevice targetDevice) {
        // Without a Bluetooth adapter there is nothing to look up, so the result is null.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            return null;
        }

        // The first check reads the bond state of the remote device directly. The scan of the
        // bonded set below runs only when that check does not find a bond.
        BluetoothDevice device = btAdapter.getRemoteDevice(targetAddress);
        if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
            return device;
        }

        Set<BluetoothDevice> devices = btAdapter.getBondedDevices();
        if (devices != null) {
            // Matches the exact address string and takes the first hit.
            Optional<BluetoothDevice> device2 = devices.stream().filter(d -> isTargetDevice(targetDevice, d)).findFirst();
            return device2.orElse(null);
        } else return null;
    }

    /**
     * Only stops listening; the device argument is not read.
     */
    private void stopBonding(BluetoothDevice device) {
        stopListening();
    }

    // calls the hidden createBond(int transport) through reflection
    public final boolean invokeCreateBond(BluetoothDevice device, int transport) {
        boolean result = false;
        Timber.tag("OnceBonder").d("bonding device %s", device.getAddress());
        try {
            // Any failure to find or invoke the method, including an exception thrown inside
            // createBond, is caught and gives false.
            Method method = device.getClass().getMethod("createBond", int.class);
            if (method != null) {
                Object resultObj = method.invoke(device, transport);
                // Only a Boolean true counts; null or any other type gives false.
                if (resultObj instanceof Boolean && ((Boolean) resultObj).booleanValue()) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            Timber.tag("OnceBonder").d("could not invoke createBond method");
        }

        return result;
    }

    public void handleBondStateChanged(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) return;

        // ignore all not relevant devices
        if (!acceptsAddress(device.getAddress())) {
            Timber.tag("OnceBonder")
                    .d("OnceBluetoothBonder handleBondingAction ignore device %s", device.getAddress());
            return;
        }

        // ERROR is the fallback when an extra is absent; it matches no case, so the supplier is
        // left untouched.
        final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                BluetoothDevice.ERROR);
        final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                BluetoothDevice.ERROR);

        switch (state) {
            case BluetoothDevice.BOND_BONDING:
                Timber.tag("OnceBonder").d("Bonder: starting bonding with %s", device.getAddress());
                break;
            case BluetoothDevice.BOND_BONDED:
                Timber.tag("OnceBonder").d("Bonder: bonded with %s", device.getAddress());
                // Completes with the device from the broadcast, not the one passed to the
                // constructor.
                bondSupplier.complete(device);
                break;
            case BluetoothDevice.BOND_NONE:
                if (prevState == BluetoothDevice.BOND_BONDING) {
                    Timber.tag("OnceBonder").d("Bonder: bonding failed for %s", device.getAddress());
                } else {
                    Timber.tag("OnceBonder").d("Bonder: bond lost for %s", device.getAddress());
                }

                // A failed attempt and the loss of an existing bond both fail the supplier, so any
                // BOND_NONE for the target ends the attempt.
                bondSupplier.failUnknown();
                break;
        }
    }

    public void handlePairingRequest(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) return;

        // Other devices are skipped silently, so their requests pass on unaborted to
        // lower-priority receivers.
        if (!acceptsAddress(device.getAddress())) {
            return;
        }

        final int variant = intent.getIntExtra(
                BluetoothDevice.EXTRA_PAIRING_VARIANT,
                BluetoothDevice.ERROR);

        Timber.tag("OnceBonder").d("pairing request received pairing variant: ( %s )", variant);
        // confirming the pairing requires the BLUETOOTH_PRIVILEGED permission
        int grantCheck = ContextCompat.checkSelfPermission(this.context, "android.permission.BLUETOOTH_PRIVILEGED");
        // Without the permission the request is neither confirmed nor aborted and continues to
        // lower-priority receivers.
        if (grantCheck == PackageManager.PERMISSION_GRANTED) {
            Timber.tag("OnceBonder").d("set Confirm and abortBroadcast");
            device.setPairingConfirmation(true);
            // abortBroadcast only acts while onReceive is still running on an ordered broadcast,
            // which is why this path is synchronous.
            bondReceiver.abortBroadcast();
        }

    }

    public static final IntentFilter bondIntentFilter = new IntentFilter();

    static {
        // registered with a priority above the ForeverBonder's
        bondIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondIntentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // 501 is above ForeverBonder's 500, so while registered this receiver gets each ordered
        // pairing request first.
        bondIntentFilter.setPriority(501);
    }


    public boolean acceptsAddress(String address) {
        // An empty or null target accepts every address, like "*" in ForeverBonder. Otherwise the
        // match ignores case, so "aa:bb:cc:dd:ee:ff" matches "AA:BB:CC:DD:EE:FF".
        return TextUtils.isEmpty(targetAddress) || targetAddress.equalsIgnoreCase(address);
    }

    public final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            final String intentAction = intent.getAction();
            if (intentAction == null)
                return;

            switch (intentAction) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    // goAsync keeps the broadcast pending until the worker thread calls finish
                    // after the bond state is handled.
                    final PendingResult result = goAsync();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handleBondStateChanged(context, intent);
                            result.finish();
                        }
                    }).start();

                    break;
                }
                case BluetoothDevice.ACTION_PAIRING_REQUEST: {
                    // no async call, or else we cannot abortBroadcast
                    handlePairingRequest(context, intent);
                    break;
                }
            }
        }
    };

    public void startListening() {
        // Registers the single bondReceiver instance, which stopListening later unregisters.
        context.registerReceiver(bondReceiver, bondIntentFilter);

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.startDiscovery();
        }
    }

    public CompletableFuture<BluetoothDevice> bondAsync() {
        // Same supplier as bond, run on the large executor instead of the background one.
        return CompletableFuture.supplyAsync(bondSupplier, MExecutors.largeExecutor);
    }


    public void stopListening() {
        // Must follow startListening; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(bondReceiver);

        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.cancelDiscovery();
        }
    }
}
