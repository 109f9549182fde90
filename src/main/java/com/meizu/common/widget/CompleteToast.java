package com.meizu.common.widget;

import android.content.Context;
import android.widget.Toast;

/** A toast telling that something has been done. */
public class CompleteToast {
    private CompleteToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    /** Makes the toast from a string resource; show() shows it. */
    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }
}
