/*
 * Shows a prompt for a found update, logs each choice, and on acceptance starts a download through
 * the update service while a cancellable wait dialog is shown. Download results come back through
 * a binder stub, are posted to the main looper, and then either lead to an install prompt or end
 * with a code sent to the listener. The progress dialog, main handler and binder response exist
 * only when a listener is given. The cancelled flag, set from the dialog, makes any later result
 * end as done instead of installing.
 */
package com.meizu.update.display;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.component.UpdateEndListener;
import com.meizu.update.iresponse.IMzUpdateResponse;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.push.UpdatePushManager;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.usage.UpdateUsageCollector.UpdateAction;
import com.meizu.update.util.Utility;
import com.meizu.update.util.WidgetHelper;

public class UpdateDisplayManager extends DisplayBase {
    public UpdateEndListener endListener;
    public ProgressDialog progressDialog;
    public Handler          mainHandler;
    public boolean          cancelled;
    public boolean          pushFlag;

    /**
     * The handler and wait dialog are created only for a non-null listener, so showProgress and
     * dismissProgress do nothing without one.
     */
    public UpdateDisplayManager(Context context, UpdateEndListener endListener, UpdateInfo info, boolean force) {
        super(context, info);
        setForced(force);
        this.endListener = endListener;
        if (endListener != null) {
            mainHandler = new Handler(context.getMainLooper());
            progressDialog = WidgetHelper.createWaitDialog(context);
            progressDialog.setMessage(context.getString(R.string.mzuc_downloading));
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling marks the run so that a result still arriving afterwards is
                    // reported as done, not installed; it also logs the deletion and asks the
                    // service to stop downloading.
                    cancelled = true;
                    UpdateUsageCollector.getInstance(UpdateDisplayManager.this.context).logAction(UpdateAction.Download_Del, UpdateDisplayManager.this.info.mVersionName);
                    stopUpdateService();
                }
            });
        }
    }

    public final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public final void dismissProgress() {
        try {
            // The isShowing check skips a dialog that was never shown, and any exception from
            // dismissing, for example once its window is gone, is ignored.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public DisplayInfo buildDisplayInfo() {
        // A non-empty custom title or description replaces the default; otherwise the title is
        // formatted with the version name and the description comes from the update info.
        String title = TextUtils.isEmpty(customTitle()) ? String.format(context.getString(R.string.mzuc_found_update_s), info.mVersionName)
                : customTitle();
        String desc = TextUtils.isEmpty(customDesc()) ? info.mVersionDesc : customDesc();
        // When Wi-Fi is not active, the accept label is formatted with info.mSize, so the user
        // sees the download size before agreeing.
        String pos = Utility.isWifiActive(context) ? context.getResources().getString(R.string.mzuc_update_immediately)
                : String.format(context.getResources().getString(R.string.mzuc_update_immediately_roaming), info.mSize);
        String neg = context.getResources().getString(R.string.mzuc_update_later);
        // Logged each time the prompt is built, tagged with the current app version and whether it
        // came from a push.
        UpdateUsageCollector.getInstance(context).logAlertAction(UpdateUsageCollector.UpdateAction.UpdateDisplay_Alert, info.mVersionName,
                Utility.getAppVersionName(context, context.getPackageName()), pushFlag);
        return new DisplayInfo(title, null, desc, pos, neg, null, new DisplayInfo.SelectedListener() {

            @Override
            public void onSelected(final SelectedCode code) {
                switch (code) {
                case POSITIVE:
                    UpdateUsageCollector.getInstance(context).logAlertAction(UpdateAction.UpdateAlert_Yes, info.mVersionName,
                            Utility.getAppVersionName(context, context.getPackageName()), pushFlag);
                    startUpdate();
                    break;
                case NEGATIVE:
                    UpdateUsageCollector.getInstance(context).logAlertAction(UpdateAction.UpdateAlert_No, info.mVersionName,
                            Utility.getAppVersionName(context, context.getPackageName()), pushFlag);
                    // Only a prompt not raised by a push records the "later" choice with the push
                    // manager; both paths then end as done.
                    if (!pushFlag) {
                        UpdatePushManager.onUpdateLater(context, info.mVersionName);
                    }
                    notifyDone();
                    break;
                // Dismissing the prompt is logged the same as declining, but no "later" choice is
                // recorded.
                case CANCELED:
                    UpdateUsageCollector.getInstance(context).logAlertAction(UpdateAction.UpdateAlert_No, info.mVersionName,
                            Utility.getAppVersionName(context, context.getPackageName()), pushFlag);

                    notifyDone();
                    break;
                default:
                    break;
                }
            }
        });
    }

    public void startUpdate() {
        MzUpdateResponse response = null;
        // The binder response is wrapped only when a listener exists; otherwise the service is
        // given null.
        if (endListener != null) {
            response = new MzUpdateResponse(updateResponse);
        }
        showProgress();
        MzUpdateComponentService.startDownload(context, info, response);
    }

    /**
     * End code 1 means done and code 2 means failed, matching the result codes handled in
     * handleResult.
     */
    public void notifyDone() {
        if (endListener != null) {
            endListener.onUpdateEnd(1, info);
        }
    }

    public final void notifyFailed() {
        if (endListener != null) {
            endListener.onUpdateEnd(2, info);
        }
    }

    public final void stopUpdateService() {
        MzUpdateComponentService.cancelDownload(context);
    }

    public IMzUpdateResponse updateResponse   = new IMzUpdateResponse.Stub() {
                                                   @Override
                                                   public void onProgress(int currentBytes, Bundle extData) throws RemoteException {
                                                   }

                                                   @Override
                                                   public void onResult(final int code, final Bundle data) throws RemoteException {
                                                       // onResult is called through the IMzUpdateResponse
                                                       // binder stub, so the result is posted to the main
                                                       // looper before the dialog and installer UI are
                                                       // touched.
                                                       postOnMainThread(new Runnable() {
                                                           @Override
                                                           public void run() {
                                                               handleResult(code, data);
                                                           }
                                                       });
                                                   }
                                               };

    /**
     * The dialog is dismissed first whatever the outcome, and a cancelled run ends as done for any
     * code. Code 0 reads the saved APK path from the bundle and hands it, with the same listener,
     * to an install prompt, without calling the listener here; codes other than 0, 1 and 2 report
     * nothing.
     */
    public final void handleResult(int code, Bundle data) {
        dismissProgress();
        if (cancelled) {
            notifyDone();
            return;
        }
        switch (code) {
        case 0:
            // 需要弹出安装对话框
            String savePath = data.getString("apk_path");
            new InstallDisplayManager(context, endListener, info, savePath).startInstall();
            break;
        case 1:
            notifyDone();
            break;
        case 2:
            notifyFailed();
            break;
        }
    }

    /**
     * Uses the main-looper handler built in the constructor.
     */
    public final void postOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Must be set before buildDisplayInfo runs for the flag to reach the shown-alert log and the
     * choice handling.
     */
    public void setPushFlag(boolean pushFlag) {
        this.pushFlag = pushFlag;
    }

}
