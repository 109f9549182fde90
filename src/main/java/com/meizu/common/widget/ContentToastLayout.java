/*
 * Builds a horizontal row in code: an optional warning icon, a text that takes all leftover width,
 * then an optional action text and action icon. Each setter fills one part, and passing null hides
 * that icon or the action text with GONE. The toast type only picks the background colour and is
 * stored so getToastType can report it.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The content of a slide notice: an icon, a line of text, and an action (text and icon). */
public class ContentToastLayout extends LinearLayout {
    public static final int TOAST_TYPE_NORMAL = 0;
    public static final int TOAST_TYPE_WARNING = 1;

    private final ImageView warningIcon;
    private final TextView textView;
    private final TextView actionText;
    private final ImageView actionIcon;
    private int toastType;

    public ContentToastLayout(Context context) {
        this(context, null);
    }

    public ContentToastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels; at density 2.0 this gives 24 px of padding on every side.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        warningIcon = new ImageView(context);
        textView = new TextView(context);
        actionText = new TextView(context);
        actionIcon = new ImageView(context);
        addView(warningIcon);
        // Width 0 with weight 1 makes the text absorb the space left after both icons and the
        // action text.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(actionText);
        addView(actionIcon);
        // Gives a fresh layout the normal background and a stored type of TOAST_TYPE_NORMAL before
        // any setter runs.
        setToastType(TOAST_TYPE_NORMAL);
    }

    /** TOAST_TYPE_WARNING shows the notice on a warning colour. */
    public void setToastType(int type) {
        toastType = type;
        // Any type other than TOAST_TYPE_WARNING, unknown values included, gets the normal colour.
        setBackgroundColor(type == TOAST_TYPE_WARNING ? 0xfffff3e0 : 0xffeeeeee);
    }

    public int getToastType() {
        return toastType;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setWarningIcon(Drawable icon) {
        warningIcon.setImageDrawable(icon);
        warningIcon.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setActionIcon(Drawable icon) {
        actionIcon.setImageDrawable(icon);
        actionIcon.setVisibility(icon != null ? VISIBLE : GONE);
    }

    public void setActionText(CharSequence text) {
        actionText.setText(text);
        actionText.setVisibility(text != null ? View.VISIBLE : View.GONE);
    }
}
