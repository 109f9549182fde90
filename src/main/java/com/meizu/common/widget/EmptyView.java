/*
 * Vertical, centred column holding a picture and a title line, both made in code. The picture
 * starts hidden and is shown only once setImageResource gets a non-zero id; the title is always
 * shown.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Shown in place of an empty list: a picture and a line of text. */
public class EmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // Hidden until an image is set, so a title-only empty view leaves no blank gap above the
        // text.
        imageView.setVisibility(GONE);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(imageView);
        addView(titleView);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
        // Resource id 0 clears the picture and hides it again.
        imageView.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }
}
