package com.meizu.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.account.data.SerializeEntity;
import com.meizu.account.data.entity.AccountInfo;
import com.meizu.account.ui.login.LoginViewModel;
import com.meizu.account.ui.login.LoginViewModelFactory;
import com.meizu.accountserver.AccountServer;
import com.meizu.wear.common.retrofit.RetrofitFactory;
import com.tencent.mmkv.MMKV;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the account-server stand-in, points the app's base addresses at it, gives the run its own
 * client keys and device id, and starts the account component as the app does.
 */
public class AccountServerRule extends ExternalResource {

    public final AccountServer server = new AccountServer();
    public Application app;

    @Override
    protected void before() throws Throwable {
        app = RuntimeEnvironment.getApplication();
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, server.start());
        for (String key : new String[]{"clientId", "clientSecret", "accessKey", "consumerKey", "consumerSecret"}) {
            System.setProperty("security." + key, "run-" + key);
        }
        Settings.System.putString(app.getContentResolver(), "android_id", "1a2b3c4d5e6f7a8b");
        MMKV.initialize(app);
        com.blankj.utilcode.util.Utils.init(app);
        Utils.context = app;
        SerializeEntity.clearUserPreferences();
        new LoginApp(app).onCreate();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(RetrofitFactory.SERVER_PROPERTY);
    }

    /** Signs in as UserLoginFragment does: remember-me, then token login, then the stored session. */
    public void signIn(String phone, String password) throws Exception {
        LoginViewModel viewModel = new LoginViewModelFactory(app).create(LoginViewModel.class);
        viewModel.rememberMe(phone, password, null);
        waitFor(() -> viewModel.getRememberMeResult().getValue() != null);
        viewModel.login(phone, password);
        waitFor(() -> viewModel.getLoginResult().getValue() != null);
        SerializeEntity.markVerified();
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAccount(phone);
        accountInfo.setPassword(password);
        SerializeEntity.serializeAndSave(accountInfo);
    }

    /** Runs the main looper until the condition holds, while the server answers. */
    public void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }
}
