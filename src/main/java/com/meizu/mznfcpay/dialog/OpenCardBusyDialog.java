/*
 * Shows a wait message chosen by a busy reason code: opening, activating, shifting in or shifting
 * out. Companion helpers create an instance with the reason in its arguments and show it under one
 * shared tag. onCreate copies the reason into a field before onCreateDialog reads it to pick the
 * message. The OK button only dismisses.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.mznfcpay.utils.DialogUtils;

import flyme.support.v7.app.AlertDialog;
import com.meizu.wear.meizupay.R;

public class OpenCardBusyDialog extends DialogFragment {

    private static final String ARG_REASON = "arg_reason";

    // 正在开卡
    public static final int REASON_OPEN_CARD = 1;
    // 正在激活
    public static final int REASON_ACTIVATE_CARD = 2;
    // 正在转入
    public static final int REASON_SHIFT_IN = 3;
    // 正在转出
    public static final int REASON_SHIFT_OUT = 4;

    /**
     * Stays 0 when no arguments are set.
     */
    public int reason;


    public static class Companion {

        public static void showOpeningCard(FragmentManager fm) {
            // All reasons share one tag, so while an opening dialog is showing, showShiftingIn or
            // showShiftingOut does nothing.
            if (fm.findFragmentByTag("OpenCardBusyDialog") == null) {
                newInstance(REASON_OPEN_CARD).show(fm, "OpenCardBusyDialog");
            }
        }

        public static void showShiftingIn(FragmentManager fm) {
            if (fm.findFragmentByTag("OpenCardBusyDialog") == null) {
                newInstance(REASON_SHIFT_IN).show(fm, "OpenCardBusyDialog");
            }
        }

        public static void showShiftingOut(FragmentManager fm) {
            if (fm.findFragmentByTag("OpenCardBusyDialog") == null) {
                newInstance(REASON_SHIFT_OUT).show(fm, "OpenCardBusyDialog");
            }
        }

        /**
         * Keeping the reason in arguments lets it survive fragment recreation.
         * REASON_ACTIVATE_CARD has no show helper, so it is shown through this method.
         */
        public static OpenCardBusyDialog newInstance(int reason) {
            OpenCardBusyDialog fragment = new OpenCardBusyDialog();
            Bundle args = new Bundle();
            args.putInt(ARG_REASON, reason);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getInt returns 0 if the key is missing.
            reason = args.getInt(ARG_REASON);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The activation text is the default, so reason 0 or any unlisted code, such as 9, shows
        // it.
        int msgId = R.string.activate_card_please_wait;
        switch (reason) {
            case REASON_OPEN_CARD:
                msgId = R.string.opening_card_please_wait;
                break;
            case REASON_ACTIVATE_CARD:
                msgId = R.string.activate_card_please_wait;
                break;
            case REASON_SHIFT_IN:
                msgId = R.string.shifting_in_card_please_wait;
                break;
            case REASON_SHIFT_OUT:
                msgId = R.string.shifting_out_card_please_wait;
                break;

        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext(), DialogUtils.dialogTheme);
        dialogBuilder.setMessage(msgId);
        // The listener forwards to onOkClick, which does nothing; the button press itself
        // dismisses the dialog.
        dialogBuilder.setPositiveButton(android.R.string.ok, (dialog, which) -> onOkClick(dialog, which));
        AlertDialog alertDialog = dialogBuilder.create();
        return alertDialog;
    }

    public static void onOkClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
