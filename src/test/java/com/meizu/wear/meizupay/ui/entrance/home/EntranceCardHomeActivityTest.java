package com.meizu.wear.meizupay.ui.entrance.home;

import static com.meizu.wear.meizupay.ui.entrance.EntranceRun.texts;
import static org.junit.Assert.assertTrue;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.entrance.EntranceRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The entrance-card home lists the user's cards that the pay server keeps, above the copy and blank actions. */
@RunWith(RobolectricTestRunner.class)
public class EntranceCardHomeActivityTest {
    @Test
    public void listsTheServersCards() throws InterruptedException {
        LocalTsmServer server = LocalTsmServer.INSTANCE;
        server.reset();
        server.answer("/entrancecard/v1.0/user_exist_card.do", 200, "{\"code\":200,\"value\":[{\"id\":\"r1\",\"cardUID\":\"U1\","
                + "\"cardLabel\":\"" + AuthInfo.encodeStored("Office door") + "\",\"model\":\"M9\",\"cardType\":3001}]}");
        EntranceRun.deviceInfo();

        EntranceCardHomeActivity activity = Robolectric.buildActivity(EntranceCardHomeActivity.class).setup().get();
        EntranceRun.until(() -> texts(activity.getWindow().getDecorView()).contains("Office door"));
        String shown = texts(activity.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains(activity.getString(R.string.copy_real_entrance_card)));
        assertTrue(shown, shown.contains(activity.getString(R.string.add_blank_entrance_card)));
    }
}
