/*
 * Application component that installs the account service into ServiceFactory on creation. It
 * picks FlymeOSAccountService when SysUtil.isFlyme() reports true and AccountService otherwise.
 */
package com.meizu.account;

import android.app.Application;

import com.meizu.wear.base.AppComponent;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.utils.SysUtil;

import timber.log.Timber;

public class LoginApp extends AppComponent {

    /**
     * Set by the constructor, so get() returns null before any LoginApp exists and the most recent
     * instance afterwards.
     */
    private static LoginApp mInstance;

    public LoginApp(Application realApp) {
        super(realApp);
        mInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (SysUtil.isFlyme()) {
            Timber.i("init FlymeOSAccountService");
            ServiceFactory.getInstance().setAccountService(new FlymeOSAccountService(getApplication()));
        } else {
            Timber.i("init AccountService");
            ServiceFactory.getInstance().setAccountService(new AccountService(getApplication()));
        }
    }

    public static LoginApp get() {
        return mInstance;
    }
}
