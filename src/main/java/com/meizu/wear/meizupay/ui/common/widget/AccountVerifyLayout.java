/*
 * Password verification panel that binds its error text, password editor and account name views
 * once inflation finishes. applyNoAccountLayout hides the account name, adjusts margins and turns
 * later setAccountName calls into no-ops, so it must run after onFinishInflate.
 */
package com.meizu.wear.meizupay.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.cardlist.MarginLayoutUtils;
import com.meizu.mznfcpay.utils.DimenUtils;
import com.meizu.wear.meizupay.R;

public class AccountVerifyLayout extends RelativeLayout{
    public TextView errorView;
    public PasswordEditor passwordEditor;
    public TextView accountNameView;
    public boolean noAccountName;

    public AccountVerifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasswordEditor getPasswordEditor() {
        return passwordEditor;
    }

    /**
     * Returns this for chaining; passing false leaves the layout untouched but clears the flag, so
     * setAccountName works again.
     */
    public AccountVerifyLayout applyNoAccountLayout(boolean noAccountName, boolean haveMessage) {
        this.noAccountName = noAccountName;
        if (noAccountName) {
            passwordEditor.configureEditText();

            accountNameView.setVisibility(GONE);

            // The password input's top margin depends on whether a message is shown above it, and
            // the panel's own vertical margins are set as well.
            MarginLayoutUtils.setTopMargin(passwordEditor, DimenUtils.getDimenPixelSize(haveMessage ? R.dimen.dlg_pwd_input_marginTop : R.dimen.dlg_pwd_input_marginTop_noMsg));
            MarginLayoutUtils.setVerticalMargins(this, 0,
                    DimenUtils.getDimenPixelSize(R.dimen.dlg_pwd_input_marginBottom_noAccountName));
        }
        return this;
    }

    public void showErrorMessage(boolean show, String text) {
        if (errorView != null) {
            errorView.setText(text);
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        errorView = (TextView) findViewById(R.id.verify_error);
        passwordEditor = (PasswordEditor) findViewById(R.id.input_pwd);
        accountNameView = (TextView) findViewById(R.id.account_name);
    }

    public void setAccountName(CharSequence name) {
        if (noAccountName) {
            return;
        }
        if (accountNameView != null) {
            accountNameView.setText(name);
        }
    }

    /**
     * Unlike showErrorMessage, this only replaces the text and leaves the error view's visibility
     * as it is.
     */
    public void setError(CharSequence error) {
        if (errorView != null) {
            errorView.setText(error);
        }
    }

    public void setPasswordInputListener(PasswordEditor.PasswordInputListener listener) {
        // Requires passwordEditor to be bound, so call it only after inflation.
        passwordEditor.setPasswordInputListener(listener);
    }
}
