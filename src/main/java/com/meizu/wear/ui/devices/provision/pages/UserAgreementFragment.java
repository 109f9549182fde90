/*
 * Shows the user agreement page of provisioning. Two rows open the user statement and the privacy
 * statement, cancel posts CANCEL and agree posts FORWARD to the shared ProvisionViewModel. Both
 * actions carry the fixed page position 1. The row titles are set in code because both rows hold a
 * view with the same title id.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meizu.feedback.R;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.common.settings.LauncherWatchSettingFragmentUtils;
import com.meizu.wear.ui.devices.provision.PageAction;
import com.meizu.wear.ui.devices.provision.ProvisionViewModel;
import com.meizu.wear.watchsettings.deviceinfo.WatchInfomationFragment;

public class UserAgreementFragment extends BaseFragment {
    public ProvisionViewModel provisionViewModel;
    /**
     * Fixed at 1, unlike the tips and pairing pages, which take their position through the
     * constructor.
     */
    public final int pagePosition = 1;

    public UserAgreementFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.provision_user_agreement, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row is looked up first and its title is found inside it. Both rows contain a view
        // with the same title id, so searching from the root would only return the first one.
        LinearLayout policyAgreementLayout = (LinearLayout) view.findViewById(R.id.agreement_policy_agreement);
        TextView textView = policyAgreementLayout.findViewById(R.id.title);
        textView.setText(R.string.user_statement);
        LinearLayout personalInfoLayout = (LinearLayout) view.findViewById(R.id.agreement_personal_info);
        textView = personalInfoLayout.findViewById(R.id.title);
        textView.setText(R.string.privacy_statement);
        policyAgreementLayout.setOnClickListener(this::onTermsClick);
        personalInfoLayout.setOnClickListener(this::onPrivacyClick);
        TextView cancelView = view.findViewById(R.id.lb_guidance_button_cancel);
        cancelView.setOnClickListener(this::onCancelClick);
        TextView forwardView = view.findViewById(R.id.button_agree);
        forwardView.setOnClickListener(this::onForwardClick);
        // The cancel and agree views are made visible through postOnUiThread, after all the
        // listeners have been set.
        postOnUiThread(() -> showLinks(cancelView, forwardView));
    }

    @SuppressLint("ValidFragment")
    public UserAgreementFragment(ProvisionViewModel provisionViewModel) {
        this.provisionViewModel = provisionViewModel;
    }

    public static void showLinks(TextView cancelView, TextView forwardView) {
        cancelView.setVisibility(View.VISIBLE);
        forwardView.setVisibility(View.VISIBLE);
    }

    private void onForwardClick(View view) {
        provisionViewModel.postAction(PageAction.FORWARD, pagePosition);
    }

    private void onCancelClick(View view) {
        // The usage event is logged before CANCEL is posted, with this class name as the page
        // label.
        UsageStatsProxy3.getInstance().onEvent("connect_cancel", "UserAgreementFragment", null);
        provisionViewModel.postAction(PageAction.CANCEL, pagePosition);
    }

    private void onTermsClick(View view) {
        // Opens WatchInfomationFragment through LauncherWatchSettingFragmentUtils with
        // extra_key_content_resid 1 and the user statement title. onPrivacyClick does the same
        // with 2 and the privacy title; the number and the title are the only differences between
        // the two.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_key_content_resid", 1);
        new LauncherWatchSettingFragmentUtils(getContext()).setTitleRes(R.string.user_statement)
                                                           .setFragmentName(WatchInfomationFragment.class.getName())
                                                           .setArguments(bundle)
                                                           .launch();
    }
    private void onPrivacyClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_key_content_resid", 2);
        new LauncherWatchSettingFragmentUtils(getContext()).setTitleRes(com.meizu.feedback.R.string.privacy_statement)
                                                           .setFragmentName(WatchInfomationFragment.class.getName())
                                                           .setArguments(bundle)
                                                           .launch();
    }
}
