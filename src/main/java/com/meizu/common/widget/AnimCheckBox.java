/*
 * Check box that calls its registered listener only when setChecked really flips the state;
 * setting the value it already has notifies no one.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/** A check box that tells its update listener each time its checked state changes. */
public class AnimCheckBox extends CheckBox {
    private UpdateListener updateListener;

    public AnimCheckBox(Context context) {
        super(context);
    }

    public AnimCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpdateListner(UpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before the super call, because afterwards isChecked already returns the new
        // value; e.g. setChecked(true) on a checked box gives changed = false and no callback.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && updateListener != null) {
            updateListener.onUpdate(this, checked);
        }
    }

    public interface UpdateListener {
        void onUpdate(AnimCheckBox checkBox, boolean checked);
    }
}
