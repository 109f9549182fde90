/*
 * Shows a single-line text entry dialog and reports the entered text through callbacks. Each
 * constructor calls setUp, which inflates the layout, configures the EditText, attaches a
 * TextWatcher, and builds and shows a separate AlertDialog that it stores in the dialog field. It
 * then sets the OK button's initial state. As the user types, the watcher checks the trimmed text
 * with isAcceptableText, turns the OK button and the inputLayout error on or off, and passes the
 * text to textChangedListener. OK and Cancel both go through notifyDismissListener and differ only
 * in the flag they pass.
 */
package com.meizu.wear.common.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.textinputlayout.TextInputLayout;
import com.meizu.wear.common.R;
import com.meizu.wear.common.utils.UnAcceptableCharChecker;

import flyme.support.v7.app.AlertDialog;

public class EditTextDialog extends AlertDialog {

    public Context context;
    /**
     * This is the dialog actually shown, built by a Builder inside setUp rather than being this
     * instance. enableOkButton reads its buttons, so it must be assigned before that method runs.
     */
    public AlertDialog dialog;
    public TextInputLayout inputLayout;
    public OnDialogDismissListener dismissListener;
    public OnTextChangedListener textChangedListener;

    /**
     * Constructing the object already shows the dialog, because setUp ends by calling show().
     */
    public EditTextDialog(Context context, String title, String editTextHint, String defaultEditTextValue, String textLengthSubfix, int editTextInputType) {
        super(context);

        setUp(context, false, title, editTextHint, defaultEditTextValue, textLengthSubfix, editTextInputType);
    }

    public EditTextDialog(Context context, boolean isDarkMode, String title, String editTextHint, String defaultEditTextValue, String textLengthSubfix, int editTextInputType) {
        super(context);

        setUp(context, isDarkMode, title, editTextHint, defaultEditTextValue, textLengthSubfix, editTextInputType);
    }

    /**
     * Unlike the watcher's path, this sets the message unconditionally and disables OK. A later
     * text change clears it again if the new text is acceptable.
     */
    public void showError(String message) {
        inputLayout.setError(message);
        enableOkButton(false);
    }

    /**
     * Returns whether the string contains no unacceptable characters.
     */
    public boolean isAcceptableText(String inputText) {
        // Any exception thrown while checking is swallowed, and the method then falls through to
        // return true.
        try {
            final UnAcceptableCharChecker checker = UnAcceptableCharChecker.getInstance();

            // reject the whole text first
            if (checker.containsEmoji(inputText))
                return false;

            // iterate each char to judge if it is valid
            for (int i=0; i<inputText.length(); i++)
                if (checker.isUnacceptableChar(inputText.charAt(i)))
                    return false;
        } catch (final Exception e) {
        }

        return true;
    }

    public final void clearError() {
        // Resets the error only when one is showing, so calls made while it is already clear
        // change nothing.
        if (!TextUtils.isEmpty(inputLayout.getError())) {
            inputLayout.setError(null);
        }
    }

    public final void notifyDismissListener(final EditText editText, boolean okButtonClicked) {
        if (dismissListener != null) {
            // The text is passed untrimmed, unlike the trimmed value given to the text-changed
            // listener.
            dismissListener.onDismiss(editText.getText().toString(), okButtonClicked);
        }
    }

    public final void setUp(Context aContext, boolean isDarkMode, String title, String editTextHint, String defaultEditTextValue, String textLengthSubfix, int editTextInputType) {
        context = aContext;

        View contentView = View.inflate(context, R.layout.edittext_dialog, null);

        final TextView subfixTextView = (TextView) contentView.findViewById(R.id.subfix_textview);
        subfixTextView.setText(textLengthSubfix);

        inputLayout = contentView.findViewById(R.id.text_input_layout);
        inputLayout.setErrorEnabled(true);

        final EditText editText = (EditText) contentView.findViewById(R.id.name);
        inputLayout.setEditText(editText);

        if (isDarkMode) {
            inputLayout.setBackgroundResource(R.color.dialog_bg);
            editText.setBackgroundResource(R.drawable.edit_bg);
            editText.setTextColor(0xFFFFFFFF);
        }
        editText.setHint(editTextHint);
        // The default value is set before the watcher is added, so it triggers no validation. The
        // initial OK state is instead set at the end of setUp.
        editText.setText(defaultEditTextValue);
        editText.setSingleLine(true);
        editText.setSelectAllOnFocus(true);
        // A value of -1 keeps whatever input type the layout defines.
        if (editTextInputType != -1) {
            editText.setInputType(editTextInputType);
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                final String newText = s.toString().trim();
                // Worked cases: "  " trims to empty and "null" matches the literal, so both
                // disable OK and clear any error. "abc" enables OK if no character fails the
                // checker.
                if (newText.length() > 0 && !TextUtils.isEmpty(newText) && !"null".equals(newText)) {
                    if (isAcceptableText(s.toString().trim())) {
                        enableOkButton(true);
                        clearError();
                    } else {
                        enableOkButton(false);
                        // Sets the error only if none is showing, so later keystrokes do not reset
                        // the same message.
                        if (TextUtils.isEmpty(inputLayout.getError())) {
                            inputLayout.setError(context.getString(R.string.unacceptable_char));
                        }
                    }
                } else {
                    enableOkButton(false);
                    clearError();
                }

                // Called on every change, valid or not, with the trimmed text.
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged2(newText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setTitle(title);
        dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyDismissListener(editText, true);
            }
        });
        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyDismissListener(editText, false);
            }
        });
        dialogBuilder.setView(contentView);

        AlertDialog aDialog = dialogBuilder.create();
        aDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                editText.requestFocus();
            }
        });
        // Touching outside does not dismiss, but Back still cancels because the builder is
        // cancelable. A cancel bypasses both button listeners, so dismissListener is not called in
        // that case.
        aDialog.setCanceledOnTouchOutside(false);
        aDialog.show();
        dialog = aDialog;

        // Sets the starting OK state from the default value; for example, an empty or
        // whitespace-only default leaves OK disabled. Only emptiness is checked here, not the
        // literal "null" or the character checker.
        final String text = editText.getText().toString().trim();
        enableOkButton(text.length() != 0);
    }

    public final void enableOkButton(boolean enable) {
        // button1 is the dialog's positive (OK) button. The dialog must be created and shown for
        // findViewById to locate it.
        dialog.findViewById(android.R.id.button1).setEnabled(enable);
    }

    public interface OnDialogDismissListener {
        void onDismiss(String newValue, boolean okButtonClicked);
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged2(String newText);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textChangedListener = listener;
    }
}
