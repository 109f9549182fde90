/*
 * Robolectric test that the introduction link on the detecting screen starts the copy guide. It
 * opens the detecting screen without an account or a linked watch, clicks the link and takes the
 * next started intent. It then builds the guide from that intent and checks that it shows the
 * begin-copy text.
 */
package com.meizu.wear.meizupay.ui.entrance.copy;

import static com.meizu.wear.meizupay.ui.entrance.EntranceRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.meizu.wear.meizupay.PayState;

/** The detecting screen's introduction link opens the guide to copying a door card. */
@RunWith(RobolectricTestRunner.class)
public class CopyEntranceCardIntroductionActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Rule
    public final EntranceRun run = new EntranceRun();

    @Test
    public void introductionLinkOpensTheGuide() {
        // No sign-in or watch link is set up; the link needs neither.
        Application app = RuntimeEnvironment.getApplication();
        CardDetectingActivity detecting = Robolectric.buildActivity(CardDetectingActivity.class,
                new Intent(app, CardDetectingActivity.class)).setup().get();
        // Pending main-looper work runs before the click, so the screen has finished setting up.
        EntranceRun.idle();
        detecting.findViewById(R.id.btn_introduction).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CopyEntranceCardIntroductionActivity.class.getName(), next.getComponent().getClassName());
        // The guide is built from the very intent the link started, so any extras it carries are
        // used as sent.
        Activity guide = Robolectric.buildActivity(CopyEntranceCardIntroductionActivity.class, next).setup().get();
        // The expected text comes from the string resource and must appear among the guide's shown
        // text views.
        assertTrue(texts(guide.getWindow().getDecorView()).contains(guide.getString(R.string.entranceCard_copy_begin)));
    }
}
