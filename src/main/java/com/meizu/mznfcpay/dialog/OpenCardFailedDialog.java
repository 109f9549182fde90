/*
 * Shows an alert with a caller-supplied failure message and an OK button that only dismisses. show
 * adds at most one instance under its tag. The message travels in the arguments and is read in
 * onCreate before onCreateDialog uses it.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.mznfcpay.utils.DialogUtils;

import flyme.support.v7.app.AlertDialog;

public class OpenCardFailedDialog extends DialogFragment {

    public String msg;


    public static void show(String msgInfo, FragmentManager fm) {
        // While one failure dialog is attached, a later call is dropped and its message is never
        // shown.
        if (fm.findFragmentByTag("OpenCardFailedDialog") != null) {
            return;
        }
        OpenCardFailedDialog dialog = newInstance(msgInfo);
        dialog.show(fm, "OpenCardFailedDialog");
    }

    public static OpenCardFailedDialog newInstance(String msg) {
        Bundle arg = new Bundle();
        arg.putString("arg_msg", msg);
        OpenCardFailedDialog dialog = new OpenCardFailedDialog();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments, so instances must come from newInstance; a bare constructor leaves
        // getArguments null and this line throws.
        msg = getArguments().getString("arg_msg");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity(), DialogUtils.dialogTheme);
        dialogBuilder.setMessage(msg);
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        return dialogBuilder.create();
    }
}
