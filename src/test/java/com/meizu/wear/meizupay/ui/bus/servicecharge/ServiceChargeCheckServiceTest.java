/*
 * Starts a fee check through ServiceChargeInfoMgr, then waits for a saved record and for a pending
 * job that runs ServiceChargeCheckService. It ages the record by a day, runs the job by hand and
 * waits for the refund notification.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncServiceTest;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * A refund in progress keeps the periodic check scheduled; on a later day the check reads the fee
 * again, tells the user the fee came back.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceChargeCheckServiceTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void laterCheckNotifiesTheRefund() throws InterruptedException {
        String aid = "A00000063201010503";
        String cardNo = "31000002";
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        server.reset();
        // Two answers are registered in turn for the same path: flag "1" for the first read and
        // flag "2" for the check's later read.
        server.answer(ServiceChargeActivityTest.INFO, 200, info("1"));
        server.answer(ServiceChargeActivityTest.INFO, 200, info("2"));
        BusOrderSyncServiceTest.deviceInfo();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // The record key is built below from the same aid and card number passed here.
        ServiceChargeInfoMgr.getInstance().getServiceChargeInfo(aid, cardNo, true);
        String key = ServiceChargeRecordMgr.buildKey(aid, cardNo);
        // Polls until the record is saved and job id 0 is pending.
        LinkedWatch.await(() -> ServiceChargeRecordMgr.readRecord(key) != null && scheduler.getPendingJob(0) != null);
        assertEquals(ServiceChargeCheckService.class.getName(), scheduler.getPendingJob(0).getService().getClassName());

        // A day passes.
        ServiceChargeRecord record = ServiceChargeRecordMgr.readRecord(key);
        // The old date makes the saved record look as if it was made on an earlier day when the
        // check reads it.
        record.recordTimeDate = "20000101";
        ServiceChargeRecordMgr.saveRecord(record);

        // Calls onStartJob directly on a created service, with no job parameters.
        Robolectric.buildService(ServiceChargeCheckService.class).create().get().onStartJob(null);
        // The notification is matched on its EXTRA_TEXT; String.valueOf turns a missing text into
        // "null" instead of throwing.
        LinkedWatch.await(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n ->
                "交通卡服务费已退回，请注意查收".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
    }

    /**
     * Builds a fee-info body with service_fee 500 and the given refund_process_flag.
     */
    private static String info(String flag) {
        return "{\"result_code\":\"0\",\"result_msg\":\"ok\",\"data\":{\"service_fee\":\"500\","
                + "\"refund_process_flag\":\"" + flag + "\"}}";
    }
}
