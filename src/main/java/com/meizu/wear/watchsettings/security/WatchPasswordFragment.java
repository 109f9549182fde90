/*
 * Lets the user enter a watch password in one of two modes chosen by the fragment arguments:
 * setting a new one (type 4 to 6 digits, type it again, then save) or checking the stored one and
 * handing it back as the activity result. Check mode asks the helper asynchronously. A main-thread
 * Handler runs the lockout countdown, a delayed loading dialog and a disconnected dialog, and the
 * connection listener can also show or hide that dialog. onCreate must read the arguments before
 * onCreateView uses mIsSetNewPassword, and the listener added in onCreate is removed in onDestroy.
 */
package com.meizu.wear.watchsettings.security;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.app.LoadingDialog;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.common.mwear.AllNodesConnectionChangedListener;
import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBaseFragment;
import com.meizu.wear.watchsettings.utils.WatchSettingsUtils;
import com.meizu.wear.watchsettings.widgets.LockDigitView;
import com.meizu.wear.watchsettings.widgets.SystemLockView;

import flyme.support.v7.app.AlertDialog;

public class WatchPasswordFragment extends WatchSettingsInternalBaseFragment implements
        SystemLockView.OnPanelListener {
    private SystemLockView mLockDigitPanel;
    private TextView mFinishButton;
    private TextView mForgetPasswordTextView;
    private TextView mCancelTextView;
    private LinearLayout mBottomButtonView;
    /**
     * True when the arguments ask for a new password; in that case the finish button and the
     * two-entry flow are used instead of a check.
     */
    private boolean mIsSetNewPassword;
    /**
     * Becomes true after the first new-password entry is accepted; later completed entries are
     * then compared against mInputPassword.
     */
    private boolean mConfirmPassword = false;
    /**
     * Holds the first new-password entry in set mode, or the last full entry in check mode, which
     * is returned on success.
     */
    private String mInputPassword;
    private static final int MESSAGE_UPDATE_THROTTLE_TIMEOUT = 1;
    private static final int MESSAGE_SHOW_LOADING_DIALOG = 2;
    private static final int MESSAGE_DISMISS_LOADING_DIALOG = 3;
    private static final int MESSAGE_SHOW_HANDLE_TIMEOUT_DIALOG = 4;
    private static final int MESSAGE_DISMISS_HANDLE_TIMEOUT_DIALOG = 5;
    /**
     * Has the same value as MESSAGE_UPDATE_THROTTLE_TIMEOUT, so a message posted with this code
     * runs the countdown case.
     */
    public static final int VERIFY_STATE_PASSWORD_LOCKOUT = 1;
    public static final int VERIFY_STATE_NORMAL = 0;
    private int mVerifyState = VERIFY_STATE_NORMAL;
    private String mOldPassword;
    private WatchPasswordHelper mWatchPasswordHelper;
    private LoadingDialog mLoadingDialog;
    private AlertDialog mTimeoutDialog;
    private boolean mPasswordLockout;
    /**
     * True while a check is pending; the loading and timeout steps do nothing once the result has
     * cleared it.
     */
    private boolean mIsPassswordHandling;
    /**
     * Decides whether dismissing the disconnected dialog also closes the activity; the connection
     * listener switches it.
     */
    private boolean mDismssDialogAndFinish = true;
    private LockDigitView mSimplePasswordView;

    private MessageClient mMessageClient;
    private MLinkApi.OnConnectionChangedListener mConnectionChangedListener;

    /**
     * Every case runs on the thread this Handler was built on, and messages arriving after the
     * activity is gone are dropped.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (!isActivityAlive()) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_UPDATE_THROTTLE_TIMEOUT:
                    // msg.obj is the remaining lockout in seconds, as a Long from
                    // handlePasswordLockout or an int from the countdown itself, so it is read
                    // through toString.
                    updateThrottleTimeoutTips(Integer.valueOf(msg.obj.toString()));
                    break;

                case MESSAGE_SHOW_LOADING_DIALOG:
                    // Shown only if the check is still pending 500 ms after verifyPassword started
                    // it.
                    if (mIsPassswordHandling) {
                        mLoadingDialog = WatchSettingsUtils.showLoadingDialog(getActivity(), null,
                                -1, null, R.string.wait, false, null);
                        mHandler.removeMessages(MESSAGE_DISMISS_LOADING_DIALOG);
                        // One second after the loading dialog appears, the next step schedules the
                        // timeout dialog 1500 ms later, so it shows at about 500 + 1000 + 1500 =
                        // 3000 ms.
                        mHandler.sendEmptyMessageDelayed(MESSAGE_DISMISS_LOADING_DIALOG, 1000);
                    }
                    break;

                case MESSAGE_DISMISS_LOADING_DIALOG:
                    if (mIsPassswordHandling) {
                        mHandler.removeMessages(MESSAGE_SHOW_HANDLE_TIMEOUT_DIALOG);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_HANDLE_TIMEOUT_DIALOG, 1500);
                    }
                    break;

                case MESSAGE_SHOW_HANDLE_TIMEOUT_DIALOG:
                    dismissLoadingDialog();
                    showHandleTimeoutDialog();
                    break;

                case MESSAGE_DISMISS_HANDLE_TIMEOUT_DIALOG:
                    dismissTimeoutDialog();
                    break;

                default:
                    break;
            }
        }
    };

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void dismissTimeoutDialog() {
        if (mTimeoutDialog != null && mTimeoutDialog.isShowing()) {
            mTimeoutDialog.dismiss();
        }
    }

    private void handleForgetPassword() {
        if (WatchSettingsUtils.isForgetPasswordEnabled()) {
            mForgetPasswordTextView.setVisibility(View.VISIBLE);
            mForgetPasswordTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startVerifyFlymePassword();
                }
            });
        }
    }

    /**
     * Converts the remaining lockout to whole seconds, for example 30500 ms gives 30, and starts
     * the countdown that locks the keypad and updates the tip.
     */
    private void handlePasswordLockout(long lockMills) {
        mVerifyState = VERIFY_STATE_PASSWORD_LOCKOUT;
        mHandler.sendMessage(mHandler.obtainMessage(VERIFY_STATE_PASSWORD_LOCKOUT, lockMills / 1000));
        mPasswordLockout = true;
        // While locked out, the forget-password link is shown if the utils allow it.
        handleForgetPassword();
    }

    private void startVerifyFlymePassword() {
    }

    /**
     * Returns quietly if the activity is already finishing or destroyed, so no result is set on a
     * closed screen.
     */
    private void handleVerifyPasswordFinish(final boolean success, final long lockTimeMills) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if(success) {
            // On success the checked password goes back to the caller under "extra_password" with
            // RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("extra_password", mInputPassword);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            // The failure path posts its view changes with runOnUiThread before touching the
            // panel.
            activity.runOnUiThread(() -> {
                if (lockTimeMills > 0) {
                    handlePasswordLockout(lockTimeMills);
                } else {
                    mPasswordLockout = false;
                }
                // The entry is cleared before the shaking error tip, so the next try starts from
                // an empty panel.
                mLockDigitPanel.deleteInput(true);
                mLockDigitPanel.setTipAnimShake(getString(R.string.confirm_password_error));
            });
        }
    }

    private void registerConnectionStateChangedReceiver() {
        AllNodesConnectionChangedListener listener = new AllNodesConnectionChangedListener() {
            @Override
            public void onStateChanged(String s, int i) {
                // Events after the fragment is detached are ignored.
                if (getContext() == null) {
                    return;
                }
                // State 2 hides the disconnected dialog without closing the screen; state 0 shows
                // it and sets the flag so that dismissing it finishes the activity.
                if (i == 2) {
                    mDismssDialogAndFinish = false;
                    mHandler.sendEmptyMessage(MESSAGE_DISMISS_HANDLE_TIMEOUT_DIALOG);
                } else if (i == 0) {
                    mDismssDialogAndFinish = true;
                    mHandler.sendEmptyMessage(MESSAGE_SHOW_HANDLE_TIMEOUT_DIALOG);
                }
            }
        };
        mConnectionChangedListener = listener;
        mMessageClient.addConnectionListener(listener);
    }

    private void setFinishButtonEnable(boolean enable) {
        mFinishButton.setEnabled(enable);
    }

    /**
     * Clears any partial entry every time, whether enabling or disabling the keypad.
     */
    private void setPaswordViewEnable(boolean enable) {
        mLockDigitPanel.deleteInput(true);
        mSimplePasswordView.setEnabled(enable);
    }

    /**
     * In the lockout case throttle is in seconds: 45 formats as 45 seconds, 90 as minute 1 and
     * second 30, and 60 as 60 seconds through the seconds string.
     */
    private void setTip(int type, int throttle) {
        if (getActivity() == null) {
            return;
        }
        switch (type) {
            case VERIFY_STATE_NORMAL:
                mLockDigitPanel.setTip(getString(R.string.confirm_password_tip));
                break;
            case VERIFY_STATE_PASSWORD_LOCKOUT:
                int minute = throttle / 60;
                String tips;
                if (minute > 0) {
                    int second = throttle % 60;
                    if (second == 0) {
                        if (minute == 1) {
                            tips = getString(R.string.verify_pwd_throttle_timeout_tips,
                                    throttle);
                        } else {
                            tips = getString(R.string.verify_pwd_throttle_timeout_minute_tips,
                                    minute - 1, 60);
                        }
                    } else {
                        tips = getString(R.string.verify_pwd_throttle_timeout_minute_tips,
                                minute, second);
                    }
                } else {
                    tips = getString(R.string.verify_pwd_throttle_timeout_tips,
                            throttle);
                }
                mLockDigitPanel.setTip(tips);
                break;
        }
    }

    private void showHandleTimeoutDialog() {
        // The dialog is built once and shown again on later calls; its OK button always finishes
        // the activity, while a plain dismiss does so only when mDismssDialogAndFinish is set.
        if (mTimeoutDialog == null) {
            mTimeoutDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.disconnected_tips)
                    .setNegativeButton(R.string.ok, (dialog, which) -> getActivity().finish()).create();
            mTimeoutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mDismssDialogAndFinish) {
                        getActivity().finish();
                    }
                }
            });
        }
        mTimeoutDialog.show();
    }

    private void unregisterConnectionStateChangedReceiver() {
        // unregister connection state change listener
        mMessageClient.removeConnectionListener(mConnectionChangedListener);
    }

    /**
     * Re-posts itself once a second with one less second, keeping the keypad disabled; at zero it
     * enables the keypad again and restores the normal tip.
     */
    private void updateThrottleTimeoutTips(int throttletimeout) {
        if (throttletimeout == 0) {
            mPasswordLockout = false;
            setPaswordViewEnable(true);
            if (!mPasswordLockout) {
                mVerifyState = VERIFY_STATE_NORMAL;
                setTip(VERIFY_STATE_NORMAL, throttletimeout);
            } else {
                mLockDigitPanel.setTip(getString(R.string.confirm_password_tip));
            }
        } else {
            // The lockout tip is written only in the lockout state; the countdown and the keypad
            // disabling go on either way.
            if (mVerifyState == VERIFY_STATE_PASSWORD_LOCKOUT) {
                setTip(VERIFY_STATE_PASSWORD_LOCKOUT, throttletimeout);
            }
            setPaswordViewEnable(false);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_UPDATE_THROTTLE_TIMEOUT, throttletimeout - 1), 1000);
        }
    }

    private void verifyAndSaveLockPassword(String pwd) {
        // An empty entry is ignored, and nothing happens until the confirm stage has started.
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        if (mConfirmPassword) {
            if (mInputPassword.equals(pwd)) {
                // Saves with the old password passed in through the arguments; an empty old
                // password is reported as creating a password, otherwise as changing it.
                mWatchPasswordHelper.savePassword(mOldPassword, pwd, null);
                if (TextUtils.isEmpty(mOldPassword)) {
                    WatchSettingsUtils.reportEvent("WatchPasswordFragment",
                            "password_create", null, null);
                } else {
                    WatchSettingsUtils.reportEvent("WatchPasswordFragment",
                            "password_setting", null, null);
                }
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                // On a mismatch the first entry is kept, so the user only has to retype the
                // confirmation.
                mLockDigitPanel.deleteInput(true);
                mLockDigitPanel.setTipAnimShake(getString(R.string.password_not_same_tip));
            }
        }
    }

    private void verifyPassword() {
        // Any earlier pending loading message is dropped so that only one 500 ms delay is in
        // effect.
        mHandler.removeMessages(MESSAGE_SHOW_LOADING_DIALOG);
        mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_LOADING_DIALOG, 500);
        mIsPassswordHandling = true;
        final long startTime = System.currentTimeMillis();
        mWatchPasswordHelper.verifyPasswordAsync(mInputPassword, new WatchPasswordHelper.OnVerifyPasswordListener() {
            @Override
            public void onPasswordVerified(boolean isOk, long lockMills) {
                mIsPassswordHandling = false;
                long consumeTime = System.currentTimeMillis() - startTime;
                // Under 500 ms the loading dialog never appears and the result is handled at once;
                // between 500 and 3000 ms the loading dialog is closed and the pending timeout
                // dialog cancelled first. Results arriving after 3000 ms get neither branch.
                if (consumeTime <= 500) {
                    mHandler.removeMessages(MESSAGE_SHOW_LOADING_DIALOG);
                    handleVerifyPasswordFinish(isOk, lockMills);
                } else if (consumeTime > 500 && consumeTime <= 3000) {
                    mHandler.removeMessages(MESSAGE_SHOW_HANDLE_TIMEOUT_DIALOG);
                    dismissLoadingDialog();
                    handleVerifyPasswordFinish(isOk, lockMills);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WatchSettingsUtils.setupActivity(getActivity());
        // Arguments are read before onCreateView, which uses mIsSetNewPassword to pick the tip,
        // the maximum length and the buttons.
        final Bundle intentExtras = getArguments();
        if (intentExtras != null) {
            mIsSetNewPassword = intentExtras.getBoolean("extra_set_new_password",
                    false);
            mOldPassword = intentExtras.getString("extra_password");
        }
        mWatchPasswordHelper = WatchPasswordHelper.getInstance(getContext());
        // The message client must exist before registering, since the listener is attached to it
        // and removed from it in onDestroy.
        mMessageClient = MWear.createMessageClient(getActivity());
        registerConnectionStateChangedReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View panelView = layoutInflater.inflate(R.layout.watch_settings_password, container, false);
        mLockDigitPanel = (SystemLockView) panelView.findViewById(R.id.password_view);
        mSimplePasswordView = (LockDigitView) mLockDigitPanel.findViewById(R.id.keyPad);
        mSimplePasswordView.setPressedAnimation(false);
        mLockDigitPanel.setPanelListener(this);
        mLockDigitPanel.setTip(getString(mIsSetNewPassword ? R.string.enter_password_tip
                : R.string.confirm_password_tip));
        // Hollow cells are hidden while a new password is first typed and shown when checking or
        // confirming.
        mLockDigitPanel.setHollowVisible(!mIsSetNewPassword);
        mFinishButton = (TextView) panelView.findViewById(R.id.finish);
        mBottomButtonView = (LinearLayout) panelView.findViewById(R.id.bottom_button_view);
        // In set mode the finish button submits an entry of 4 or 5 digits early; it starts
        // disabled and the maximum length is 6.
        if (mIsSetNewPassword) {
            mFinishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLockDigitPanel.setHideTheNorInput(false);
                    mLockDigitPanel.getEnteredPassword();
                }
            });
            setFinishButtonEnable(false);
            mLockDigitPanel.setMaxLen(6);
        } else {
            mBottomButtonView.setVisibility(View.GONE);
            // In check mode the panel length matches the stored password, so the panel reports
            // completion once that many digits are entered.
            mLockDigitPanel.setMaxLen(mWatchPasswordHelper.getPasswordLength());
        }
        mForgetPasswordTextView = (TextView) panelView.findViewById(R.id.forget_pwd);
        // A lockout still running from an earlier attempt starts the countdown as soon as the view
        // is built.
        long lockTime = mWatchPasswordHelper.getRemainingLockoutTime();
        if (lockTime > 0) {
            handlePasswordLockout(lockTime);
        }
        mCancelTextView = (TextView) panelView.findViewById(R.id.cancel);
        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        return panelView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterConnectionStateChangedReceiver();
    }

    @Override
    public void onCellAdded(String entered) {
        mLockDigitPanel.setInputTextButtonVisibility(true);
        // Only the first new-password entry drives the finish button: enabled from 4 digits, and
        // at 6 digits the panel is asked for the entered password without pressing finish.
        if (mIsSetNewPassword && !mConfirmPassword && !TextUtils.isEmpty(entered)) {
            int inputCount = entered.length();
            if (inputCount < 4) {
                setFinishButtonEnable(false);
            } else {
                setFinishButtonEnable(true);
            }
            if (inputCount == 6) {
                mLockDigitPanel.setHideTheNorInput(false);
                mLockDigitPanel.getEnteredPassword();
            }
        }
    }

    @Override
    public void onCellCleared(String currentPassword) {
        // Deleting digits in the first entry disables finish again and hides the hollow cells; the
        // input button stays visible while any digit remains.
        if (mIsSetNewPassword && !mConfirmPassword) {
            setFinishButtonEnable(false);
            mLockDigitPanel.setHollowVisible(false);
            if (currentPassword != null && currentPassword.length() > 0) {
                mLockDigitPanel.setInputTextButtonVisibility(true);
            } else {
                mLockDigitPanel.setInputTextButtonVisibility(false);
            }
        }
    }

    @Override
    public void onCellFhish(String pwd) {
        // In set mode the first completed entry is kept, and later completions are passed on for
        // comparison; in check mode each completion replaces the stored input and starts a new
        // check.
        if (mIsSetNewPassword) {
            if (TextUtils.isEmpty(mInputPassword)) {
                mInputPassword = pwd;
            }
            verifyAndSaveLockPassword(pwd);
        } else {
            mInputPassword = pwd;
            verifyPassword();
        }
    }

    @Override
    public void onKeyLeftButtonClick(String s) {

    }

    @Override
    public void onKeyRightButtonClick(String pwd) {
        // Moves from first entry to confirmation: the entry is cut to 6 digits if longer, stored,
        // the panel cleared, and its maximum length set to the stored length so the confirmation
        // completes at the same count.
        if (mIsSetNewPassword && !mConfirmPassword) {
            if (pwd.length() > 6) {
                pwd = pwd.substring(0, 6);
                mBottomButtonView.setVisibility(View.GONE);
            }
            mConfirmPassword = true;
            mInputPassword = pwd;
            mLockDigitPanel.deleteInput(true);
            mLockDigitPanel.setTipAnim(getResources().getString(R.string.next_password_tip));
            mLockDigitPanel.setMaxLen(mInputPassword.length());
            mLockDigitPanel.setHollowVisible(true);
            mBottomButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftButtonClick(String s) {

    }

    @Override
    public void onRightButtonClick(String s) {

    }

    @Override
    public void onInputTextButtonClick(String s) {
    }

}
