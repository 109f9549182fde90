/*
 * Builds the dialog content shown while an update download is in progress: a downloading title, a
 * message made from the notification title and the update size, and delete/cancel buttons.
 * Choosing the positive (delete) button first records a Download_Del usage action for the update's
 * version and then asks the component service to delete the downloaded file; every other choice
 * does nothing. The dialog is never forced.
 */
package com.meizu.update.display;

import android.content.Context;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.service.NotifyManager;
import com.meizu.update.usage.UpdateUsageCollector;

public class DownloadingDisplayManager extends DisplayBase {
    public DownloadingDisplayManager(Context context, UpdateInfo info) {
        super(context, info);
    }
    @Override
    public DisplayInfo buildDisplayInfo() {
        String title = context.getString(R.string.mzuc_downloading);
        // The two parts are joined with " , ", so a notification title T and size S read as "T ,
        // S".
        String message =NotifyManager.getNotifyTitle(info, context) + " , "+ info.mSize;
        String pos = context.getResources().getString(R.string.mzuc_delete);
        String neg = context.getResources().getString(R.string.mzuc_cancel);
        DisplayInfo.SelectedListener selectedListener = new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(SelectedCode select) {
                switch (select) {
                    case POSITIVE: {
                        // The qualified this reaches the outer manager's context and info from
                        // inside the anonymous listener; the action is recorded before the file is
                        // removed.
                        UpdateUsageCollector.getInstance(DownloadingDisplayManager.this.context).recordAction(UpdateUsageCollector.UpdateAction.Download_Del, DownloadingDisplayManager.this.info.mVersionName);
                        deleteDownload();
                        break;
                    }
                    // Negative, cancel and any other code leave the download untouched.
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
    
    /**
     * Delegates to the service, which is given only the context, so it does not depend on this
     * manager's UpdateInfo.
     */
    public final void deleteDownload() {
        MzUpdateComponentService.deleteDownloadFile(context);
    }
}
