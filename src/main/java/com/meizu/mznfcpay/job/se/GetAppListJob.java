/*
 * Fetches the supported-card list from the server, caches it in SupportedAppList and builds
 * SupportBusCardInfo entries. Each server card of type 1 is paired with the status of a matching
 * locally stored card. When enough type-1 bus cards are already stored, every such card is flagged
 * as over the limit. The job also records in SupportedCardList whether types 51 and 4 appear. The
 * list goes into a Result object, which the server call also receives, and is delivered on the UI
 * thread.
 */
package com.meizu.mznfcpay.job.se;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.cardlist.SupportedCardList;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.data.cache.SupportedAppList;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.job.AbsMeizuPayJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.model.SupportBusCardInfo;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.utils.LocationHelper;

import java.util.ArrayList;
import java.util.List;

public class GetAppListJob extends AbsMeizuPayJob<Result> {

    private static final String TAG = "GetAppListJob";

    private CardDaoImpl mCardDaoImpl;

    private boolean mForce;
    /**
     * Set only through setRecommend, and decides whether the current city name goes with the
     * request.
     */
    private boolean mRecommend;

    public GetAppListJob(Response<Result> response) {
        this(response,false);
    }

    public GetAppListJob(Response<Result> response, boolean mForce) {
        super(new Params(Priority.highPriority).groupBy(TAG).setRequiresNetwork(true), response);
        mCardDaoImpl = new CardDaoImpl(MeizuPayApp.get());

        this.mForce = mForce;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public GetAppListJob setRecommend() {
        mRecommend = true;
        return this;
    }

    private String getCity(){
        if(mRecommend){
            return LocationHelper.getCurrentCityName();
        }
        return null;
    }

    @Override
    public void doInBackground() throws Throwable {

        data = new Result();

        FlymeTokenProvider provider = new FlymeTokenProvider(MeizuPayApp.get());
        // The same Result is passed to the fetch, so it can fill it in; city is null unless
        // setRecommend was called.
        GetAppListModel appListModel = MzServerManager.fetchAppList(provider, getCity(), null, data);

        final List<GetAppListModel.App> serverData;
        // The limit is 2 unless the server reports a positive max count: a count of 3 gives 3,
        // while 0 keeps 2.
        int maxLimit = 2;
        if(appListModel != null) {
            serverData = appListModel.getCardList();
            if (appListModel.getMaxMotCount() > 0) {
                maxLimit = appListModel.getMaxMotCount();
            }
        } else {
            serverData = null;
        }

        // The cache is updated even when the fetch returned nothing, so it receives null in that
        // case.
        SupportedAppList.getInstance().setItems(serverData);

        List<SupportBusCardInfo> supportedBusCardList = new ArrayList<>();

        boolean hasBusCard = false;
        boolean hasCompanyCard = false;
        List<BaseCardItem> itemList = null;

                if (serverData != null && !serverData.isEmpty()) {
                    // Local cards are read only when the server list is non-empty; otherwise the
                    // delivered list stays empty.
                    itemList = CardStore.getCards2(1);
                    // Counts stored cards whose aid equals the instanceId of a server item with
                    // cardType 1 and busCardType 1.
                    int count = 0;
                    for(GetAppListModel.App item : serverData) {
                        if(item.cardType == 1 && item.busCardType == 1) {
                            for (BaseCardItem cardItem : itemList) {
                                if (cardItem != null && TextUtils.equals(item.instanceId, cardItem.getCardAid())) {
                                    count ++;
                                }
                            }
                        }
                    }
                    // Example: with a limit of 2 and two matching cards stored, every cardType 1 /
                    // busCardType 1 item gets overMotLimit 1 and a reason stating the limit of 2.
                    if(count >= maxLimit) {
                        for(GetAppListModel.App item : serverData) {
                            if (item.cardType == 1 && item.busCardType == 1) {
                                item.overMotLimit = count >= maxLimit ? 1 : 0;
                                item.disabledReason = "交通联合卡" + "最多可开通 " + maxLimit + " 张";
                            }
                        }
                    }
                    for (GetAppListModel.App item : serverData) {
                        switch (item.cardType) {
                            case 1: {
                                int status = 0;
                                // The first local card with a matching aid supplies the status;
                                // with no match, status stays 0.
                                for (BaseCardItem cardItem : itemList) {
                                    if (cardItem != null && TextUtils.equals(item.instanceId, cardItem.getCardAid())) {
                                        status = cardItem.getCardStatus();
                                        break;
                                    }
                                }
                                supportedBusCardList.add(new SupportBusCardInfo(item, status));
                            }
                            break;
                            case 51:
                                hasCompanyCard = true;
                                break;
                            case 4:
                                hasBusCard = true;
                                break;
                            default:
                                break;
                        }
                    }
                    // Both flags change only when the server list is non-empty, so an empty or
                    // failed fetch leaves SupportedCardList as it was.
                    SupportedCardList.getInstance().updateSupportedCard(51, hasCompanyCard);
                    SupportedCardList.getInstance().updateSupportedCard(4, hasBusCard);
                }
        // Delivery always happens, with an empty list when the server returned no cards.
        data.setData(supportedBusCardList);
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
