/*
 * Horizontal layout that inflates its content from a layout resource into itself and then keeps
 * the first EditText found in that content. Subclasses can override getInflateLayoutResource to
 * supply another layout. The search needs no particular id, only some EditText somewhere in the
 * inflated tree. EditTextInputListener gives empty bodies for all three TextWatcher callbacks, so
 * callers override only the one they need.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meizu.common.R;

/**
 * A password field: the layout of {@link #getInflateLayoutResource()} (which subclasses may
 * replace) holding the EditText that {@link #getEditText()} returns.
 */
public class PasswordInputView extends LinearLayout {
    private EditText editText;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Runs inside the constructor, so an overriding getInflateLayoutResource is called before
        // the subclass's own fields are initialised and must not depend on them.
        LayoutInflater.from(context).inflate(getInflateLayoutResource(), this, true);
        editText = findEditText(this);
    }

    public int getInflateLayoutResource() {
        return R.layout.mc_layout_password_input;
    }

    /**
     * Depth-first, with children in order; returns the first EditText met, or null when the tree
     * holds none, in which case getEditText returns null too.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public EditText getEditText() {
        return editText;
    }

    /** A text watcher that needs only afterTextChanged. */
    public abstract static class EditTextInputListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
