/*
 * Hosts the sign-in screens. It inflates a container layout, hides the action bar and puts a
 * NavHostFragment running the userlogin_navigation graph into login_container, so the graph's
 * fragments carry out the actual steps. Any touch that reaches the activity itself closes the soft
 * keyboard.
 */
package com.meizu.account.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.meizu.account.R;

public class LoginActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        // On recreation the fragment manager restores the existing host, so the host is added only
        // on first creation; adding it again would stack a second host.
        if (savedInstanceState == null) {
            attachNavHost(this, R.id.login_container, getSupportFragmentManager(), null, "");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.loadingView);
        return navController != null && navController.navigateUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only touches that no view consumed reach this method, so tapping empty space dismisses
        // the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    public void attachNavHost(AppCompatActivity activity, int layoutId, FragmentManager fragmentManager, Bundle bundle, String tag) {
        NavHostFragment navHostFragment = NavHostFragment.create(R.xml.userlogin_navigation);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(layoutId, navHostFragment, tag);
        fragmentTransaction.attach(navHostFragment);
        // As primary navigation fragment, the host receives system back presses for its own back
        // stack.
        fragmentTransaction.setPrimaryNavigationFragment(navHostFragment);
        // commitNow runs the transaction immediately, so the host's NavController exists for the
        // action bar setup below.
        fragmentTransaction.commitNow();
        // Setup the ActionBar to work with the Navigation Controller
        NavigationUI.setupActionBarWithNavController(activity, navHostFragment.getNavController());

    }
}
