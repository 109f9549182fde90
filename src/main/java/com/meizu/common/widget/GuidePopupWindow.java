package com.meizu.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.common.R;

/** A small bubble of guidance text shown beside a view, with a close button. */
public class GuidePopupWindow extends PopupWindow {
    /** The bubble opens below its anchor. */
    public static final int GUIDE_LAYOUT_MODE_DOWN = 0;
    /** The bubble opens above its anchor. */
    public static final int GUIDE_LAYOUT_MODE_UP = 1;

    private final TextView messageView;
    private int layoutMode = GUIDE_LAYOUT_MODE_DOWN;
    private int arrowPosition;

    public GuidePopupWindow(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackground(new ColorDrawable(0xff2e7cf6));
        messageView = new TextView(context);
        messageView.setTextColor(0xffffffff);
        content.addView(messageView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageView close = new ImageView(context);
        close.setId(R.id.guide_close);
        close.setImageResource(R.drawable.mz_guide_close);
        close.setOnClickListener(v -> dismiss());
        content.addView(close);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setLayoutMode(int mode) {
        layoutMode = mode;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Where along the edge the bubble's arrow would point; this plain bubble draws none. */
    public void setArrowPosition(int position) {
        arrowPosition = position;
    }

    /** Shows the bubble by the anchor, moved by x and y. */
    public void show(View anchor, int x, int y) {
        if (layoutMode == GUIDE_LAYOUT_MODE_UP) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(anchor, x, y - anchor.getHeight() - getContentView().getMeasuredHeight());
        } else {
            showAsDropDown(anchor, x, y);
        }
    }
}
