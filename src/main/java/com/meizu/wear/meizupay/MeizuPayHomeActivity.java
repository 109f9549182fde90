package com.meizu.wear.meizupay;

import android.os.Bundle;

import com.meizu.wear.meizupay.ui.home.MeizuPayHomeFragment;

/** The pay home, opened by the telecom-meizupay route: MeizuPayHomeFragment lists the watch's cards. */
public class MeizuPayHomeActivity extends TmpBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.label_meizupay);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MeizuPayHomeFragment())
                    .commit();
        }
    }
}
