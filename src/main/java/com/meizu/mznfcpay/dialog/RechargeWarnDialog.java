/*
 * Shows a warning message with a cancel button and a button that opens the phone dialer prefilled
 * with a service number. The message and the number travel in the arguments Bundle under "text"
 * and "text2". They are read in onCreate and used when onCreateDialog builds the AlertDialog.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;

import flyme.support.v7.app.AlertDialog;

public class RechargeWarnDialog extends DialogFragment {
    private static final String DLG_TAG = "RechargeWarnDialog";

    private String message;
    private String serviceNumber;

    /**
     * Does nothing when a dialog tagged DLG_TAG is already added, so repeated calls show only one.
     */
    public static void show(String message, String serviceNumber, FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(DLG_TAG) == null) {
            RechargeWarnDialog rechargeWarnDialog = newInstance(message, serviceNumber);
            rechargeWarnDialog.show(fragmentManager, DLG_TAG);
        }

    }

    public static RechargeWarnDialog newInstance(String message, String number) {
        Bundle bundle = new Bundle();
        RechargeWarnDialog rechargeWarnDialog = new RechargeWarnDialog();
        bundle.putString("text", message);
        bundle.putString("text2", number);
        rechargeWarnDialog.setArguments(bundle);
        return rechargeWarnDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = getArguments().getString("text");
        serviceNumber = getArguments().getString("text2");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), DialogUtils.dialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.call_service_number, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call, so no call permission is needed.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + serviceNumber));
                startActivity(intent);
            }

        });

        // A null listener means the button only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
