/*
 * Wraps a password input widget so that its inner edit text accepts at most 16 characters and
 * reports each change of its full text to a single listener. configureEditText can also restyle
 * that field and hide the widget's option button, divider and side margins.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.meizu.common.widget.PasswordInputView;
import com.meizu.mznfcpay.cardlist.MarginLayoutUtils;
import com.meizu.wear.meizupay.R;

public class PasswordEditor extends PasswordInputView {

    public PasswordInputListener passwordInputListener;

    public PasswordEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // setFilters replaces any filters already on the field; typing or pasting past 16
        // characters is cut off by the length filter.
        getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        getEditText().addTextChangedListener(new EditTextInputListener() {
            @Override
            public void afterTextChanged(Editable s) {
                // With a null listener the change is simply dropped; deletions are reported too,
                // so an emptied field arrives as an empty string.
                if (passwordInputListener != null) {
                    passwordInputListener.onPasswordChanged(s.toString());
                }
            }
        });
    }

    // Restyles the inner edit text and hides the password option button
    public void configureEditText() {
        EditText et = getEditText();
        et.setHint(R.string.verify_pwd_hint);
        et.setPadding(0, 0, 0, 0);
        et.setBackgroundResource(R.drawable.mz_edit_text_background_dialog_blue);

        // These ids must exist in the inflated layout; if one is absent, findViewById returns null
        // and this call throws.
        findViewById(R.id.mz_password_btn).setVisibility(View.GONE);
        findViewById(R.id.mz_password_input_option_divider).setVisibility(View.GONE);
        MarginLayoutUtils.setHorizontalMargins(findViewById(R.id.mz_password_input_option), 0, 0);
    }

    @Override
    public int getInflateLayoutResource() {
        return R.layout.entrance_card_password_input;
    }

    public void setPasswordInputListener(PasswordInputListener listener) {
        passwordInputListener = listener;
    }

    public interface PasswordInputListener {
        void onPasswordChanged(String pass);
    }
}
