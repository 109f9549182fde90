/*
 * Maps each of the seven pager positions to a setup page fragment and gives every fragment the
 * shared view model so it can post page actions. Every page except the user agreement at position
 * 1 also receives its own position.
 */
package com.meizu.wear.ui.devices.provision;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.ui.devices.provision.pages.BasicFeaturesFragment;
import com.meizu.wear.ui.devices.provision.pages.EnableNotificationFragment;
import com.meizu.wear.ui.devices.provision.pages.FinalTipsFragment;
import com.meizu.wear.ui.devices.provision.pages.HandPreferenceFragment;
import com.meizu.wear.ui.devices.provision.pages.PairingFragment;
import com.meizu.wear.ui.devices.provision.pages.TipsFragment;
import com.meizu.wear.ui.devices.provision.pages.UserAgreementFragment;

class ScreenSlidePagerAdapter extends FragmentStateAdapter {

    public ProvisionViewModel viewModel;

    public ScreenSlidePagerAdapter(FragmentActivity fa, ProvisionViewModel viewModel) {
        super(fa);
        this.viewModel = viewModel;
    }

    @Override
    public Fragment createFragment(int position) {

        BaseFragment fragment;
        // The order here defines the flow: ProvisionActivity treats 0 as the start, 1 as the page
        // where Back cancels, and 6 as the last page, where FORWARD completes.
        switch (position) {
            case 0:
                fragment = new PairingFragment(viewModel, position);
                break;
            case 1:
                fragment = new UserAgreementFragment(viewModel);
                break;
            case 2:
                fragment = new HandPreferenceFragment(viewModel, position);
                break;
            case 3:
                fragment = new BasicFeaturesFragment(viewModel, position);
                break;
            case 4:
                fragment = new EnableNotificationFragment(viewModel, position);
                break;
            case 5:
                fragment = new TipsFragment(viewModel, position);
                break;
            case 6:
                fragment = new FinalTipsFragment(viewModel, position);
                break;
            // While getItemCount returns 7, the pager never asks for positions outside 0..6.
            default:
                throw new UnsupportedOperationException("Provision failure, unknown page position " + position);
        }

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must match the switch cases, because the activity derives its offscreen limit and its
        // last-page test from this count.
        return 7;
    }
}
