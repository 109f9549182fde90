/*
 * Shows the detection-finished screen. Tapping the bottom bar's main button calls the listener,
 * which CardDetectingActivity sets to move on to authentication.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;

/**
 * 检测完成界面
 */
public class DetectingFinishFragment extends Fragment {
    /**
     * May stay null; a tap made before setListener is ignored.
     */
    public IStartCopyListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root's layout parameters are
        // kept.
        View view = inflater.inflate(R.layout.entrance_card_detecting_finish, container, false);

        BottomButtonBar bottomButtonBar = view.findViewById(R.id.bottomButton);
        bottomButtonBar.setButtonClickListener(new BottomButtonBar.OnButtonClickListener() {
            @Override
            public void onMainClick() {
                if (listener != null) {
                    listener.onStartCopy();
                }
            }
        });
        return view;
    }

    public interface IStartCopyListener {
        void onStartCopy();
    }

    public void setListener(IStartCopyListener listener) {
        this.listener = listener;
    }
}
