/*
 * Builds the "update found" dialog for an update file already at installPath, offering to install
 * now or later. Title and message come from getTitle() and getMessage() and fall back to a
 * version-formatted title and the version description when empty. Install now records Install_Yes
 * with the app's package info and asks the service to install the file without a result callback.
 * Install later records Install_No and, only outside silent mode, records the version with
 * UpdatePushManager.
 */
package com.meizu.update.display;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.update.UpdateInfo;
import com.meizu.update.component.R;
import com.meizu.update.push.UpdatePushManager;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.Utility;

public class UdResultDisplayManager extends DisplayBase {
    
    public String installPath;
    /**
     * Read when the negative button is chosen, not when the dialog is built, so a later
     * setSilentMode call still changes what happens.
     */
    public boolean silentMode = false;
    
    public UdResultDisplayManager(Context context, UpdateInfo info, String filePath,boolean silent) {
        super(context, info);
        installPath = filePath;
        setSilentMode(silent);
    }
    
    public void setSilentMode(boolean silent) {
        silentMode = silent;
    }
    private boolean isSilentMode() {
        return silentMode;
    }
    
    @Override
    public DisplayInfo buildDisplayInfo() {
        String title = getTitle();
        String message = getMessage();
        if (TextUtils.isEmpty(title))
            title = String.format(context.getString(R.string.mzuc_found_update_s),info.mVersionName);

        if (TextUtils.isEmpty(message))
        	message  = info.mVersionDesc;
        
        String pos = context.getString(R.string.mzuc_install_immediately);
        String neg = context.getResources().getString(R.string.mzuc_install_later);
        
        // Recorded on every build as a silent-alert display, whatever silentMode holds.
        UpdateUsageCollector.getInstance(context).recordAction(UpdateUsageCollector.UpdateAction.UpdateDisplay_Alert_Silent, info.mVersionName);
        DisplayInfo.SelectedListener selectedListener = new DisplayInfo.SelectedListener() {
            @Override
            public void onSelected(SelectedCode select) {
                switch (select) {
                case POSITIVE: {
                    UpdateUsageCollector.getInstance(context).recordActionWithPackage(UpdateUsageCollector.UpdateAction.Install_Yes,
                            info.mVersionName, Utility.getPackageInfo(context, context.getPackageName()));
                    // The response is null, so the install result is not reported back to this
                    // manager.
                    MzUpdateComponentService.installUpdate(context, info, installPath, null);
                    break;
                }
                case NEGATIVE: {
                    UpdateUsageCollector.getInstance(context).recordActionWithPackage(UpdateUsageCollector.UpdateAction.Install_No,
                            info.mVersionName, Utility.getPackageInfo(context, context.getPackageName()));
                    // Silent mode skips recording the pushed version, so only non-silent declines
                    // are stored.
                    if (!isSilentMode())
                        UpdatePushManager.recordPushVersion(context, info.mVersionName);
                    break;
                }
                // Cancel and any other code record nothing and install nothing.
                default: {
                    break;
                }
                }
            }
        };
        
        return new DisplayInfo(title, null, message,
                pos, neg, null, selectedListener);
    }
}
