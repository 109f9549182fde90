package com.elterix.business.common;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.meizu.business.common.SnowballProvider;
import com.meizu.business.common.TsmService;

/**
 * The card issuer's wallet service. Its operations run as tasks of the Snowball provider (category
 * 2): appletManage runs the scripted exchange between the issuer's server and the secure element,
 * the queries go to the issuer's order and card services, and an operation that no task serves
 * answers an error.
 */
public final class SnowballService {
    private static volatile SnowballService instance;
    private final Context context;
    private final SnowballProvider provider;
    private final IWalletServiceProvider walletServiceProvider = new IWalletServiceProvider() {
        @Override
        public String appletManage(String param) {
            return provider.appletManage(param, false);
        }

        @Override
        public String issueCard(String param) {
            return provider.service("issueCard", param);
        }

        @Override
        public String cardTopup(String param) {
            return provider.service("cardTopup", param);
        }

        @Override
        public String cardSwitch(String param) {
            return provider.service("cardSwitch", param);
        }

        @Override
        public String cardQuery(String param) {
            return provider.cardNoQuery(param);
        }

        @Override
        public String cardListQuery() {
            return provider.installedCardsQuery("{}");
        }

        @Override
        public String transQuerySe(String param) {
            return provider.service("transQuerySe", param);
        }

        @Override
        public String getCplc() {
            return provider.service("getCplc", "{}");
        }

        @Override
        public String setUid() {
            return provider.service("setUid", "{}");
        }

        @Override
        public String service(String operation, String param) {
            return provider.service(operation, param);
        }
    };

    private SnowballService(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        provider = (SnowballProvider) TsmService.getInstance(this.context).selectProvider(2);
    }

    public static SnowballService getInstance(Context context) {
        if (instance == null) {
            synchronized (SnowballService.class) {
                if (instance == null) {
                    instance = new SnowballService(context);
                }
            }
        }
        return instance;
    }

    public IWalletServiceProvider getWalletServiceProvider() {
        return walletServiceProvider;
    }

    /** 0 when NFC is on, -1 when the phone has none or it is off. */
    public int enableNfcAndWait() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled() ? 0 : -1;
    }

    public void destroy() {
        synchronized (SnowballService.class) {
            instance = null;
        }
    }
}
