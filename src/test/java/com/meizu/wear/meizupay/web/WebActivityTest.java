/*
 * Opens WebActivity with PAGE plus mptitle and mpshow_close parameters and a fallback title. The
 * first test checks that the action bar takes its title from mptitle, that the loaded URL has the
 * mp parameters removed, and that the progress bar is visible. The second test calls
 * onReceivedError on the WebView's client and expects the empty view with the network-error title
 * while the web container is hidden.
 */
package com.meizu.wear.meizupay.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.meizu.mznfcpay.hybrid.HybridView;
import com.meizu.wear.meizupay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** A card's agreement opens in the web page: the title the url asks for, the page without the mp* switches. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public final PayState payState = new PayState();

    private static final String PAGE = "http://127.0.0.1:9/agreement.html?card=7";

    private WebActivity open() {
        // "Card agreement" is passed as the title, but the expected title is "Agreement" from
        // mptitle, so the URL's value wins.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(
                RuntimeEnvironment.getApplication(), PAGE + "&mptitle=Agreement&mpshow_close=1", "Card agreement"))
                .setup().get();
        // 200 ms of main-looper time lets the page load and the title be set before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void showsAgreementPageWithItsTitle() {
        WebActivity activity = open();
        assertEquals("Agreement", activity.getSupportActionBar().getTitle().toString());
        // The loaded URL equals PAGE exactly: both added parameters are removed and card=7 is
        // kept.
        assertEquals(PAGE, shadowOf(activity.webFragment.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webFragment.hybridView.progressBar.getVisibility());
    }

    @Test
    public void failedPageShowsNetworkError() {
        WebActivity activity = open();
        WebView web = activity.webFragment.webView;
        // Calling the client's error callback directly simulates a failed load of PAGE.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", PAGE);
        // Runs the UI updates that the error callback posted before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();

        HybridView page = activity.webFragment.hybridView;
        assertEquals(View.VISIBLE, page.emptyView.getVisibility());
        assertEquals(activity.getString(R.string.hybrid_network_error_to_refresh), page.emptyView.getTitle().toString());
        assertEquals(View.GONE, page.webContainer.getVisibility());
    }
}
