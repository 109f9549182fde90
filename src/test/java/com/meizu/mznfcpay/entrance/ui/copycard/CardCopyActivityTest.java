package com.meizu.mznfcpay.entrance.ui.copycard;

import static org.junit.Assert.assertTrue;

import com.meizu.mznfcpay.entrance.event.CardReadCompleteEvent;
import com.meizu.mznfcpay.event.EventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/**
 * The phone's own card reader is a device that nothing in the app drives: the test hands the
 * reader's data and its completion event, and the screen reports the detected card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCopyActivityTest {
    @Rule
    public final PayState payState = new PayState();

    @Test
    public void completedReadIsReportedAsDetected() {
        Robolectric.buildActivity(CardCopyActivity.class).setup();
        CardReader.CardData read = new CardReader.CardData();
        read.cardId = "C0FFEE01";
        CardReader.getInstance().cardData = read;

        EventManager.getInstance().dispatch(new CardReadCompleteEvent());

        assertTrue(ShadowLog.getLogsForTag("UsageStatsProxy3").stream()
                .anyMatch(log -> log.msg.startsWith("event entr_detecting_ok")));
    }
}
