/*
 * Shows the operator picker and pushes the chosen operator's next page into
 * esim_operator_container. This page stays on the back stack, so Back returns to it. Each of the
 * three rows maps to one fragment, and the page title is set whenever this page is resumed.
 */
package com.meizu.wear.esim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meizu.wear.base.BaseFragment;

/**
 * First page of ESIMSelectOperatorsActivity: the operators to activate an eSIM with. Each row opens
 * that operator's activation options; China Telecom goes straight to Bluetooth tethering (105).
 */
public class ESimSelectOperatorsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_operators, container, false);
        view.findViewById(R.id.esim_select_mobile).setOnClickListener(v -> open(new ESimMobileActivationOptionsFragment()));
        view.findViewById(R.id.esim_select_unicom).setOnClickListener(v -> open(new ESimUnicomActivationOptionsFragment()));
        view.findViewById(R.id.esim_select_telecom).setOnClickListener(v -> open(new ESimBluetoothFragment(105)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time this page becomes active again, including after Back from a page opened
        // here, so the title is restored then too.
        getActivity().setTitle(R.string.title_esim_select_operator);
    }

    /**
     * The tag is the fragment's simple class name, so the page can be found again by that name.
     * The four animations cover entering, leaving and their reverse on Back.
     */
    private void open(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.esim_operator_container, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(null)
                .commit();
    }
}
