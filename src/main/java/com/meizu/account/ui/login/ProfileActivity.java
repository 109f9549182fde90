/*
 * Follows the same hosting pattern as the sign-in activity, but with the userprofile_navigation
 * graph. On first creation it adds a NavHostFragment to login_container, makes it the primary
 * navigation fragment and commits at once. It then ties the action bar, which stays hidden, to
 * that host's NavController. Up navigation goes through the NavController found for loadingView.
 */
package com.meizu.account.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.meizu.account.R;

public class ProfileActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        // Skipped when state is restored, since the fragment manager brings back the existing
        // host.
        if (savedInstanceState == null) {
            attachNavHost(this, R.id.login_container, getSupportFragmentManager(), null, "");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.loadingView);
        return navController != null && navController.navigateUp();
    }

    public void attachNavHost(AppCompatActivity activity, int layoutId, FragmentManager fragmentManager, Bundle bundle, String tag) {
        NavHostFragment navHostFragment = NavHostFragment.create(R.xml.userprofile_navigation);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(layoutId, navHostFragment, tag);
        fragmentTransaction.attach(navHostFragment);
        fragmentTransaction.setPrimaryNavigationFragment(navHostFragment);
        // The commit runs synchronously so that getNavController works on the next line.
        fragmentTransaction.commitNow();
        // Setup the ActionBar to work with the Navigation Controller
        NavigationUI.setupActionBarWithNavController(activity, navHostFragment.getNavController());

    }
}
