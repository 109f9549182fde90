/*
 * Removes a Bluetooth bond asynchronously and reports the outcome through a CompletableFuture. The
 * supplier built in the constructor has a pre-action that registers a bond-state receiver and
 * calls removeBond reflectively. Broadcasts for the matching address complete it with the device
 * on a drop to BOND_NONE, or fail it if the bond becomes BOND_BONDED or falls back from
 * BOND_BONDING. Its consumer unregisters the receiver when it finishes, and its timeout is set to
 * 10000.
 */
package com.meizu.wear.ui.devices.provision;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meizu.mlink.sdk.concurrent.CompletableSupplier;

import java.lang.reflect.Method;
import java.util.concurrent.CompletableFuture;

/**
 * 用于异步的解绑蓝牙的功能
 */
@SuppressWarnings("unchecked")
public class Unbonder {
    /**
     * Shared static filter, so only bond-state changes are delivered.
     */
    public static final IntentFilter bondStateFilter = new IntentFilter();

    static {
        bondStateFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    }

    public Context context;

    public CompletableSupplier<BluetoothDevice> bondSupplier;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action == null) {
                return;
            }

            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                onBondStateChanged(context, intent);
            }
        }
    };

    /**
     * Copied at construction; an empty address makes matchesAddress accept every device.
     */
    public String deviceAddress;

    public Unbonder(Context ctx, BluetoothDevice device) {
        this.context = ctx.getApplicationContext();
        this.deviceAddress = device.getAddress();

        bondSupplier = new CompletableSupplier<BluetoothDevice>()
                .setTimeout(10000L)
                .addPreAction(() -> startRemoveBond(device))
                .addConsumer(this::onBondFinished);
    }

    private void startRemoveBond(BluetoothDevice device) {
        register();
        removeBondReflectively(device);
    }

    public static boolean removeBondReflectively(BluetoothDevice bluetoothDevice) {
        boolean removed = false;
        try {
            Method removeBond = bluetoothDevice.getClass().getMethod("removeBond");
            removeBond.setAccessible(true);

            // Gives false if the method is missing or throws; startRemoveBond ignores the result
            // and relies on the broadcast instead.
            removed = (boolean) removeBond.invoke(bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return removed;
    }

    public void onBondStateChanged(Context context, Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }

        if (!matchesAddress(device.getAddress())) {
            return;
        }

        // ERROR is the default when an extra is absent; it matches no case and is ignored.
        final int newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        final int prevState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

        switch (newState) {
            case BluetoothDevice.BOND_BONDING:
                break;
            case BluetoothDevice.BOND_BONDED:
                bondSupplier.failUnknown();
                break;

            case BluetoothDevice.BOND_NONE:
                // BONDING to NONE means a pairing attempt failed, not that an existing bond was
                // removed.
                if (prevState == BluetoothDevice.BOND_BONDING) {
                    bondSupplier.failUnknown();
                } else {
                    bondSupplier.complete(device);
                }
                break;
        }

    }

    public boolean matchesAddress(String address) {
        // Compared without case, so an address in upper or lower case still matches.
        return TextUtils.isEmpty(deviceAddress) || deviceAddress.equalsIgnoreCase(address);
    }

    private void onBondFinished(BluetoothDevice bluetoothDevice) {
        unregister();
    }

    public void register() {
        context.registerReceiver(receiver, bondStateFilter);
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }

    public CompletableFuture<BluetoothDevice> unbondAsync() {
        // No executor is given, so the default async pool runs the supplier.
        return CompletableFuture.supplyAsync(bondSupplier);
    }

}
