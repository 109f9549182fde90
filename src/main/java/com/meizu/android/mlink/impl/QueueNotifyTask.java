/*
 * Prepares the helper's notification state and queues a SetNotifyTask; the next queued command
 * runs only if the queue accepted it. The helper's ready flag is cleared on both outcomes, after
 * the queue attempt.
 */
package com.meizu.android.mlink.impl;

import timber.log.Timber;

public final class QueueNotifyTask extends BleBaseHelper.Command2 {
    public final BleCentralHelper helper;

    public QueueNotifyTask(BleCentralHelper helper) {
        super("SET NOTIFY");
        this.helper = helper;
    }

    @Override
    public final void run() {
        BleCentralHelper helper = this.helper;
        Timber.tag("AndroidBleCentralHelper").d("post setCharacteristicNotification");
        helper.prepareNotify();
        if (helper.commandQueue.add(new SetNotifyTask(helper))) {
            helper.nextCommand();
        } else {
            Timber.tag("AndroidBleCentralHelper").d("add set notify queue failed");
        }
        this.helper.ready = false;
    }
}
