/*
 * Hosts the eSIM operator-selection flow in one fragment container and watches the watch
 * connection while it runs. onCreate creates node and message clients, registers a connection
 * listener and, on first creation only, adds ESimSelectOperatorsFragment. A connection state of 2
 * closes any open dialog, while 0 shows a disconnect dialog whose OK button sets result 1 and
 * finishes the activity. The up button either finishes the activity or pops the fragment back
 * stack, depending on which fragment is showing.
 */
package com.meizu.wear.esim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.esim.utils.ESimUtils;
import com.meizu.wear.esim.utils.ToastUtil;

import flyme.support.v7.app.AlertDialog;

import timber.log.Timber;

public class ESIMSelectOperatorsActivity extends BaseActivity {

    public NodeClient nodeClient;
    public MessageClient messageClient;

    /**
     * At most one dialog is held here; showDialog replaces it and dismissDialog clears it.
     */
    public AlertDialog dialog;
    public MLinkApi.OnConnectionChangedListener connectionListener;
    public FragmentManager fragmentManager;

    /**
     * Only a dialog that is showing is dismissed and dropped; a dialog that is not showing keeps
     * its reference.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dismissDialogAuto dismiss ...");
        }
    }

    public final void showDisconnectDialog(Context context) {
        // The context must be an Activity or this cast throws; the check below keeps a dialog off
        // a window that is going away.
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.w("showDisconnectDialog activity is not running");
            return;
        }
        showDialog(context, context.getResources().getString(R.string.esim_disconnect_watch),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Timber.i("showDisconnectDialog dismiss");
                        // Result 1 is what ESimActivateFragment checks for request 0, so closing
                        // here also closes that screen.
                        activity.setResult(1);
                        activity.finish();
                    }
                });
    }

    public final void showDialog(Context context, String message, DialogInterface.OnClickListener onOKClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(context.getResources().getString(R.string.esim_ok), onOKClick);
        // Dismissing the old dialog first keeps only one on screen, and none is dropped while
        // still showing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            Timber.d("dialogCanDismiss dismiss previous dialog ...");
        }
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Timber.d("dialogCanDismiss show ...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esim_select_operators);

        Timber.d("onCreate");

        ESimUtils.setupActionBar(getSupportActionBar());

        nodeClient = MWear.createNodeClient(this);
        messageClient = MWear.createMessageClient(this);

        connectionListener = new MLinkApi.OnConnectionChangedListener() {
            @Override
            public void onStateChanged(String s, int i) {
                Timber.d("connection Changed %s/%d", s, i);
                // Only states 2 and 0 are handled and any other value is just logged; the
                // disconnect dialog goes through postToMain, while dismissDialog runs directly in
                // the callback.
                if (i == 2) {
                    dismissDialog();
                } else if (i == 0) {
                    postToMain(() -> onDisconnected());
                }
            }

            private void onDisconnected() {
                showDisconnectDialog(ESIMSelectOperatorsActivity.this);
            }
        };
        connectionListener.addFilter("*");

        // This is removed again in onDestroy; the two calls must stay paired so the listener does
        // not outlive the activity.
        messageClient.addConnectionListener(connectionListener);

        fragmentManager = getSupportFragmentManager();
        ESimSelectOperatorsFragment fragment = new ESimSelectOperatorsFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // On recreation the fragment manager restores the existing fragment, so adding only when
        // savedInstanceState is null avoids a second copy in the container.
        if (transaction != null && savedInstanceState == null) {
            transaction.add(R.id.esim_operator_container, fragment, "ESimSelectOperatorsFragment").commit();
        }

    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        messageClient.removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Timber.d("item.getItemId() = %d", item.getItemId());

        if (item.getItemId() == android.R.id.home) {
            // The fragment in the container decides what back does: the operator list finishes the
            // activity, a download in progress shows a toast and stays, and any other fragment
            // pops the back stack.
            Fragment fragment = fragmentManager.findFragmentById(R.id.esim_operator_container);
            Timber.v("find the current fragment %s", fragment.getTag());
            if (fragment instanceof ESimSelectOperatorsFragment) {
                finish();
            } else if (fragment instanceof ESimActivationGuideFragment) {
                fragmentManager.popBackStack();
            } else if (fragment instanceof ESimUnicomActivationOptionsFragment) {
                fragmentManager.popBackStack();
            } else if (fragment instanceof ESimDownloadESimFragment) {
                if (((ESimDownloadESimFragment) fragment).isInProgress()) {
                    ToastUtil.showToast(this,
                            getResources().getString(R.string.esim_download_no_back));
                    Timber.w("downloading eSim data, not back");
                } else {
                    fragmentManager.popBackStack();
                }
            } else {
                fragmentManager.popBackStack();
            }
            // Returns false even after handling home, so the super call is skipped for it.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // Closing the dialog before the activity stops leaves no dialog open over a hidden window.
        dismissDialog();
        super.onStop();
    }

}
