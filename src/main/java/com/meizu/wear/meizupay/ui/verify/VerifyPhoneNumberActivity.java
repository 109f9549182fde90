/*
 * Screen that verifies a phone number by SMS code and returns the number to its caller. Tapping
 * send validates the number and queues GetSmsCodeJob; a successful reply starts a 60-second
 * countdown that keeps the send button disabled. Submit, enabled only for a 6-character code,
 * queues CheckSmsCodeJob and finishes with RESULT_OK and the number in extra_phone when the check
 * passes. Both jobs answer through LiveDataResponse tied to this activity, and onDestroy cancels
 * the timer and both job tags.
 */
package com.meizu.wear.meizupay.ui.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.job.CheckSmsCodeJob;
import com.meizu.mznfcpay.job.GetSmsCodeJob;
import com.meizu.mznfcpay.job.LiveDataResponse;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.textinputlayout.TextInputLayout;
import com.meizu.wear.meizupay.TmpBaseActivity;
import com.meizu.wear.meizupay.ui.common.widget.ButtonProxy;
import com.mzpay.log.MPLog;
import com.meizu.wear.meizupay.R;

public class VerifyPhoneNumberActivity extends TmpBaseActivity implements View.OnClickListener {
    public int verifyType;
    public String description;

    public EditText phoneNumberEdit;
    public EditText smsCodeEdit;

    public TextInputLayout phoneNumberLayout;
    public TextInputLayout smsCodeLayout;

    public TextView sendCodeView;
    public ButtonProxy submitButton;

    public CountDownTimer countDownTimer;

    /**
     * White means not yet resolved; resolveSecondaryColor fills in the themed secondary colour on
     * the first countdown tick.
     */
    public int secondaryTextColor = Color.WHITE;

    /**
     * These extra keys must match the ones onCreate reads; extra_phone is also the key of the
     * result intent.
     */
    public static Intent createIntent(Context context, int verifyType, String phoneNumber, String description, boolean isForBuySomething) {
        Intent intent = new Intent(context, VerifyPhoneNumberActivity.class);
        intent.putExtra("extra_phone", phoneNumber);
        intent.putExtra("extra_buy", isForBuySomething);
        intent.putExtra("extra_type", verifyType);
        intent.putExtra("extra_desc", description);
        return intent;
    }

    /**
     * Opens the screen with type 1, no prefilled number or description, and the pay-now submit
     * label.
     */
    public static Intent createBuyIntent(Context context) {
        return createIntent(context, 1, null, null, true);
    }

    public final void resolveSecondaryColor(Context context) {
        if (secondaryTextColor == Color.WHITE) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.attr_txt_color_secondary, typedValue, true);
            secondaryTextColor = ContextCompat.getColor(context, typedValue.resourceId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number is read at click time for both buttons, so submit checks the code against
        // whatever the field holds now, even if it changed after the code was sent.
        String phoneNumber = phoneNumberEdit.getText().toString();
        if (id == R.id.btn_send_sms_code) {
            MPLog.debugMessage("btn_send_sms_code " + phoneNumber);
            if (AppUtils.isPhoneNumber(phoneNumber)) {
                // Disabled before queuing so repeated taps can't request more codes; a failed
                // reply re-enables it, and a successful one leaves it to the countdown.
                sendCodeView.setEnabled(false);
                phoneNumberLayout.setErrorEnabled(false);
                smsCodeLayout.setErrorEnabled(false);
                MeizuPayJobManager.getInstance().addJob(new GetSmsCodeJob(phoneNumber, verifyType, description,
                        new LiveDataResponse<>(this, this::onSmsCodeResult)));
            } else {
                phoneNumberLayout.setError(getString(R.string.error_phone_number));
                phoneNumberLayout.setErrorEnabled(true);
            }
        } else if (id == R.id.main_button) {
            String smsCode = smsCodeEdit.getText().toString();
            // The code is sent as typed; only the text watcher limits submit to exactly 6
            // characters.
            MeizuPayJobManager.getInstance().addJob(new CheckSmsCodeJob(verifyType, phoneNumber, smsCode,
                    new LiveDataResponse<>(this, b -> onCheckSmsCodeResult(phoneNumber, b))));
        }
    }

    private void onCheckSmsCodeResult(String phoneNumber, Boolean re) {
        // A null reply counts as failure. On failure the result is set to cancelled but the screen
        // stays open, so a later success overwrites it with RESULT_OK.
        if (re != null && re) {
            Intent intent = new Intent();
            intent.putExtra("extra_phone", phoneNumber);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED);
            smsCodeLayout.setError(getString(R.string.error_sms_code));
        }
    }

    private void onSmsCodeResult(Result result) {
        if (result.isSuccess()) {
            smsCodeEdit.requestFocus();
            // A running countdown is cancelled first so two timers never write to the send button
            // at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sendCodeView.setEnabled(false);
                    // The cast applies before the division, so whole seconds are shown, e.g. 59400
                    // ms shows 59.
                    sendCodeView.setText(getString(R.string.sms_code_left, (int) millisUntilFinished / 1000));
                    resolveSecondaryColor(VerifyPhoneNumberActivity.this);
                    sendCodeView.setTextColor(secondaryTextColor);
                }

                @Override
                public void onFinish() {
                    sendCodeView.setEnabled(true);
                    sendCodeView.setText(R.string.reget_sms_code);
                    sendCodeView.setTextColor(ContextCompat.getColor(VerifyPhoneNumberActivity.this, R.color.mz_theme_color_blue));
                }
            }.start();
        } else {
            sendCodeView.setEnabled(true);
            // Shows the result's message, or the fixed network-error text when it has none.
            phoneNumberLayout.setError(result.getMessageOrDefault("网络异常，请稍后重试"));
            phoneNumberLayout.setErrorEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_number);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String phoneNumber = getIntent().getStringExtra("extra_phone");
        verifyType = getIntent().getIntExtra("extra_type", 1);
        description = getIntent().getStringExtra("extra_desc");

        phoneNumberEdit = findViewById(R.id.et_phone_number);
        phoneNumberLayout = findViewById(R.id.til_phone_number);
        smsCodeLayout = (TextInputLayout) findViewById(R.id.til_sms_code);

        sendCodeView = (TextView) findViewById(R.id.btn_send_sms_code);
        sendCodeView.setOnClickListener(this);
        submitButton = new ButtonProxy((Button) findViewById(R.id.main_button));
        // Starts disabled until the text watcher sees a 6-character code.
        submitButton.setEnabled(false);
        submitButton.setClickListener(this);
        boolean isForBuySomething = getIntent() != null && getIntent().getBooleanExtra("extra_buy", false);
        submitButton.setTextRes(isForBuySomething ? R.string.pay_now : R.string.sms_code_input_submit_button_text);
        smsCodeEdit = (EditText) findViewById(R.id.et_sms_code);
        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // Counts characters of any kind, so 5 or 7 characters keep submit disabled.
                submitButton.setEnabled(!TextUtils.isEmpty(s.toString()) && s.toString().length() == 6);
            }
        });
        // A prefilled number moves focus straight to the code field.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumberEdit.setText(phoneNumber);
            smsCodeEdit.requestFocus();
        }
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cancels jobs tagged with the two job names as the screen is destroyed.
        MeizuPayJobManager.getInstance().cancelByTags("GetSmsCodeJob");
        MeizuPayJobManager.getInstance().cancelByTags("CheckSmsCodeJob");
        super.onDestroy();
    }
}
