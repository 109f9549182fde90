/*
 * Lists three eSIM activation routes. A tap replaces esim_operator_container with the matching
 * next screen, using slide animations, and adds the change to the back stack so Back returns here.
 * onResume restores this screen's title, which the third route changes before navigating away.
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

public class ESimUnicomActivationOptionsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unicom_activation_options, container, false);

        // Opens the Bluetooth screen, passing 104 to its constructor; this entry goes on the back
        // stack unnamed.
        view.findViewById(R.id.esim_unicom_mobile_app_cl).setOnClickListener(view1 -> {
            Timber.d("unicom set bluetooth tethering ...");
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            if (ft != null) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ESimBluetoothFragment fragment = new ESimBluetoothFragment(104);
                ft.replace(R.id.esim_operator_container, fragment, "ESimBluetoothFragment");
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        // Opens the next-step screen for this route, tagged with its class's simple name.
        view.findViewById(R.id.esim_unicom_weixin_cl).setOnClickListener(view1 -> {
            Timber.d("china unicom weixin");
            FragmentManager fm = getActivity().getSupportFragmentManager();
            ESimWeiXinKaiTongFragment fragment = new ESimWeiXinKaiTongFragment();
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.replace(R.id.esim_operator_container, fragment, ESimWeiXinKaiTongFragment.class.getSimpleName());
                ft.addToBackStack(null);
                ft.commit();
            }
        });

        // Sets the guide's title here, and onResume puts this screen's title back after Back. This
        // back stack entry is named after the guide class, and reordering is allowed for this
        // transaction only.
        view.findViewById(R.id.esim_unicom_offline_yingyeting_cl).setOnClickListener(view1 -> {
            Timber.d("china unicom yingyeting");
            getActivity().setTitle(R.string.title_esim_activation_guide);

            FragmentManager fm = getActivity().getSupportFragmentManager();
            ESimOfflineActivationGuideFragment fragment = new ESimOfflineActivationGuideFragment(10);
            FragmentTransaction ft = fm.beginTransaction();
            if (ft != null) {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                ft.replace(R.id.esim_operator_container, fragment, ESimOfflineActivationGuideFragment.class.getSimpleName());
                ft.addToBackStack(ESimOfflineActivationGuideFragment.class.getSimpleName());
                ft.setReorderingAllowed(true);
                ft.commit();
            }
        });

        // A marquee scrolls only while the TextView is single-line and selected, so these calls
        // together make the long label scroll.
        TextView textView = view.findViewById(R.id.esim_unicom_offline_yingyeting_tv);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setSelected(true);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);

        return view;
    }

    /**
     * Runs again when Back pops a route off the stack, which is why the title is reset here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        getActivity().setTitle(R.string.title_esim_unicom_activation_options);
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // Returns false for every key, so no key is consumed and Back still pops the stack as
        // usual.
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                return false;
            }
        });
    }

}
