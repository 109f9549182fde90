/*
 * Checks the stored service-fee records of transit cards and shows a notification when a fee can
 * be refunded or a refund result arrives. It refetches records not saved today and keeps one
 * periodic job (id 0) scheduled while any record is in refund state 0 or 1. handleCheckRecords is
 * static and runs from ServiceChargeRecordMgr after each save and from this JobService, which
 * hands it to a HandlerThread and then finishes. Notification state is written back through
 * setMsgNotified, so an already notified record is not notified again.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.NetworkUtils;
import com.meizu.mznfcpay.utils.NotificationMgr;
import com.mzpay.log.MPLog;

import java.util.List;

public class ServiceChargeCheckService extends JobService {
    public static final String TAG = ServiceChargeCheckService.class.getSimpleName();

    public HandlerThread handlerThread;
    public Handler handler;

    public final Runnable checkRunnable = ServiceChargeCheckService::runCheck;

    public static void handleCheckRecords() {
        // Without a network the method returns before touching the scheduler, so an existing job
        // is neither cancelled nor rescheduled.
        if (!NetworkUtils.isNetworkAvailable(MeizuPayApp.get())) {
            logDebug("no network, cancel handle check service charge records");
            return;
        }

        logDebug("handle check service charge records");
        List<ServiceChargeRecord> records = ServiceChargeRecordMgr.getInstance().getAllRecords();
        // getAllRecords returns null only when no key list exists; an empty list falls through and
        // cancels the job, because shouldActiveJob stays false.
        if (records == null) {
            logDebug("no records");
            return;
        }

        String todayDate = ServiceChargeRecordMgr.getTodayDate();

        boolean shouldActiveJob = false;
        for (ServiceChargeRecord record : records) {
            // Records without a positive fee or without a card number are skipped: they neither
            // notify nor keep the job alive.
            if (!ServiceChargeInfoMgr.isServiceFeeValid(record.serviceChargeInfo)) {
                continue;
            }
            if (TextUtils.isEmpty(record.cardNo)) {
                continue;
            }

            boolean infoChanged = false;
            String refundProcessFlag = record.serviceChargeInfo.refundProcessFlag;
            // States 0 and 1 keep the job alive and refetch info from an earlier day; 2 and 3 only
            // notify; any other value does nothing for this record.
            switch (refundProcessFlag) {
                case "0": {
                    //有可退服务费
                    if (!TextUtils.isEmpty(record.serviceChargeInfo.canRefundFeeDay)) {
                        try {
                            // A value of 0 or below, e.g. "0" or "-1", notifies once; "3" does
                            // not; a non-number is swallowed by the catch. In every case the job
                            // is still kept active.
                            int days = Integer.parseInt(record.serviceChargeInfo.canRefundFeeDay);
                            if (days <= 0) {
                                if (!record.isMsgNotifiedBefore) {
                                    showRefundNotification(record.cardAid, record.cardNo, "你有可退交通卡服务费");
                                    ServiceChargeRecordMgr.getInstance().setMsgNotified(
                                            record.cardAid, record.cardNo, true);
                                }
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                    shouldActiveJob = true;
                    //记录不是当天的则重新获取服务费信息
                    infoChanged = !TextUtils.equals(record.recordTimeDate, todayDate);
                }
                break;

                case "1": {
                    shouldActiveJob = true;
                    //记录不是当天的则重新获取服务费信息
                    infoChanged = !TextUtils.equals(record.recordTimeDate, todayDate);
                }
                break;

                case "2":
                case "3": {
                    //已有退款处理结果，弹出消息进行提醒
                    if (!record.isMsgNotifiedBefore) {
                        String cardName = record.serviceChargeInfo.handlerAppName;
                        if (cardName == null) {
                            cardName = "交通";
                        }
                        // Tests the same flag the switch matched, so case "2" gets the refunded
                        // text and case "3" the failure text.
                        if (TextUtils.equals(record.serviceChargeInfo.refundProcessFlag, "2")) {
                            showRefundNotification(record.cardAid, record.cardNo, cardName + "卡服务费已退回，请注意查收");
                        } else {
                            showRefundNotification(record.cardAid, record.cardNo, cardName + "卡服务费已退款失败，请及时处理");
                        }
                        ServiceChargeRecordMgr.getInstance().setMsgNotified(
                                record.cardAid, record.cardNo, true);
                    }
                }
                break;
            }

            if (infoChanged) {
                // fresh=true drops the cached LiveData and starts a new fetch; a successful fetch
                // with a valid fee saves the info, and the save calls this method again on the
                // fetch thread.
                ServiceChargeInfoMgr.getInstance().getServiceChargeInfo(record.cardAid, record.cardNo, true);
            }
        }

        JobScheduler jobScheduler = (JobScheduler) MeizuPayApp.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (shouldActiveJob) {
            // Scheduling id 0 again would replace the pending job, so a new job is built only when
            // none is pending.
            JobInfo jobInfo = jobScheduler.getPendingJob(0);
            if (jobInfo == null) {
                ComponentName componentName = new ComponentName(MeizuPayApp.get(), ServiceChargeCheckService.class);
                JobInfo.Builder builder = new JobInfo.Builder(0, componentName);
                //不需要网络环境
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_NONE);
                //重启后重新执行
                builder.setPersisted(true);
                //每6小时重复执行，弹性时间不超过60s
                builder.setPeriodic(6 * 60 * 60 * 1000L, Math.min(JobInfo.getMinFlexMillis(), 60 * 1000L));
                // The job repeats every 6 h = 21,600,000 ms, with a flex of 60,000 ms or the
                // platform minimum flex if that is smaller.
                jobScheduler.schedule(builder.build());
            }
            if (jobInfo != null) {
                logDebug("already has a pending job: " + jobInfo.toString());
            } else {
                logDebug("new job");
            }
        } else {
            // No record is in state 0 or 1, so job 0 is cancelled, including its persisted
            // schedule across reboots.
            jobScheduler.cancel(0);
            logDebug("cancel job");
        }
    }

    public static void runCheck() {
        handleCheckRecords();
    }

    public static void logDebug(String msg) {
        MPLog.logTaggedDebug(TAG, msg);
    }

    public static void showRefundNotification(String cardAid, String cardNumber, String message) {
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingFlags |= PendingIntent.FLAG_MUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(MeizuPayApp.get(), 0,
                ServiceChargeActivity.createIntent(MeizuPayApp.get(), cardAid, cardNumber), pendingFlags);
        NotificationMgr.newBuilder().setContentText(message).setActionText("立即查看").setContentIntent(pendingIntent).show();
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        logDebug("on start job");

        // Creates the worker thread when none is running; it quits and finishes the job after the
        // check. A repeated start replaces any check still queued instead of adding a second one.
        synchronized (this) {
            if (handlerThread == null) {
                handlerThread = new HandlerThread(TAG);
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper());
            }

            handler.removeCallbacksAndMessages(null);
            handler.post(checkRunnable);
            // Queued behind the check on the same looper, so finishJob runs only after
            // handleCheckRecords returns.
            handler.post(() -> finishJob(params));

            return true;
        }
    }

    /**
     * Runs on the worker thread. The null check makes it a no-op if onStopJob has already torn the
     * thread down. reschedule=false leaves the next run to the periodic schedule.
     */
    private void finishJob(JobParameters params) {
        synchronized (this) {
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
                handler = null;

                jobFinished(params, false);
            }
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        logDebug("on stop job");

        synchronized (this) {
            if (handlerThread != null) {
                // Drops the queued check and the queued finishJob, so jobFinished is reached only
                // here; a check already running goes on until it returns.
                handler.removeCallbacksAndMessages(null);

                handlerThread.quit();
                handlerThread = null;
                handler = null;

                jobFinished(params, true);
            }
            return false;
        }
    }
}
