/*
 * Shows progress through the authentication steps by setting views to activated. onFinishInflate
 * looks up the step texts and connector views from the inflated children and activates step one.
 */
package com.meizu.wear.meizupay.ui.entrance.auth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class AuthInputProgressLayout extends RelativeLayout {

    public TextView step1Text;
    public TextView step2Text;
    public TextView step3Text;
    public View progress2View;
    public View progress1View;

    public AuthInputProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        progress1View = findViewById(R.id.progress1);
        progress2View = findViewById(R.id.progress2);
        step1Text = findViewById(R.id.progress1Text);
        step2Text = findViewById(R.id.progress2Text);
        step3Text = findViewById(R.id.progress3Text);

        // Step one starts activated right after inflation, so activateFirstStep does not change
        // the visible state from its inflated state.
        step1Text.setActivated(true);
    }


    public void activateFirstStep() {
        step1Text.setActivated(true);
    }

    /**
     * Activates step one, the first connector and step two. No shown method activates step three
     * or the second connector.
     */
    public void activateSecondStep() {
        step1Text.setActivated(true);
        progress1View.setActivated(true);
        step2Text.setActivated(true);
    }
}
