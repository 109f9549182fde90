package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;

/** The supported cards come from the pay server's app list; a tap on one opens its buy page. */
@RunWith(RobolectricTestRunner.class)
public class SupportedBusCardListActivityTest {
    private final LocalTsmServer server = LocalTsmServer.INSTANCE;

    @Before
    public void setUp() {
        server.reset();
        SyncDeviceInfo info = new SyncDeviceInfo();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.sn = "sn-1"; info.model = "watch"; info.appV = "1";
        RemoteManager.applyDeviceInfoHeaders(info);
    }

    @Test
    public void listsServerCardsAndOpensTheBuyPage() throws InterruptedException {
        server.answer("/bank/getAppList.do", 200, "{\"code\":200,\"message\":\"ok\",\"value\":{\"card_list\":["
                + "{\"instance_id\":\"A00000063201010510009156000014A1\",\"card_name\":\"City card\",\"card_type\":1,"
                + "\"user_rule\":\"Rides in the city\"}]}}");

        SupportedBusCardListActivity activity = Robolectric.buildActivity(SupportedBusCardListActivity.class).setup().get();
        MzRecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("City card"));
        assertEquals(1, server.seen("/bank/getAppList.do").size());

        int row = list.getAdapter().getItemCount() - 1;
        list.performItemClick(list.getLayoutManager().findViewByPosition(row), row);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusCardBuyDetailActivity.class.getName(), started.getComponent().getClassName());
        GetAppListModel.App app = started.getParcelableExtra("buscard_item");
        assertEquals("City card", app.cardName);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
