/*
 * Shows a dialog with a spinner and a message, built in code; the static show methods make, set up
 * and show one in one call. Message and text colour given before the view exists are kept in
 * fields and applied in onCreate, so the setters work before and after showing.
 */
package com.meizu.common.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import flyme.support.v7.app.AppCompatDialog;

/** A dialog with a spinning progress indicator and a message, shown while work runs. */
public class LoadingDialog extends AppCompatDialog {
    private TextView messageView;
    private CharSequence message;
    private boolean hasTitle;
    private int messageTextColor;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Makes and shows a loading dialog with the given title (if any) and message. */
    public static LoadingDialog show(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        return show(context, title, message, cancelable, null);
    }

    public static LoadingDialog show(Context context, CharSequence title, CharSequence message, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        // An empty title is not set, so hasTitle stays false and onCreate hides the title bar.
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so a title set after the
        // dialog is created no longer decides whether the title bar shows.
        if (!hasTitle) {
            supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // 24 dp in pixels: at density 3 this is 72 px, and the message gets half of it, 36 px, as
        // its left gap.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(getContext()));
        messageView = new TextView(getContext());
        messageView.setPadding(pad / 2, 0, 0, 0);
        content.addView(messageView);
        setContentView(content);
        // 0 means no colour was set, so the TextView keeps its default colour.
        if (messageTextColor != 0) {
            messageView.setTextColor(messageTextColor);
        }
        // Applies the message stored before the view existed, including its visibility.
        setMessage(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        hasTitle = !TextUtils.isEmpty(title);
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // Before onCreate messageView is null, so only the field is kept for later.
        if (messageView != null) {
            messageView.setText(message);
            // A null or empty message hides the text, leaving the spinner alone.
            messageView.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public void setMessage(int resId) {
        setMessage(getContext().getText(resId));
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessageTextColorResource(int colorRes) {
        // Context.getColor(int) needs API level 23 or later.
        messageTextColor = getContext().getColor(colorRes);
        if (messageView != null) {
            messageView.setTextColor(messageTextColor);
        }
    }

    public void setBackgroundDrawableResource(int resId) {
        getWindow().setBackgroundDrawableResource(resId);
    }
}
