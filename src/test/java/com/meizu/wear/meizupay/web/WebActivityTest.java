package com.meizu.wear.meizupay.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A card's agreement opens in the web page: the title the url asks for, the page without the mp* switches, loading. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void showsAgreementPageWithItsTitle() {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, WebActivity.createIntent(
                RuntimeEnvironment.getApplication(), "http://127.0.0.1:9/agreement.html?card=7&mptitle=Agreement&mpshow_close=1",
                "Card agreement")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals("Agreement", activity.getSupportActionBar().getTitle().toString());
        WebView web = activity.webFragment.webView;
        assertEquals("http://127.0.0.1:9/agreement.html?card=7", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.webFragment.hybridView.progressBar.getVisibility());
    }
}
