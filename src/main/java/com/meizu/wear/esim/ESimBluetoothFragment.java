/*
 * Asks the user to turn on Bluetooth tethering to the watch and only then lets them continue. On
 * each onResume it asks the watch for its PAN state and enables or disables the Next button to
 * match. Next routes by callerType: values 102 to 105 open ESimActivationGuideFragment with
 * operator type 1, 2, 10 or 20, and any other value opens ESimDownloadESimFragment with
 * downloadType and bluetoothName. The settings button starts the PAN screen, and returning from it
 * triggers onResume and a fresh state query.
 */
package com.meizu.wear.esim;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.common.widget.PressAnimLayout;
import com.meizu.mwear.MWear;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wear.phoneservice.PanActivity;

import timber.log.Timber;

public class ESimBluetoothFragment extends BaseFragment {
    public int downloadType = 0;
    /**
     * Defaults to 100, which falls into the download branch. The constructor value overrides it,
     * and onCreateView reads it again from the arguments.
     */
    public int callerType = 100;
    public String bluetoothName;
    public PressAnimLayout pressAnimLayout;
    public Button nextButton;

    /**
     * The caller type is also stored under "caller_type", so a recreated fragment reads it back in
     * onCreateView.
     */
    public ESimBluetoothFragment(int callerType) {
        this.callerType = callerType;
        Bundle arguments = new Bundle();
        arguments.putInt("caller_type", callerType);
        setArguments(arguments);
    }

    /**
     * The system recreates the fragment through this constructor; onCreateView then reads the
     * caller type back from the arguments.
     */
    public ESimBluetoothFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("requestCode = %d, resultCode = %d", requestCode, resultCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bluetooth_settings, container, false);
        view.findViewById(R.id.esim_bluetooth_open_settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("open Bluetooth tethering");
                openPanSettings();
            }
        });

        // Read after the click listeners are created, but before any click can happen, so the Next
        // handler sees this value.
        callerType = getArguments().getInt("caller_type");
        Timber.d("bluetooth caller type: %d", callerType);
        pressAnimLayout = view.findViewById(R.id.pressAnimLayout2);
        nextButton = view.findViewById(R.id.esim_bluetooth_next_btn);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("click button next ...");
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                if (ft != null) {
                    // The four animations are enter, exit, pop-enter and pop-exit, so going back
                    // slides the opposite way.
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

                    // For example, 104 sets the guide title and opens the guide with operator type
                    // 10.
                    if (callerType == 102) {
                        Timber.d("china mobile cmcc app");
                        getActivity().setTitle(R.string.title_esim_activation_guide);

                        ESimActivationGuideFragment fragment = new ESimActivationGuideFragment(1);
                        ft.replace(R.id.esim_operator_container, fragment, ESimActivationGuideFragment.class.getSimpleName());
                    } else if (callerType == 103) {
                        Timber.d("china mobile heduohao app");
                        getActivity().setTitle(R.string.title_esim_activation_guide);

                        ESimActivationGuideFragment fragment = new ESimActivationGuideFragment(2);
                        ft.replace(R.id.esim_operator_container, fragment, ESimActivationGuideFragment.class.getSimpleName());
                    } else if (callerType == 104) {
                        Timber.d("china unicom mobile app");
                        getActivity().setTitle(R.string.title_esim_activation_guide);

                        ESimActivationGuideFragment fragment = new ESimActivationGuideFragment(10);
                        ft.replace(R.id.esim_operator_container, fragment, ESimActivationGuideFragment.class.getSimpleName());
                    } else if (callerType == 105) {
                        Timber.d("china telecom mobile app");
                        getActivity().setTitle(R.string.title_esim_activation_guide);

                        ESimActivationGuideFragment fragment = new ESimActivationGuideFragment(20);
                        ft.replace(R.id.esim_operator_container, fragment, ESimActivationGuideFragment.class.getSimpleName());
                    } else {
                        // The setters act on the same instance passed to ft.replace, before ft.commit runs.
                        // downloadType and bluetoothName must be set on this fragment before Next
                        // is pressed.
                        ESimDownloadESimFragment fragment = new ESimDownloadESimFragment();
                        ft.replace(R.id.esim_operator_container, fragment, "ESimDownloadESimFragment");
                        fragment.setRequestType(downloadType);
                        fragment.setActivationCode(bluetoothName);
                    }
                    // Adding to the back stack lets Back return to this Bluetooth screen.
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        });

        return view;
    }

    /**
     * A failed query counts as not connected. err is checked first because result may be null when
     * err is set.
     */
    private void onConnectedResult(Boolean result, Throwable err) {
        Timber.d("connected: %b", result);
        boolean connected = err == null ? result.booleanValue() : false;
        // whenCompleteAsync runs this off the UI thread, so the view update is posted.
        postOnUiThread(() -> updateButtonState(connected));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        getActivity().setTitle(R.string.title_esim_unicom_weixin_bluetooth);
        // Re-queried on every resume, so coming back from the PAN screen refreshes the Next
        // button.
        PanActivity.queryPanState(MWear.createMessageClient(getContext()))
                .whenCompleteAsync(this::onConnectedResult);
    }

    public final void openPanSettings() {
        Intent intent = new Intent();
        // The screen is found by its action string, and request code 0 comes back in
        // onActivityResult.
        intent.setAction("com.meizu.wear.phoneservice.PanActivity");
        startActivityForResult(intent, 0);
    }

    private void updateButtonState(boolean connected) {
        // Enables the press layout and the button together and swaps the background and text
        // colour, so the disabled state also looks disabled.
        pressAnimLayout.setEnabled(connected);
        nextButton.setEnabled(connected);
        if (connected) {
            nextButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_button_esim, null));
            nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            nextButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rounded_button_disable, null));
            nextButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack25));
        }
    }


    /**
     * The host must call these setters before Next is pressed. The values are handed to
     * ESimDownloadESimFragment only in the download branch.
     */
    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }
}
