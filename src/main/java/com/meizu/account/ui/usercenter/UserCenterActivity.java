/*
 * Hosts the user-center navigation graph in a NavHostFragment and keeps its NavController for the
 * toolbar. On first creation the host is added; on recreation the fragment manager restores it,
 * and only the controller is looked up again. The home arrow finishes the activity at the
 * navigation_userinfo destination and navigates up elsewhere. Account info is refreshed from the
 * account service on every resume.
 */
package com.meizu.account.ui.usercenter;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.meizu.account.R;
import com.meizu.wear.common.ServiceFactory;

import flyme.support.v7.app.AppCompatActivity;

public class UserCenterActivity extends AppCompatActivity {

    public NavController navController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        // After recreation the fragment manager has already restored the NavHostFragment, so
        // adding a new one would create a second host; the existing one is found by its container
        // id instead.
        if (savedInstanceState == null) {
            setupNavHost(this, R.id.usercenter_container, getSupportFragmentManager(), null);
        } else {
            NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.usercenter_container);
            navController = navHostFragment.getNavController();
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // navController is set in both onCreate branches, so it is available by the time a
            // menu item can be selected.
            if (navController.getCurrentDestination().getId() == R.id.navigation_userinfo) {
                finish();
            } else {
                navController.navigateUp();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume means returning from the phone or password screens reloads
        // account data.
        ServiceFactory.getInstance().getAccountService().refreshAccountInfo();

    }

    public void setupNavHost(AppCompatActivity activity, int layoutId,
                             FragmentManager fragmentManager, String defaultFragment) {
        NavHostFragment navHostFragment = NavHostFragment.create(R.xml.usercenter_navigation);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // defaultFragment becomes the fragment tag; it is null from onCreate.
        fragmentTransaction.add(layoutId, navHostFragment, defaultFragment);
        fragmentTransaction.attach(navHostFragment);
        // As the primary navigation fragment, the host gets the first chance to handle the system
        // back button by popping its own back stack.
        fragmentTransaction.setPrimaryNavigationFragment(navHostFragment);
        // commitNow creates the fragment synchronously, so its NavController can be read
        // immediately afterwards.
        fragmentTransaction.commitNow();

        // navController is assigned here on first creation and in onCreate on recreation.
        navController = navHostFragment.getNavController();
    }

}
