/*
 * Builds the dialog shown after an update step has failed, for either the download or the install.
 * The downloadFailed flag chosen at construction picks the failure message and the cancel label,
 * while the retry label is the same for both. The positive choice restarts the whole update
 * through the component service with the same UpdateInfo; the negative choice goes to
 * cancelUpdate, and any other code is ignored.
 */
package com.meizu.update.display;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.service.NotifyManager;

public class ExecEndDisplayManager extends DisplayBase {
    /**
     * Set only by the constructor and read only in buildDisplayInfo.
     */
    public boolean downloadFailed; // true: download failed; false: install failed
    public ExecEndDisplayManager(Context context, UpdateInfo info, boolean isDownload) {
        super(context, info);
        downloadFailed = isDownload;
    }
    @Override
    public DisplayInfo buildDisplayInfo() {
        String title = NotifyManager.getNotifyTitle(info, context);
        String message;
        String neg;
        // Picks message and cancel label as a pair, so both always describe the same failed step.
        if (downloadFailed) {
            message = context.getString(R.string.mzuc_download_fail);
            neg = context.getResources().getString(R.string.mzuc_cancel_download);
        } else {
           message = context.getString(R.string.mzuc_install_fail);
           neg = context.getResources().getString(R.string.mzuc_cancel_install);
        }
        String pos = context.getResources().getString(R.string.mzuc_retry);
        
        DisplayInfo.SelectedListener selectedListener = new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(SelectedCode select) {
                // Positive and negative go through private helpers that call the public final
                // actions.
                switch (select) {
                    case POSITIVE: {
                        onRetrySelected();
                        break;
                    }
                    case NEGATIVE: {
                        onCancelSelected();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        };
        return new DisplayInfo(title, null, message,
                pos, neg, null, selectedListener);
    }
    
    @Override
    public boolean isForced() {
        return false;
    }
    
    private void onRetrySelected() {
        retryUpdate();
    }
    
    private void onCancelSelected() {
        cancelUpdate();
    }
    
    public final void cancelUpdate() {
    }
    
    /**
     * Retry starts from startUpdate with the original info, not from the failed step alone; the
     * third argument is passed as null.
     */
    public final void retryUpdate() {
        MzUpdateComponentService.startUpdate(context, info, null);
    }
}
