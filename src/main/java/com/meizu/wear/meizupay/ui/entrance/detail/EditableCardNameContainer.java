/*
 * A LinearLayout that looks up its name child once inflation finishes and lets callers set the
 * card name shown there. setName depends on onFinishInflate having run, since nameView is null
 * until then.
 */
package com.meizu.wear.meizupay.ui.entrance.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;

public class EditableCardNameContainer extends LinearLayout {
    public TextView nameView;

    public EditableCardNameContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditableCardNameContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.name);
    }

    public void setName(CharSequence text) {
        nameView.setText(text);
    }
}
