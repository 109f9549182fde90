/*
 * Wraps a text input layout around an EditText that is forced to plain text input. It reports
 * every edit to an optional listener and can cap the input length.
 */
package com.meizu.wear.meizupay.ui.entrance.auth;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.meizu.textinputlayout.TextInputLayout;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.EditTextInputListener;

public class SizeLimitEditor extends TextInputLayout {
    public InputListener listener;
    public SizeLimitEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onFinishInflate() {
        super.onFinishInflate();

        setCollapsedTextColor(getResources().getColor(R.color.mz_theme_color_blue_pressed));
        EditText editText = getEditText();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // The listener field is read on each change, so setListener may be called before or after
        // inflation; edits made while it is null are not reported.
        editText.addTextChangedListener(new EditTextInputListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (null != listener) {
                    listener.onInputChanged(s.toString());
                }
            }
        });
    }

    /**
     * Moves the cursor to the end of any non-empty text; txt must not be null.
     */
    public void setText(CharSequence txt) {
        getEditText().setText(txt);
        if (txt.length() > 0) {
            getEditText().setSelection(txt.length());
        }
    }

    public SizeLimitEditor setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    // 始终使用文本输入类型
    public void setInputType(int inputType) {
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Replaces every existing input filter with a single length cap.
     */
    public void setMaxInputSize(int maxSize) {
        getEditText().setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxSize)});
    }

    public interface InputListener {

        void onInputChanged(String content);
    }
}
