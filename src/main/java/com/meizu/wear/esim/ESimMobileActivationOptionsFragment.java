/*
 * Options screen with two rows, each replacing esim_operator_container with a guide fragment and
 * pushing that swap onto the back stack with slide animations. One row opens ESimBluetoothFragment
 * with 103; the other sets the activation-guide title and opens ESimOfflineActivationGuideFragment
 * with 0 and a second text line. onResume sets this screen's title again whenever the user returns
 * to it.
 */
package com.meizu.wear.esim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.meizu.wear.base.BaseFragment;

import timber.log.Timber;

/**
 * 中国移动服务指南界面
 *
 */
public class ESimMobileActivationOptionsFragment extends BaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile_activation_options, container, false);
        view.findViewById(R.id.esim_mobile_heduohao_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("heduohao set bluetooth tethering ...");
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                if (transaction != null) {
                    ESimBluetoothFragment bluetoothFragment = new ESimBluetoothFragment(103);
                    // The four animations are enter, exit, and the pop-enter and pop-exit pair
                    // used when Back returns here from the back stack.
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    transaction.replace(R.id.esim_operator_container, bluetoothFragment, "ESimBluetoothFragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        view.findViewById(R.id.esim_mobile_offline_yingyeting_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Timber.d("china mobile yingyeting");
                // The title is changed before the swap; this screen's own title comes back in
                // onResume once the guide is popped.
                getActivity().setTitle(R.string.title_esim_activation_guide);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                ESimOfflineActivationGuideFragment esimOfflineActivationGuideFragment = new ESimOfflineActivationGuideFragment(0);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                    transaction.replace(R.id.esim_operator_container, esimOfflineActivationGuideFragment, "ESimOfflineActivationGuideFragment")
                            .addToBackStack("ESimOfflineActivationGuideFragment")
                            .setReorderingAllowed(true)
                            .commit();
                    // setSecondText is called on the new instance right after its commit is
                    // scheduled.
                    esimOfflineActivationGuideFragment.setSecondText(getResources().
                            getString(R.string.esim_mobile_offline_activation_yyt_esim_second));
                }
            }
        });
        TextView yytTV = view.findViewById(R.id.esim_mobile_offline_yingyeting_tv);
        // A marquee only scrolls when the text is single-line and selected, which is why those
        // settings follow the ellipsize mode.
        yytTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        yytTV.setSingleLine(true);
        yytTV.setSelected(true);
        yytTV.setFocusable(true);
        yytTV.setFocusableInTouchMode(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        getActivity().setTitle(R.string.title_esim_unicom_activation_options);
        // Focus is taken on each resume so the key listener sees key events. Returning false
        // leaves every key, Back included, to normal handling.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }
}
