/*
 * Binds to a bus card export service over Binder, asks it which bus cards could be shifted, and
 * publishes a single yes or no through LiveData. getShiftableCards calls requestRefresh, which
 * either posts bindTask at once or starts a bind and parks the task until onServiceConnected posts
 * it. bindTask runs the query on a background thread, and the query removes cards already stored
 * locally, posts the boolean, and posts refreshDoneTask. refreshPending and refreshRequested,
 * guarded by the instance lock, fold overlapping requests into at most one follow-up query.
 * destroy unbinds and clears the main-thread handler, and getInstance then hands out a fresh
 * client.
 */
package com.meizu.mznfcpay.export;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.export.service.IMeizuPayExportService;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.mzpay.log.MPLog;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONObject;

public class MeizupayExportClient {

    /**
     * Shared singleton, replaced by getInstance once the current one is destroyed.
     */
    public static volatile MeizupayExportClient instance;
    /**
     * Set only by destroy, and never cleared, which makes a destroyed client final.
     */
    public volatile boolean destroyed = false;


    /**
     * Written under the instance lock by the connection callbacks and destroy, but read without it
     * by the query, which copies it first.
     */
    public IMeizuPayExportService service;
    /**
     * True from a successful bindService call until the first connection callback.
     */
    public volatile boolean binding = false;
    /**
     * Stays true after the callbacks reset binding and service, so destroy still unbinds a
     * connection that was made.
     */
    private boolean bound = false;
    /**
     * Everything posted here, including pendingTask and refreshDoneTask, runs on the main thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable pendingTask;


    public MeizupayExportClient() {
    }

    // 获取单例实例的方法
    public static MeizupayExportClient getInstance() {
        // A destroyed instance is replaced, not revived, so a caller after releaseInstance gets a
        // new unbound client.
        synchronized (MeizupayExportClient.class) {
            if (instance == null || instance.destroyed) {
                instance = new MeizupayExportClient();
            }
            return instance;
        }
    }


    public static void releaseInstance() {
        synchronized (MeizupayExportClient.class) {
            // The field keeps pointing at the destroyed client until the next getInstance swaps it
            // out.
            if (instance != null && !instance.destroyed) {
                instance.destroy();
            }
        }
    }


    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            synchronized (MeizupayExportClient.this) {
                binding = false;   // 绑定结果已返回
                // A connection that arrives after destroy is released at once instead of being
                // stored.
                if (destroyed) {
                    // 已经释放实例，主动断开连接
                    MeizuPayApp.get().unbindService(serviceConnection);
                    return;
                }
                service = IMeizuPayExportService.Stub.asInterface(binder);
                // The parked task is posted once and then cleared, so a second connection does not
                // rerun it.
                if (pendingTask != null) {
                    handler.post(pendingTask);
                    pendingTask = null;
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (MeizupayExportClient.this) {
                binding = false;  // 绑定结果已返回
                // With service null, the next requestRefresh goes through bindService2 again.
                service = null;
            }
        }
    };




    public final void bindService2() {
        // Skipped while a bind is outstanding, so repeated requests do not stack bindings.
        if (binding) {
            return;
        }

        try {
            // binding takes the bindService result, false when the service cannot be bound, and an
            // exception is swallowed, leaving binding false.
            binding = MeizuPayApp.get().bindService(new Intent("com.meizu.mznfcpay.ACTION_EXPORT_MANAGE_BUS_CARDS").setComponent(new ComponentName("com.meizu.mznfcpay", "com.meizu.mznfcpay.export.BusCardExportService")), serviceConnection, Context.BIND_AUTO_CREATE);
            if (binding) {
                bound = true;
            }
        } catch (Exception e) {
        }
    }





    // region 查询
    public boolean refreshPending = false;
    /**
     * Records that a refresh was asked for while one was already running.
     */
    public boolean refreshRequested = false;
    /**
     * Created lazily, and while it is null queries still run but nothing is published.
     */
    public MutableLiveData<Boolean> shiftableCards = null;


    /**
     * Each call also starts a refresh, so observers receive a freshly computed value.
     */
    public MutableLiveData<Boolean> getShiftableCards() {
        if (shiftableCards == null) {
            shiftableCards = new MutableLiveData<>();
        }
        requestRefresh();
        return shiftableCards;
    }

