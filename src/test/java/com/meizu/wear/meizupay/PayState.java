package com.meizu.wear.meizupay;

import android.content.ContentResolver;

import com.meizu.cardwallet.buscard.LocalTsmServer;
import com.meizu.mznfcpay.CardSyncService;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.data.cache.ShiftBusCardList;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.ui.view.OnAvoidFastClickListener;
import com.meizu.mznfcpay.utils.CardSyncManager;
import com.meizu.wear.meizupay.remote.RemoteManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay state that outlives a test in one run (the pay database, the watch link, the cached
 * token, the shift list, the last tap, the card sync's flags, the issuer's queued answers): each pay test starts without
 * what an earlier one left, whatever the order.
 */
public final class PayState extends ExternalResource {
    @Override
    protected void before() {
        LocalTsmServer.INSTANCE.reset();
        RemoteManager.getInstance().disconnect();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.delete(Provider.CARD_ITEM_URI, null, null);
        resolver.delete(Provider.TRADE_URI, null, null);
        FlymeTokenProvider.clearToken();
        ShiftBusCardList.getInstance().clear();
        OnAvoidFastClickListener.resetClickTime();
        CardSyncService.syncing = false;
        CardSyncService.syncSuccess = false;
        CardSyncService.syncRequested = false;
        CardSyncManager.synced = null;
        CardSyncManager.cardsSyncedPref = null;
    }
}
