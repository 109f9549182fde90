/*
 * Command posted by the GATT write callback; running it passes the written bytes to the helper's
 * transportCallback, or only logs when none is set.
 */
package com.meizu.android.mlink.impl;

import timber.log.Timber;

public final class DataReceivedTask extends BleBaseHelper.Command2
{
    public final BlePeripheralHelper.GattServerCallbackImpl callback;
    /**
     * Kept as the same array the callback received; it is not copied.
     */
    public final byte[] data;

    public DataReceivedTask(final BlePeripheralHelper.GattServerCallbackImpl callback, final byte[] value)
    {
        super("data received");
        this.callback = callback;
        this.data = value;
    }

    @Override
    public void run()
    {
        Timber.tag("AndroidBlePeriphHelper").d("mFrameDataAvailableCallback is "+callback.getHelper().transportCallback);
        if (callback.getHelper().transportCallback != null)
        {
            callback.getHelper().transportCallback.onData(data);
        }
        else
        {
            Timber.tag("AndroidBlePeriphHelper").d("mFrameDataAvailableCallback is null");
        }
    }
}
