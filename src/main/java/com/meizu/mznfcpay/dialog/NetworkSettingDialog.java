/*
 * Builds an alert asking the user to set up the network. It is used either as a fragment through
 * show and onCreateDialog, or as a plain AlertDialog from buildDialog and createDialog. When the
 * screen is locked and the device is secure, the dialog offers only a plain OK. Otherwise a button
 * opens system Settings and a cancel button notifies the given listener. Every built dialog passes
 * through DialogUtils.applyWindowType before it is returned.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.mznfcpay.common.util.DeviceUtil;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.mznfcpay.utils.KeyguardHelper;

import flyme.support.v7.app.AlertDialog;
import com.meizu.wear.meizupay.R;

public class NetworkSettingDialog extends DialogFragment {

    public static AlertDialog buildDialog(final Activity dialogContext,
                                          final DialogInterface.OnCancelListener cancelListener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, DialogUtils.dialogTheme);
        builder.setMessage(R.string.mz_wif_setting_dialog_message);
        // Both conditions are needed: a locked but insecure device still gets the Settings button.
        if (DeviceUtil.isScreenLocked(dialogContext) && KeyguardHelper
                .isDeviceSecure(dialogContext)) {
            // A null listener means OK only dismisses, and no cancel listener is attached in this
            // branch.
            builder.setPositiveButton(android.R.string.ok, null);
        } else {
            builder.setPositiveButton(R.string.mz_wif_setting_dialog_set, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        // NEW_TASK allows the start from a non-activity context. A failed start is
                        // caught and printed, and the dialog still closes.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        dialogContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The listener receives null rather than the dialog. The same listener is also
                    // set for cancel events, so it can be called by either path.
                    if (null != cancelListener) {
                        cancelListener.onCancel(null);
                    }
                }
            }).setOnCancelListener(cancelListener);
        }

        AlertDialog dialog = builder.create();
        DialogUtils.applyWindowType(dialogContext,dialog);
        return dialog;
    }

    public static NetworkSettingDialog newInstance() {
        NetworkSettingDialog fragment = new NetworkSettingDialog();
        // Back and outside touches cannot dismiss the fragment form.
        fragment.setCancelable(false);
        return fragment;
    }

    public static void show(FragmentManager fragmentManager) {
        // At most one instance is shown under this tag at a time.
        if (fragmentManager.findFragmentByTag("NetworkSettingDialog") == null) {
            NetworkSettingDialog dialog = NetworkSettingDialog.newInstance();
            dialog.show(fragmentManager, "NetworkSettingDialog");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment path passes a null listener, so its cancel button only dismisses.
        return createDialog(getActivity());
    }

    public static AlertDialog createDialog(Activity activity) {
        return buildDialog(activity, null);
    }
}
