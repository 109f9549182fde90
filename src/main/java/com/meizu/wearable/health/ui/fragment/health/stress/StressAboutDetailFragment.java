package com.meizu.wearable.health.ui.fragment.health.stress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

/**
 * Static page that only inflates its layout, like the heart rate and blood oxygen about pages.
 */
public class StressAboutDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stress_about_detail, container, false);
    }
}
