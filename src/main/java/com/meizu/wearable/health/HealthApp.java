/*
 * Application component that, on creation, sets up the Baidu map SDK with BD09LL coordinates and
 * then seeds the saved health card setting from a bundled asset.
 */
package com.meizu.wearable.health;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.meizu.wear.base.AppComponent;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.utils.SharedPreferencesUtils;

import timber.log.Timber;

public class HealthApp extends AppComponent {

    private static final String TAG = "HealthApp";

    private SharedPreferencesUtils mSharedPreferencesUtils;

    public HealthApp(Application realApp) {
        super(realApp);
    }

    private void initBaiduMapSDK(Application application) {
        // Failures are caught and logged at debug level, so a map setup error does not stop
        // onCreate from seeding the card.
        try {
            SDKInitializer.initialize(application.getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception e) {
            Timber.d(e.getMessage());
        }
    }

    private void initHealthCard(Application application) {
        mSharedPreferencesUtils = new SharedPreferencesUtils(application.getApplicationContext(), "health_main_card_file");
        // The asset is read on every start but stored only when the saved value is empty, so a
        // card layout that is already saved is kept.
        String cardText = MzUtils.readAssetFile("card_item.json", application.getApplicationContext());
        if (TextUtils.isEmpty((String) mSharedPreferencesUtils.getPreference("health_main_card", ""))) {
            mSharedPreferencesUtils.putPreference("health_main_card", cardText);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Application application = getApplication();

        initBaiduMapSDK(application);

        initHealthCard(application);

    }
}