    public final void requestRefresh() {
        synchronized (this) {
            // Calls made while a query runs collapse into one follow-up: for example, three calls
            // during a run lead to exactly one extra query.
            if (refreshPending) {
                refreshRequested = true;
                return;
            }
            refreshPending = true;
            if (service != null) {
                // 服务已就绪，直接入队
                handler.post(bindTask);
            } else {
                // 服务未绑定，发起绑定并暂存任务
                bindService2();
                // If the bind call failed, the task is posted anyway, the query sees a null
                // service and publishes false, and refreshPending is cleared.
                if (binding) {
                    pendingTask = bindTask;
                } else {
                    handler.post(bindTask);
                }
            }
        }
    }

    /**
     * Clears the pending flag and starts at most one follow-up refresh.
     */
    public final Runnable refreshDoneTask = () -> {
        synchronized (this) {
            refreshPending = false;
            if (refreshRequested) {
                refreshRequested = false;
                requestRefresh();
            }
        }
    };

    public final Runnable bindTask = MeizupayExportClient.this::queryShiftableCardsAsync;


    private void queryShiftableCardsAsync() {
        // runAsync uses the common pool, so the Binder call and JSON parsing stay off the main
        // thread.
        CompletableFuture.runAsync(MeizupayExportClient.this::queryShiftableCards);
    }

    private void queryShiftableCards() {
        // A local copy keeps a concurrent disconnect from nulling the reference mid-call.
        IMeizuPayExportService exportService = service;
        // Stays false on every failure path: no service, an empty result, or a caught exception.
        boolean canShift = false;
        if (exportService != null) {
            Bundle bundle = new Bundle();
            Bundle resultBundle = new Bundle();
            bundle.putString("request_action", "getShiftableBusCards");
            bundle.putString("user_id", FlymeEnviroment.getInstance().getThirdValue());
            try {
                exportService.callService(bundle, resultBundle);
                // The reply is a JSON string under "result", with the candidate cards in
                // data.card_list.
                String resultStr = resultBundle.getString("result");
                if (!TextUtils.isEmpty(resultStr)) {
                    JSONObject resultJSON = new JSONObject(resultStr);
                    JSONObject data = resultJSON.optJSONObject("data");
                    JSONArray cardList;
                    if (data == null) {
                        cardList = null;
                    } else {
                        cardList = data.optJSONArray("card_list");
                    }
                    if ((cardList == null || cardList.length() <= 0)) {
                        MPLog.d("MeizupayExportClient", "getShiftableBusCards: " + resultStr);
                    } else {
                        // 过滤MeizuPay里的公交卡
                        List<BaseCardItem> allCards = CardStore.getCards2(1);
                        if (allCards != null && !allCards.isEmpty()) {
                            try {
                                for (int i = 0; i < allCards.size(); i++) {
                                    BaseCardItem meizupayCard = allCards.get(i);
                                    String instanceId = meizupayCard.getCardAid();
                                    for (int j = 0; j < cardList.length(); j++) {
                                        JSONObject transitCard = cardList.getJSONObject(j);
                                        if (TextUtils.equals(transitCard.optString("instance_id"), instanceId)) {
                                            // Breaking right after remove keeps index j from
                                            // skipping the entry that shifted into its place.
                                            cardList.remove(j);
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    if (cardList != null && cardList.length() > 0) {
                        canShift = true;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Posted on the normal and caught-failure paths, which is what lets the next
        // requestRefresh run.
        handler.post(refreshDoneTask);
        MutableLiveData<Boolean> liveData = shiftableCards;
        if (liveData != null) {
            // postValue is used because this runs off the main thread; the value reaches observers
            // on the main thread.
            liveData.postValue(canShift);
        }
    }

    public final  void destroy() {
        synchronized (this) {
            if (destroyed) {
                return;
            }
            // bound covers the case where the callbacks have already reset binding and service.
            if (binding || service != null || bound) {
                MeizuPayApp.get().unbindService(serviceConnection);
                bound = false;
                binding = false;
                service = null;
            }
            // Drops any bindTask or refreshDoneTask that has not run yet, but a query already
            // running in the pool can still post afterwards.
            handler.removeCallbacksAndMessages(null);
            destroyed = true;
        }
    }


}
