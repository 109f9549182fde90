/*
 * Activity result contract that asks the user to switch Bluetooth on and reports whether the
 * result was OK; the Integer input is ignored.
 */
package com.meizu.wear.common.contract;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EnableBluetoothContract extends ActivityResultContract<Integer, Boolean> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Integer input) {
        return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
    }

    @Override
    public SynchronousResult<Boolean> getSynchronousResult(@NonNull Context context, Integer i) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            return new SynchronousResult<>(true);
        }
        return super.getSynchronousResult(context, i);
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // Any code other than RESULT_OK, including a cancel, maps to false.
        return resultCode == Activity.RESULT_OK;
    }
}
