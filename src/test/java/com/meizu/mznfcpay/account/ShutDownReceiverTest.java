/*
 * Checks ShutDownReceiver in two steps: the manifest registers it for ACTION_SHUTDOWN, and its
 * onReceive, run on its own thread, stays blocked in a timed wait until the test calls notifyAll
 * on ShutDownReceiver.LOCK, after which the thread ends.
 */
package com.meizu.mznfcpay.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The shutdown broadcast reaches the receiver, which holds the shutdown until its lock is released. */
@RunWith(RobolectricTestRunner.class)
public class ShutDownReceiverTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void shutdownIsHeldUntilTheLockIsReleased() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent shutdown = new Intent(Intent.ACTION_SHUTDOWN);
        boolean registered = false;
        // Any resolved receiver with ShutDownReceiver's class name counts.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(shutdown, 0)) {
            registered |= ShutDownReceiver.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(registered);

        // onReceive blocks, so it runs on its own thread while the test stays free to release it.
        Thread receiving = new Thread(() -> new ShutDownReceiver().onReceive(app, shutdown));
        receiving.start();
        // Polls up to 100 times at 10 ms for the thread to reach TIMED_WAITING, the state of a
        // wait with a timeout.
        for (int i = 0; i < 100 && receiving.getState() != Thread.State.TIMED_WAITING; i++) {
            Thread.sleep(10);
        }
        assertTrue(receiving.isAlive());
        // notifyAll must be called while holding the lock's monitor, or Java throws
        // IllegalMonitorStateException.
        synchronized (ShutDownReceiver.LOCK) {
            ShutDownReceiver.LOCK.notifyAll();
        }
        // Gives the woken thread up to one second to return.
        receiving.join(1000);
        assertFalse(receiving.isAlive());
    }
}
