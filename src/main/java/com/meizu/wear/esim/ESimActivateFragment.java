/*
 * Shows the eSIM activation entry screen with two actions: a supported-operators row that first
 * checks network capability, and a button that opens ESIMSelectOperatorsActivity for request 0.
 * When that activity returns result 1, this fragment finishes its host activity. Without network
 * it shows a two-button dialog whose positive button opens system Settings and whose negative
 * button cancels it; the dialog is held in one field and dismissed when the fragment stops.
 */
package com.meizu.wear.esim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.esim.utils.ESimUtils;

import flyme.support.v7.app.AlertDialog;

import timber.log.Timber;

public class ESimActivateFragment extends BaseFragment {

    /**
     * Holds at most one dialog at a time, replaced by showNegativePositiveDialog and cleared by
     * dismissDialog.
     */
    public AlertDialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Timber.d("onActivityCreated");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("requestCode = %d, resultCode = %d", requestCode, resultCode);
        // Request 0 is the select-operators launch below, and result 1 is set by that activity's
        // disconnect dialog, so both screens close together; other codes are ignored.
        if (requestCode == 0 && resultCode == 1)
            getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("onCreateView");
        return inflater.inflate(R.layout.fragemnt_esim_activate, container, false);
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        dismissDialog();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");

        setupKaiTongESimView(view);
    }

    public final void dismissDialog() {
        // Only a showing dialog is dismissed; otherwise the field is left as it is.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dismissDialogAuto dismiss ...");
        }
    }

    public final void showNegativePositiveDialog(Context context, String title,
                                            String message, String negative, String positive,
                                            DialogInterface.OnClickListener onOKClick) {
        Timber.d("dialogNegativePositiveCanDismiss");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title leaves the dialog without one, and showNetworkDialog passes null.
        if (!TextUtils.isEmpty(title))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positive, onOKClick);
        // The negative button cancels rather than just dismissing, so any cancel listener on the
        // dialog also runs.
        builder.setNegativeButton(negative, (dialog, which) -> {
            onCancelClick(dialog, which);
        });
        // Dismiss the previous dialog before replacing it so only one is on screen at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dialogNegativePositiveCanDismiss dismiss previous dialog ...");
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Timber.d("dialogNegativePositiveCanDismiss show ...");
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void openSettings(Context context, DialogInterface dialog, int which) {
        // Opens the general system Settings screen from the given context so the user can set up a
        // network.
        context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
    }

    public final void setupKaiTongESimView(View view) {
        Timber.d("setKaiTongESimView >>>");

        View supported_operators = view.findViewById(R.id.esim_operator_support_ll);
        supported_operators.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without network capability the operator list is not opened and the network
                // dialog is shown instead.
                if (!ESimUtils.isCapabilityAvailable(getContext())) {
                    Timber.w("No network available");
                    showNetworkDialog(getContext());
                    return;
                }

                Intent intent = new Intent();
                intent.setClass(getContext(), ESimOperatorSupportActivity.class);
                startActivity(intent);
            }
        });

        Button bt = view.findViewById(R.id.esim_liji_kaitong_btn);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), ESIMSelectOperatorsActivity.class);
                // Request code 0 is the one onActivityResult matches to finish this screen's
                // activity.
                startActivityForResult(intent, 0);
            }
        });

        // Runs every time the view is created, so the eSIM number held by ESimUtils is reset
        // whenever this screen is rebuilt.
        ESimUtils.setEsimNumber("");

        Timber.d("setKaiTongESimView <<<");
    }

    public final void showNetworkDialog(Context context) {
        Timber.d("showNetworkDialog");
        // Callers pass getContext(), which must be an Activity for this cast; a finishing or
        // destroyed activity gets no dialog.
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showNetworkDialog activity is not running");
            return;
        }
        showNegativePositiveDialog(context, null,
                context.getResources().getString(R.string.esim_no_network),
                context.getResources().getString(R.string.esim_cancel),
                context.getResources().getString(R.string.esim_setup_network),
                (dialog, which) -> openSettings(context, dialog, which));
    }
}
