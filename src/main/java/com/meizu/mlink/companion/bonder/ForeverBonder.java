/*
 * Keeps a receiver registered from construction onward that logs bond state changes and
 * auto-confirms pairing requests for devices in allowedAddresses. Bond-state broadcasts are
 * handled on a new thread under goAsync. Pairing requests are handled synchronously so the ordered
 * broadcast can still be aborted. Callers may add addresses, or "*", at any time: the set is a
 * concurrent key set, so the worker threads and the main thread can read it while it changes.
 * Priority 500 is one below OnceBluetoothBonder's 501, so a one-shot bonder registered at the same
 * time sees each broadcast first.
 */
package com.meizu.mlink.companion.bonder;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * Watches bond state changes and confirms pairing requests for the addresses in
 * {@link #allowedAddresses}; the entry "*" matches every device.
 */
public final class ForeverBonder {
    /**
     * Holds the application context, which the receiver is registered on and the permission check
     * reads.
     */
    public Context context;
    /**
     * Empty at start, so no device is confirmed until an address is added.
     */
    public final ConcurrentHashMap.KeySetView allowedAddresses = ConcurrentHashMap.newKeySet();

    public ForeverBonder(Context context) {
        this.context = context.getApplicationContext();
        // Field initializers, including receiver, run before this body, so receiver is already set
        // when it is registered here.
        registerReceiver();
    }

    public static final IntentFilter bondIntentFilter = new IntentFilter();

    static {
        bondIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondIntentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        // Ordered broadcasts reach higher priorities first; this value decides whether this
        // receiver can abort a pairing request before others see it.
        bondIntentFilter.setPriority(500);
    }

    public final void registerReceiver() {
        this.context.registerReceiver(this.receiver, bondIntentFilter);
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            final String intentAction = intent.getAction();
            if (intentAction == null)
                return;

            switch (intentAction) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                    // goAsync keeps the broadcast pending while the worker thread runs;
                    // result.finish must be called, or the broadcast stays open until the system
                    // times it out.
                    final PendingResult result = goAsync();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handleBondingAction(intent);
                            result.finish();
                        }
                    }).start();

                    break;
                }
                case BluetoothDevice.ACTION_PAIRING_REQUEST: {
                    // no async call, or else we cannot abortBroadcast
                    handlePairingRequest(ForeverBonder.this, intent);
                    break;
                }
            }
        }
    };


    private void handleBondingAction(final Intent intent) {
        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) return;

        // ignore all not relevant devices
        if (!isAllowedAddress(device.getAddress())) {
            Timber.tag("ForeverBonder").d("handleBondingAction ignore device %s", device.getAddress());
            return;
        }

        // ERROR is the fallback when an extra is absent; it matches no case below, so nothing is
        // logged.
        final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

        switch (state) {
            case BluetoothDevice.BOND_BONDING:
                Timber.tag("ForeverBonder").d("Bonder: starting bonding with %s", device.getAddress());
                break;
            case BluetoothDevice.BOND_BONDED:
                Timber.tag("ForeverBonder").d("Bonder: bonded with %s", device.getAddress());
                break;
            case BluetoothDevice.BOND_NONE:
                // BOND_NONE that follows BONDING is a failed attempt; BOND_NONE from any other
                // state is reported as a lost bond.
                if (prevState == BluetoothDevice.BOND_BONDING) {
                    Timber.tag("ForeverBonder").d("Bonder: bonding failed for %s", device.getAddress());
                } else {
                    Timber.tag("ForeverBonder").d("Bonder: bond lost for %s", device.getAddress());
                }

                break;
        }
    }

    /**
     * Runs on the receiver's thread inside onReceive, which is what lets abortBroadcast act on the
     * live ordered broadcast.
     */
    public static void handlePairingRequest(ForeverBonder bonder, Intent intent) {
        BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if( device == null ) return;

        final int variant = intent.getIntExtra(
                BluetoothDevice.EXTRA_PAIRING_VARIANT,
                BluetoothDevice.ERROR);

        Timber.tag("ForeverBonder").d("pairing request received pairing variant: ( %s )", variant);

        if( !bonder.isAllowedAddress(device.getAddress())) {
            Timber.tag("ForeverBonder").d("handlePairingAction ignore device %s", device.getAddress());
            return ;
        }

        // confirming the pairing requires the BLUETOOTH_PRIVILEGED permission
        int grantCheck = ContextCompat.checkSelfPermission(bonder.context, "android.permission.BLUETOOTH_PRIVILEGED");
        // Without the permission the request is neither confirmed nor aborted, so it continues to
        // lower-priority receivers.
        if (grantCheck == PackageManager.PERMISSION_GRANTED) {
            device.setPairingConfirmation(true);
            // Aborting stops receivers with a lower priority from seeing this pairing request.
            bonder.receiver.abortBroadcast();
        }

    }

    public final boolean isAllowedAddress(String address) {
        // Matches an exact, case-sensitive address or the "*" wildcard, so "aa:bb:cc:dd:ee:ff"
        // does not match "AA:BB:CC:DD:EE:FF". The address must not be null.
        return allowedAddresses.stream().anyMatch((addr) -> address.equals(addr) || "*".equals(addr));
    }
}
