/*
 * Shows the waiting screen while a card is detected. It inflates a themed layout, wires an
 * introduction button to CopyEntranceCardIntroductionActivity, and plays a Lottie animation 500 ms
 * after the first resume. onDestroyView drops the pending start and stops playback.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.meizu.flyme.sdk.ContextBuilder;
import com.meizu.wear.meizupay.R;

public class CardDetectingFragment extends Fragment {
    public LottieAnimationView animationView;
    /**
     * Set on the first onResume, so coming back from the introduction page does not restart the
     * delayed animation.
     */
    public boolean animationStarted = false;

    public final Runnable startAnimationRunnable = () -> startAnimation();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a context built by ContextBuilder instead of the given inflater, and with
        // no parent view.
        View localView = LayoutInflater.from(ContextBuilder.build(getActivity(), true, true))
                .inflate(R.layout.entrance_card_detecting, null);
        // 打开复制门禁卡说明页
        localView.findViewById(R.id.btn_introduction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), CopyEntranceCardIntroductionActivity.class));
            }
        });

        animationView = localView.findViewById(R.id.top_icon);
        return localView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable keeps playAnimation from running after the view has been
        // torn down.
        animationView.removeCallbacks(startAnimationRunnable);
        animationView.cancelAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 开始动画
        if (!animationStarted) {
            animationStarted = true;
            animationView.postDelayed(startAnimationRunnable, 500L);
        }
    }

    private void startAnimation() {
        animationView.playAnimation();
    }
}
