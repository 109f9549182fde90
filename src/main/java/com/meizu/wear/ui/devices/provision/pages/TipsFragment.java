/*
 * Shows the provisioning tips page and lets its continue link ask the ProvisionViewModel to move
 * forward.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.feedback.R;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;

public class TipsFragment extends BaseFragment {
    public ProvisionViewModel provisionViewModel;
    public int pagePosition;

    public TipsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.provision_tips_fragment, container, false);
        TextView forwardText = parent.findViewById(R.id.lb_guidance_button_continue);
        forwardText.setOnClickListener(this::onForwardClick);
        return parent;
    }
    @SuppressLint("ValidFragment")
    public TipsFragment(ProvisionViewModel provisionViewModel, int pagePosition) {
        this.provisionViewModel = provisionViewModel;
        this.pagePosition = pagePosition;
    }

    /**
     * Posts FORWARD with this page's position; the page change itself is left to the
     * ProvisionViewModel's action handling.
     */
    private void onForwardClick(View view) {
        provisionViewModel.postAction(PageAction.FORWARD, pagePosition);
    }
}
