/*
 * Shows the copy-progress layout and holds an optional progress dialog. That dialog is dismissed
 * both when the fragment pauses and when its view is destroyed, so it never outlives the visible
 * screen.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meizu.wear.meizupay.R;

import flyme.support.v7.app.AlertDialog;

/**
 * 复制卡片进度页面
 */
public class CopyingFragment extends Fragment {

    public AlertDialog progressDialog;

    /**
     * Only a dialog that is showing is dismissed and its reference cleared; one that exists but is
     * hidden keeps its reference.
     */
    public final void dismissDialog() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog is closed before super so it goes away while the view still exists.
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
        // Inflated with no parent, so the layout's root layout_* attributes are not applied.
        ViewGroup localView = (ViewGroup) inflater.inflate(R.layout.entrance_card_creating, null);
        return localView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
