/*
 * Shows a non-cancelable alert with an error message and one exit button that finishes the host
 * activity. showDialog adds at most one instance under its tag. newInstance stores the message
 * both in a field and in the arguments. onCreateDialog takes the field, then the arguments, then a
 * default string.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.mznfcpay.utils.DialogUtils;

import flyme.support.v7.app.AlertDialog;
import com.meizu.wear.meizupay.R;

public class BusCardPriceErrorDialog extends DialogFragment {

    public String errorMessage;

    public static void showDialog(FragmentManager fragmentManager, String msg) {
        // The tag check keeps a second call from stacking another dialog while one is already
        // attached.
        if (fragmentManager.findFragmentByTag("BusCardDetailErrorDialo") == null) {
            BusCardPriceErrorDialog dialog = BusCardPriceErrorDialog.newInstance(msg);
            dialog.show(fragmentManager, "BusCardDetailErrorDialo");
        }
    }

    public static BusCardPriceErrorDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("error_message", msg);
        BusCardPriceErrorDialog fragment = new BusCardPriceErrorDialog();
        // Not cancelable, so back and outside touches do nothing; only the exit button leaves, and
        // it finishes the activity.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        fragment.errorMessage = msg;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After the fragment is recreated the field is null again, so the message is restored from
        // the arguments bundle.
        if (errorMessage == null && getArguments() != null) {
            errorMessage = getArguments().getString("error_message");
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), DialogUtils.dialogTheme)
                .setMessage(!TextUtils.isEmpty(errorMessage) ? errorMessage : getString(R.string.buscard_price_error_dialog));
        dialog.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getActivity() != null && getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().finish();
                }
            }
        });
        return dialog.create();
    }
}
