/*
 * Opens UserAgreementActivity with createIntent(app, 2), the blank-card case. It lets the main
 * looper run for 200 ms, finds the WebView by depth-first search, and checks that it loaded
 * SupportedEntranceCardInfo.agreementUrl. Pressing the positive bottom button must then start
 * CreateBlankEntranceCardActivity and finish the agreement.
 */
package com.meizu.wear.meizupay.ui.entrance.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.meizu.mznfcpay.entrance.model.SupportedEntranceCardInfo;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.create.CreateBlankEntranceCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The agreement shows its page; accepting it for a blank card opens the blank-card screen and closes the agreement. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void acceptingOpensTheBlankCardScreen() {
        Application app = RuntimeEnvironment.getApplication();
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class,
                UserAgreementActivity.createIntent(app, 2)).setup().get();
        // Advancing 200 ms runs delayed work on the main looper, so the page load has happened
        // before the URL is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        WebView web = find(activity.getWindow().getDecorView());
        assertEquals(SupportedEntranceCardInfo.agreementUrl, shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.bottom_btn_positive).performClick();

        // The started activity is read from the application's shadow, where the launch is
        // recorded.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateBlankEntranceCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Checks the root first, then the children depth-first and in order, returning the first
     * WebView found or null when there is none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
