/*
 * Shows the user statement as HTML text with clickable links and sends the user on once they
 * agree, or closes the task on any other button. Agreeing first clears the "show_user_statement"
 * flag in the default MMKV store. With a system account it then shows a loading dialog while the
 * account service refreshes the token, and opens ProfileActivity from each of the three callbacks.
 * Without one it routes to login or straight to the main screen, depending on whether the account
 * service reports a login. Deep links that arrive through onNewIntent open the privacy policy or
 * user agreement pages.
 */
package com.meizu.wear;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.account.ui.login.ProfileActivity;
import com.meizu.common.app.LoadingDialog;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.service.IAccountService;
import com.meizu.wear.common.settings.LauncherWatchSettingFragmentUtils;
import com.meizu.wear.common.utils.SysUtil;
import com.meizu.wear.ui.OnSafeClickListener;
import com.meizu.wear.watchsettings.deviceinfo.WatchInfomationFragment;
import com.tencent.mmkv.MMKV;

public class UserStatementActivity extends BaseActivity {

    /**
     * Null until showLoading creates it, and reset to null by hideLoading, so the next showLoading
     * builds a new dialog.
     */
    public LoadingDialog loadingDialog;
    /**
     * One listener serves both buttons and branches on the view id; disagree and any other id both
     * call finishAffinity, which closes this activity and those below it in its task.
     */
    public final OnSafeClickListener safeClickListener = new OnSafeClickListener() {

        @Override
        public void onSafeClick(View v) {
            int id = v.getId();
            if (id == R.id.agree) {
                // The flag is written before any branching, so it stays false even if the later
                // token refresh or navigation never finishes.
                MMKV.defaultMMKV().encode("show_user_statement", false);
                if (SysUtil.hasSystemAccount()) {
                    showLoading();
                    // All three callbacks post the dialog dismissal with runOnUiThread but call
                    // openProfile directly from the callback, so the profile opens whether the
                    // refresh succeeds, returns an auth intent or fails.
                    ServiceFactory.getInstance().getAccountService()
                            .updateToken(getApplicationContext(), true, new IAccountService.OnUpdateTokenListener() {
                                @Override
                                public void onTokenUpdated(String token, String userInfo) {
                                    runOnUiThread(() -> hideLoadingAfterToken());
                                    openProfile();
                                }

                                @Override
                                public void onAuthIntent(Intent intent) {
                                    runOnUiThread(() -> hideLoadingAfterIntent());
                                    openProfile();
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    runOnUiThread(() -> hideLoadingAfterError());
                                    openProfile();
                                }

                                private void hideLoadingAfterError() {
                                    hideLoading();
                                }

                                private void hideLoadingAfterIntent() {
                                    hideLoading();
                                }

                                private void hideLoadingAfterToken() {
                                    hideLoading();
                                }
                            });
                } else if (!ServiceFactory.getInstance().getAccountService().isLoggedIn()) {
                    // Hands ModuleRouter the login route followed by the main route.
                    ModuleRouter.navigate(UserStatementActivity.this,
                            "app/LoginActivity",
                            "app/MainActivity");
                } else {
                    ModuleRouter.navigate(UserStatementActivity.this,
                            "app/MainActivity");
                }
            } else if (id == R.id.disagree) {
                finishAffinity();
            } else {
                finishAffinity();
            }
        }
    };

    /**
     * Dismisses the dialog only if it is showing but always drops the reference, so calling this
     * twice, or before showLoading, does nothing harmful.
     */
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * The dialog is created on first use with an empty title and message; the second check
     * re-shows a dialog that exists but is hidden, without creating another.
     */
    public final void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, "", "", false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Starts ProfileActivity and then calls finishAffinity, so pressing back from the profile does
     * not return to the statement.
     */
    public final void openProfile() {
        Intent intent = new Intent();
        intent.setClass(UserStatementActivity.this,
                ProfileActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     * LinkMovementMethod is what makes the anchor tags parsed from the string resource respond to
     * taps.
     */
    public final void initView() {
        TextView mTextView = findViewById(R.id.statement_content);
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(Html.fromHtml(this.getResources()
                .getString(R.string.user_statement_content),
                Html.FROM_HTML_MODE_LEGACY));
        Button agree = findViewById(R.id.agree);
        Button disagree = findViewById(R.id.disagree);
        agree.setOnClickListener(safeClickListener);
        disagree.setOnClickListener(safeClickListener);
    }

    /**
     * Every result code leads to openProfile; on RESULT_OK a token update with a null listener is
     * started first, so its outcome is never observed here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ServiceFactory.getInstance()
                    .getAccountService()
                    .updateToken(
                            this.getApplicationContext(), true, null);
            openProfile();
        } else {
            openProfile();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_user_statement);
        initView();
    }

    /**
     * The account service is released before super.onDestroy.
     */
    @Override
    public void onDestroy() {
        ServiceFactory.getInstance().getAccountService().release();
        super.onDestroy();
    }

    /**
     * Acts only when the new intent carries a data URI whose "target" query parameter is non-empty
     * and matches one of two values; anything else is ignored. For example,
     * "?target=user_agreement" opens WatchInfomationFragment titled setting_user_agreement, with 1
     * under "extra_key_content_resid".
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            String function = uri.getQueryParameter("target");
            if (TextUtils.isEmpty(function)) {
                return;
            }
            if ("privacy_policy".equals(function)) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_key_content_resid", 2);
                new LauncherWatchSettingFragmentUtils(this)
                        .setTitleRes(R.string.setting_privacy_policy)
                        .setFragmentName(WatchInfomationFragment.class.getName())
                        .setArguments(bundle)
                        .launch();
            } else if ("user_agreement".equals(function)) {
                Bundle bundle = new Bundle();
                bundle.putInt("extra_key_content_resid", 1);
                new LauncherWatchSettingFragmentUtils(this)
                        .setTitleRes(R.string.setting_user_agreement)
                        .setFragmentName(WatchInfomationFragment.class.getName())
                        .setArguments(bundle)
                        .launch();
            }
        }
    }
}
