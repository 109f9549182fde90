/*
 * Shows a static heart-rate about page. The layout is inflated without attaching it to the
 * container.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

public class HeartRateAboutDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_heart_rate_about_detail, container, false);
    }
}
