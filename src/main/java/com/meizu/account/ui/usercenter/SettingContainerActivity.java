/*
 * A container activity that shows one settings fragment chosen by the int extra "fragment": 0 for
 * protection settings, 1 for changing the bound phone, 2 for changing the password. The title is
 * set to match the fragment. With no extras, or any other value, the container stays empty and the
 * title is null. Because Bundle.getInt returns 0 for a missing key, extras that exist but lack
 * "fragment" open the protection settings.
 */
package com.meizu.account.ui.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import com.meizu.account.R;

import flyme.support.v7.app.AppCompatActivity;

public class SettingContainerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_container);

        Bundle bundle = getIntent().getExtras();
        String title = null;
        if (null != bundle) {
            int fragment = bundle.getInt("fragment");
            if (fragment == 0) {
                // commitNow adds the fragment synchronously, so it is in place before the action
                // bar is set up below.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.setting_container, PermissionSettingFragment.class,
                                new Bundle()).commitNow();
                title = getString(R.string.protect_setting);
            } else if (fragment == 1) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.setting_container, ChangeBindPhoneFragment.class,
                                new Bundle()).commitNow();
                title = getString(R.string.change_bound_phone);
            } else if (fragment == 2) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.setting_container, ChangePasswordFragment.class,
                                new Bundle()).commitNow();
                title = getString(R.string.change_password);
            }
        }

        getSupportActionBar().setTitleTextColor(Color.BLACK);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.mz_titlebar_ic_back_dark_normal);
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar back arrow behaves exactly like the system back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
