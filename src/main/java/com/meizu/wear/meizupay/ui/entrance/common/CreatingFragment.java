/*
 * Shows the card-creation progress layout and dismisses any dialog held in its field when the
 * fragment pauses or loses its view.
 */
package com.meizu.wear.meizupay.ui.entrance.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meizu.wear.meizupay.R;

import flyme.support.v7.app.AlertDialog;

public class CreatingFragment extends Fragment {
    public AlertDialog dialog;

    /**
     * Clears the field after dismissing, so a second call from onPause or onDestroyView does
     * nothing.
     */
    public final void dismissDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissDialog();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied.
        return (ViewGroup) inflater.inflate(R.layout.entrance_card_creating, null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
