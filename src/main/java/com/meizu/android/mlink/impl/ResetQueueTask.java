/*
 * Command posted after advertising restarts or a disconnect; running it calls the helper's
 * resetCommandQueue2.
 */
package com.meizu.android.mlink.impl;

public final class ResetQueueTask extends BleBaseHelper.Command2
{
    public final BlePeripheralHelper helper;

    public ResetQueueTask(final BlePeripheralHelper helper)
    {
        super("reset Queue");
        this.helper = helper;
    }

    @Override
    public void run()
    {
        helper.resetCommandQueue2();
    }
}
