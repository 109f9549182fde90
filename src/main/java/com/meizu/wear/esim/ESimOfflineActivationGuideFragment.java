package com.meizu.wear.esim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.wear.base.BaseFragment;

import timber.log.Timber;

/**
 * Activation at an operator's store: the activation code from the store's QR code is entered and
 * handed to ESimDownloadESimFragment, which sends it to the watch. An invalid code brings the
 * download screen back here.
 */
public class ESimOfflineActivationGuideFragment extends BaseFragment {
    /** 0: mobile, 10: unicom. */
    public int operatorType;
    public String secondText;

    public ESimOfflineActivationGuideFragment(int operatorType) {
        this.operatorType = operatorType;
        Bundle arguments = new Bundle();
        arguments.putInt("operator_type", operatorType);
        setArguments(arguments);
    }

    /**
     * The system recreates the fragment through this constructor; onCreateView then reads the
     * values back from the arguments.
     */
    public ESimOfflineActivationGuideFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_activation_guide, container, false);
        operatorType = getArguments().getInt("operator_type");
        secondText = getArguments().getString("second_text");
        if (secondText != null) {
            ((TextView) view.findViewById(R.id.esim_offline_second_tv)).setText(secondText);
        }
        EditText codeText = view.findViewById(R.id.esim_offline_code_et);
        view.findViewById(R.id.esim_offline_next_btn).setOnClickListener(v -> {
            String code = codeText.getText().toString().trim();
            Timber.d("offline activation, operator %d", operatorType);
            if (TextUtils.isEmpty(code)) {
                return;
            }
            ESimDownloadESimFragment fragment = new ESimDownloadESimFragment();
            fragment.setActivationCode(code);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.esim_operator_container, fragment, "ESimDownloadESimFragment")
                    .addToBackStack(null)
                    .commit();
        });
        return view;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
        getArguments().putString("second_text", secondText);
    }
}
