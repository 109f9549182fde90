/*
 * Shows the blood oxygen about screen by inflating a fixed layout; it loads no data and keeps no
 * state, so the returned view is just that resource.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

public class BloodOxygenAboutDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blood_oxygen_about_detail, container, false);
        return root;
    }

}
