/*
 * Screen opened when the sleep summary card is tapped; it only inflates its layout and holds no
 * state or logic of its own.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;

public class SleepToDoFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sleep_to_do, container, false);
    }
}
