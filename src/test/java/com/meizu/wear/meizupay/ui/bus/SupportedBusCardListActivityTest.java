/*
 * Tests the supported-card list against the local pay server's app list. setUp() resets that
 * server and sets device details; each test then registers an app-list answer. start() opens the
 * page and waits for rows or the empty view, texts() gathers visible text, and click() taps a row
 * by card name. Cards inserted into the pay database stay across tests, so forgetCards() empties
 * the card and trade tables afterwards.
 */
package com.meizu.wear.meizupay.ui.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.common.widget.EmptyView;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.db.MzNFCPayDatabaseHelper;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.MzRecyclerView;
import org.junit.Rule;
import com.meizu.wear.meizupay.PayState;

/** The supported cards come from the pay server's app list; a tap on one opens its buy page. */
@RunWith(RobolectricTestRunner.class)
public class SupportedBusCardListActivityTest {
    @Rule
    public final PayState payState = new PayState();

    private static final String APP_LIST = "/bank/getAppList.do";
    /**
     * A single shared instance; setUp() resets it so one test's answers do not leak into the next.
     */
    private static final LocalTsmServer server = LocalTsmServer.INSTANCE;

    @Before
    public void setUp() {
        server.reset();
        SyncDeviceInfo info = new SyncDeviceInfo();
        info.cplc = "cplc-1"; info.imei = "860000000000001"; info.sn = "sn-1"; info.model = "watch"; info.appV = "1";
        // Device details are set before any page is started.
        RemoteManager.applyDeviceInfoHeaders(info);
    }

    /** The pay database outlives a test in this sandbox: the cards and trades made here go. */
    @After
    public void forgetCards() {
        SQLiteDatabase db = MzNFCPayDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.delete("card", null, null);
        db.delete("trade", null, null);
    }

    @Test
    public void listsServerCardsAndOpensTheBuyPage() throws InterruptedException {
        server.answer(APP_LIST, 200, "{\"code\":200,\"message\":\"ok\",\"value\":{\"card_list\":["
                + card("A0000053425748544B", "City card", "") + "]}}");

        SupportedBusCardListActivity activity = start();
        MzRecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(texts(activity).toString(), texts(activity).contains("City card"));
        // Opening the page makes exactly one app-list request.
        assertEquals(1, server.seen(APP_LIST).size());

        click(list, "City card");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A card not stored locally opens the buy page, which receives the server's card under
        // "buscard_item".
        assertEquals(BusCardBuyDetailActivity.class.getName(), started.getComponent().getClassName());
        GetAppListModel.App app = started.getParcelableExtra("buscard_item");
        assertEquals("City card", app.cardName);
    }

    @Test
    public void hiddenAndExcludedCardsAreLeftOutAndACardOnTheWatchOpensItsDetail() throws InterruptedException {
        BusCardItem onWatch = new BusCardItem();
        onWatch.setCardAid("535A542E57414C4C45542E454E56");
        onWatch.setCardType(1);
        onWatch.setCardName("Home card");
        onWatch.setCardStatus(1);
        // Storing Home card locally makes it a card already on the watch.
        RuntimeEnvironment.getApplication().getContentResolver().insert(Provider.CARD_ITEM_URI, onWatch.toContentValues());
        // Of three server cards, Hidden card carries need_hide 1 and Rival card lists Home card's
        // aid in its mutex_list; only Home card should be shown.
        server.answer(APP_LIST, 200, "{\"code\":200,\"message\":\"ok\",\"value\":{\"card_list\":["
                + card("535A542E57414C4C45542E454E56", "Home card", "") + ","
                + card("A0000053425748544B", "Hidden card", ",\"need_hide\":1") + ","
                + card("4351515041592E5359533331", "Rival card", ",\"mutex_list\":[\"535A542E57414C4C45542E454E56\"]")
                + "]}}");

        SupportedBusCardListActivity activity = start();
        List<String> texts = texts(activity);
        assertTrue(texts.toString(), texts.contains("Home card"));
        assertFalse(texts.toString(), texts.contains("Hidden card"));
        assertFalse(texts.toString(), texts.contains("Rival card"));

        // A card already stored opens its detail page rather than the buy page.
        click(activity.findViewById(R.id.recyclerView), "Home card");
        assertEquals(BusCardDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverFailureShowsItsMessage() throws InterruptedException {
        // The HTTP status is 200 but the body's code is 500, and the body's message must reach the
        // empty view.
        server.answer(APP_LIST, 200, "{\"code\":500,\"message\":\"Service busy\"}");

        SupportedBusCardListActivity activity = start();
        EmptyView empty = activity.findViewById(R.id.emptyToast);
        assertTrue(empty.isShown());
        assertEquals("Service busy", empty.getTitle().toString());
        // The list's switcher is hidden while the empty view shows the failure.
        assertEquals(View.GONE, activity.findViewById(R.id.view_switcher).getVisibility());
    }

    /**
     * extra is appended verbatim after card_type, so it must be empty or start with a comma; for
     * example card("A1", "X", "") yields {"instance_id":"A1","card_name":"X","card_type":1}.
     */
    private static String card(String aid, String name, String extra) {
        return "{\"instance_id\":\"" + aid + "\",\"card_name\":\"" + name + "\",\"card_type\":1" + extra + "}";
    }

    /** Starts the list and waits until the app list has been answered and shown. */
    private static SupportedBusCardListActivity start() throws InterruptedException {
        SupportedBusCardListActivity activity = Robolectric.buildActivity(SupportedBusCardListActivity.class).setup().get();
        MzRecyclerView list = activity.findViewById(R.id.recyclerView);
        View empty = activity.findViewById(R.id.emptyToast);
        // Polls up to 100 times, 50 ms apart (about five seconds), until the adapter has rows or
        // the empty view shows; on a timeout it returns anyway, and the caller's assertions then
        // fail.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0 && !empty.isShown(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    private static void click(MzRecyclerView list, String name) {
        SupportedBusCardListAdapter adapter = (SupportedBusCardListAdapter) list.getAdapter();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            // Rows without card info are skipped, and the first row whose cardName matches is
            // clicked.
            if (adapter.getBusCardInfo(row) != null && name.equals(adapter.getBusCardInfo(row).app.cardName)) {
                list.performItemClick(list.getLayoutManager().findViewByPosition(row), row);
                return;
            }
        }
        // Reaching this line means no row carries that name.
        throw new AssertionError(name + " not listed");
    }

    private static List<String> texts(SupportedBusCardListActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only shown TextViews are collected, so hidden views do not count as listed; the walk is
        // depth-first in child order.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
