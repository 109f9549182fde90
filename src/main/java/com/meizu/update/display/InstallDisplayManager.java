/*
 * Builds the "download finished" dialog that offers to install now or later, and drives the
 * install and its result. Install now shows a wait dialog and hands the file path to the component
 * service. When an end listener was given, the service's answer comes back through
 * responseCallback, is posted to the main thread, dismisses the wait dialog and is mapped by
 * handleResult: 1 reports 1 to the listener, 2 reports 3, and 3 shows a cancel tip after one
 * second. Install later or cancel reports 1 as well. mainHandler and progressDialog exist only
 * when a listener was given.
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
import com.meizu.update.install.InstallHelper;
import com.meizu.update.iresponse.IMzUpdateResponse;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.service.MzUpdateComponentService;
import com.meizu.update.usage.UpdateUsageCollector;
import com.meizu.update.util.Utility;
import com.meizu.update.util.WidgetHelper;

public class InstallDisplayManager extends DisplayBase {
	
	public UpdateEndListener endListener;
    public String filePath;
    public Handler mainHandler;
    public ProgressDialog progressDialog;
    
    /*
     * @param callbackListener when not null, a progress dialog is shown while installing
     *                         and the result is returned by 'UpdateEndListener'
     * @param targetFile not empty
     * */
    public InstallDisplayManager(Context context, UpdateEndListener callbackListener, UpdateInfo info, String targetFile) {
		super(context, info);
		if (TextUtils.isEmpty(targetFile))
			throw new IllegalArgumentException("params cant be null!");
		
		endListener = callbackListener;
		filePath = targetFile;
		if (callbackListener != null) {
		    mainHandler = new Handler(context.getMainLooper());
		    progressDialog = WidgetHelper.createWaitDialog(context);
		    progressDialog.setMessage(context.getString(R.string.mzuc_installing));
		    // Not cancelable, so the back key cannot hide the wait dialog while the install runs;
		    // only dismissProgress closes it.
		    progressDialog.setCancelable(false);
		    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    	@Override
		    	public void onCancel(DialogInterface dialog) {
		    	}
		    });
		}
	}
    
	@Override
	public DisplayInfo buildDisplayInfo() {
		String appName = Utility.getAppName(context);
		// Falls back to a formatted string with the app name and version name whenever getTitle()
		// is null or empty.
		String title = TextUtils.isEmpty(getTitle())
				? String.format(context.getString(R.string.mzuc_download_finish_s), appName, info.mVersionName) : getTitle();
		
		String message = null;
		// An empty message from getMessage() is turned into null rather than passed on as an empty
		// string.
		if (!TextUtils.isEmpty(getMessage())) {
			message = getMessage();
		}
		

		String pos = context.getString(R.string.mzuc_install_immediately);
		String neg = context.getString(R.string.mzuc_install_later);
		
		// Recorded each time this method builds the display info, before any button is chosen.
		UpdateUsageCollector.getInstance(context).recordAction(UpdateUsageCollector.UpdateAction.Download_Done, info.mVersionName);
		DisplayInfo.SelectedListener selectedListener = new DisplayInfo.SelectedListener() {
			@Override
			public void onSelected(SelectedCode which) {
				switch (which) {
				   case POSITIVE:
					   UpdateUsageCollector.getInstance(context).recordAction(UpdateUsageCollector.UpdateAction.Install_Yes, info.mVersionName);
					   startInstall();
				       break;
				   case NEGATIVE:
				   // Negative and cancel share one path; any other code is ignored.
				   case CANCELED:
					   UpdateUsageCollector.getInstance(context).recordAction(UpdateUsageCollector.UpdateAction.Install_No, info.mVersionName);
					   onInstallCancelled();
					   break;
				}
			}
		};
	
		return new DisplayInfo(title, null, message,
			    pos,neg, null, selectedListener);
	}
	
	/**
	 * Binder callbacks may arrive off the main thread, so the result is posted to mainHandler
	 * before any dialog is touched.
	 */
	public IMzUpdateResponse responseCallback = new IMzUpdateResponse.Stub() {
		@Override
		public void onResult(int resultCode, Bundle resultData)
				throws RemoteException {
		    // Copied into a final local so the anonymous Runnable can capture it.
		    final int code = resultCode;
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					dispatchResult(code);
				}
			});
		}

		// Progress updates are ignored; only the final result matters here.
		@Override
		public void onProgress(int progress, Bundle extraInfo) throws RemoteException {
		}
	};
	
	@Override
	public boolean isForced() {
		return false;
	}
	
	private void runOnMainThread(Runnable task) {
		postToMainThread(task);
	}
	
	public final void postToMainThread(Runnable task) {
		mainHandler.post(task);
	}
	
	public final void dismissProgress() {
	    try {
	        // The null check covers managers built without a listener; any exception from dismiss
	        // is swallowed.
	        if (progressDialog != null && progressDialog.isShowing()) {
	            progressDialog.dismiss();
	        }
	    } catch (Exception e){/*do nothing*/}
	}
	
	private void dispatchResult(int result) {
	    handleResult(result);
	}
	
	public final void notifySuccess() {
        if (endListener != null) {
            endListener.onUpdateEnd(1, info);
        }
	}
	
	public final void notifyFailure() {
        if (endListener != null) {
            // A failure is reported with 3, not with the service's code 2.
            endListener.onUpdateEnd(3, info);
        }
	}
	
    /**
     * The argument is the service result code despite its name; codes other than 1, 2 and 3 only
     * hide the wait dialog.
     */
    public final void handleResult(int failReason) {
        //hide the progress dialog
        dismissProgress();
        switch (failReason) {
            case 1:
                notifySuccess();
                break;
            case 2:
                notifyFailure();
                break;
            case 3:
                showInstallCancelTip();
                break;
        }
    }
    
    private void onInstallCancelled() {
        // Declining the install is reported to the listener with the same code 1 as a successful
        // install.
        notifySuccess();
    }
    
    public void startInstall() {
        showProgress();
        // Without a listener no response wrapper is made, so the service is given null and no
        // result reaches this manager.
        MzUpdateResponse response = null;
        if (endListener != null) {
            response = new MzUpdateResponse(responseCallback);
        }
        
        MzUpdateComponentService.installUpdate(context, info, filePath, response);
    }
    
    public final void showProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e){/*do nothing*/}
    }
    
    public final void showInstallCancelTip() {
        //delay this cancel tip
        InstallHelper.prepareInstall(context, filePath, info);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                WidgetHelper.showConfirmDialog(context, context.getString(R.string.mzuc_install_cancel_tip),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onInstallCancelled();
                    }
                }, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onInstallCancelled();
                    }
                });
            }
        }, 1000);
    }
}
