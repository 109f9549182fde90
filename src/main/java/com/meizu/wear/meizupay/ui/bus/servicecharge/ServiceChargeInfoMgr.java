/*
 * Keeps per-card service-fee info and new-record flags as LiveData keyed by "aid_cardNumber" and
 * loads them on background threads through CompletableFuture.runAsync. A fetch first posts the
 * stored record from ServiceChargeRecordMgr if its fee is valid, then queries the TSM proxy and
 * posts and saves a valid result. Cached info entries expire on the main handler 5 minutes after a
 * successful response and 1 minute after a failed one, so the next request fetches again. Map
 * access is guarded by the instance lock, and values are set with postValue because loads run off
 * the main thread.
 */
package com.meizu.wear.meizupay.ui.bus.servicecharge;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.model.ServiceChargeInfo;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.mzpay.log.MPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public final class ServiceChargeInfoMgr {
    public static final ServiceChargeInfoMgr INSTANCE = new ServiceChargeInfoMgr();

    /**
     * Removing an entry does not detach existing observers; it only makes the next request create
     * a new LiveData and fetch.
     */
    public Map<String, MutableLiveData<ServiceChargeInfo>> infoLiveDataMap = new HashMap<>();
    public Map<String, MutableLiveData<ServiceChargeRecordFlag>> flagLiveDataMap = new HashMap<>();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ServiceChargeInfoMgr() {
    }

    /**
     * A fee is valid when serviceFee parses as an integer above zero: "500" is valid, while "0",
     * "-1", "" and "5.0" are not; null info and parse failures return false.
     */
    public static boolean isServiceFeeValid(ServiceChargeInfo serviceChargeInfo) {
        if (serviceChargeInfo == null) {
            MPLog.logWarnTagged("ServiceChargeInfoMgr", "serviceChargeInfo null");
            return false;
        }

        try {
            int serviceFeeValue = Integer.parseInt(serviceChargeInfo.serviceFee);
            if (serviceFeeValue > 0) {
                MPLog.logWarnTagged("ServiceChargeInfoMgr", "serviceFee valid");
                return true;
            } else {
                MPLog.logWarnTagged("ServiceChargeInfoMgr", "serviceFee not valid");
                return false;
            }
        } catch (Exception e) {
            MPLog.logWarnTagged(
                    "ServiceChargeInfoMgr",
                    "serviceFee(" + serviceChargeInfo.serviceFee + ") parse error: " + e.toString()
            );
            return false;
        }
    }

    /**
     * remove(key, value) deletes only if the map still holds this exact LiveData, so an expiry
     * timer cannot evict a newer entry made by a fresh request.
     */
    private void removeCachedInfo(String key, MutableLiveData<ServiceChargeInfo> liveData) {
        synchronized (this) {
            infoLiveDataMap.remove(key, liveData);
        }
    }

    private void removeCachedInfoOnError(String key, MutableLiveData<ServiceChargeInfo> liveData) {
        synchronized (this) {
            infoLiveDataMap.remove(key, liveData);
        }
    }

    private void updateRecordAndNotify(String aid, String cardNumber, boolean isNewRecord) {
        ServiceChargeRecordMgr.getInstance().setNewRecord(aid, cardNumber, isNewRecord);
        postRecordFlag(aid, cardNumber);
    }

    public void clear() {
        synchronized (this) {
            infoLiveDataMap.clear();
        }
    }

    public static ServiceChargeInfoMgr getInstance() {
        return INSTANCE;
    }

    private void loadInfo(String aid, String cardNumber) {
        fetchServiceChargeInfo(aid, cardNumber);
    }

    private void loadRecordFlag(String aid, String cardNumber) {
        postRecordFlag(aid, cardNumber);
    }

    public final String buildKey(String aid, String cardNumber) {
        return aid + "_" + cardNumber;
    }

    public LiveData<ServiceChargeInfo> observeServiceChargeInfo(BaseCardItem cardItem) {
        return observeInfo(cardItem.getCardAid(), cardItem.getCardNumber());
    }

    public final LiveData<ServiceChargeInfo> observeInfo(String aid, String cardNumber) {
        return getServiceChargeInfo(aid, cardNumber, false);
    }

    public LiveData<ServiceChargeRecordFlag> observeRecordFlag(BaseCardItem cardItem) {
        return getRecordFlag(cardItem.getCardAid(), cardItem.getCardNumber());
    }

    public void updateRecordAsync(String aid, String cardNumber, boolean isNewRecord) {
        CompletableFuture.runAsync(() -> updateRecordAndNotify(aid, cardNumber, isNewRecord));
    }

    /**
     * fresh=true discards the cached entry, so a new LiveData and a new load always follow; with
     * fresh=false a cached entry is returned without loading. The entry is put in the map before
     * the load starts, because fetchServiceChargeInfo stops when it finds no entry for its key.
     */
    public LiveData<ServiceChargeInfo> getServiceChargeInfo(String aid, String cardNumber, boolean fresh) {
        String key = buildKey(aid, cardNumber);
        MutableLiveData<ServiceChargeInfo> liveData;
        synchronized (this) {
            if (fresh) {
                infoLiveDataMap.remove(key);
            }

            liveData = infoLiveDataMap.get(key);
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                infoLiveDataMap.put(key, liveData);
                CompletableFuture.runAsync(() -> loadInfo(aid, cardNumber));
            }
        }

        return liveData;
    }

    /**
     * Unlike info, a load starts on every call, even for a cached LiveData, so each caller sees
     * the current stored flag.
     */
    public final LiveData<ServiceChargeRecordFlag> getRecordFlag(String aid, String cardNumber) {
        String key = buildKey(aid, cardNumber);

        MutableLiveData<ServiceChargeRecordFlag> liveData;
        synchronized (this) {
            liveData = flagLiveDataMap.get(key);
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                flagLiveDataMap.put(key, liveData);
            }

            CompletableFuture.runAsync(() -> loadRecordFlag(aid, cardNumber));

            return liveData;
        }
    }

    public final void fetchServiceChargeInfo(String aid, String cardNumber) {
        String key = buildKey(aid, cardNumber);
        //step1: 先使用缓存的数据
        ServiceChargeRecord serviceChargeRecord = ServiceChargeRecordMgr.getInstance().getRecordByKey(key);
        // The stored info is posted before the network call. If the fee is valid but the entry has
        // already been removed, the method returns without querying.
        if (serviceChargeRecord != null) {
            if (isServiceFeeValid(serviceChargeRecord.serviceChargeInfo)) {
                synchronized (this) {
                    MutableLiveData<ServiceChargeInfo> liveData = infoLiveDataMap.get(key);
                    if (liveData == null) {
                        return;
                    }
                    liveData.postValue(serviceChargeRecord.serviceChargeInfo);
                }
            }
        }

        //step2: 获取最新的
        TsmApiProxy proxy = TsmApiProxy.getInstance();
        FlymeTokenProvider tokenProvider = new FlymeTokenProvider(MeizuPayApp.get());
        // Blocks the calling thread; getServiceChargeInfo runs this method from a background task.
        String tsmRspString = proxy.queryCardInfo(aid, cardNumber, tokenProvider.getTokenQuietly(false));
        TsmRespModel<ServiceChargeInfo> tsmRespModel = JsonUtil.fromJson(tsmRspString, new TypeToken<TsmRespModel<ServiceChargeInfo>>() {
        });
        synchronized (this) {
            MutableLiveData<ServiceChargeInfo> liveData = infoLiveDataMap.get(key);
            // If the entry was removed while the query ran, e.g. by clear(), the result is neither
            // posted nor saved; if a newer LiveData replaced it, the result goes to that one.
            if (liveData == null) {
                return;
            }

            // On failure the stored info is posted again and the entry expires after 60,000 ms,
            // allowing a retry on a later request.
            if (tsmRespModel == null || !tsmRespModel.isSuccess()) {
                if (serviceChargeRecord != null) {
                    if (isServiceFeeValid(serviceChargeRecord.serviceChargeInfo)) {
                        liveData.postValue(serviceChargeRecord.serviceChargeInfo);
                    }
                }

                //请求错误，1分钟后移除
                mainHandler.postDelayed(
                        () -> removeCachedInfoOnError(key, liveData),
                        60 * 1000L
                );
            } else {
                ServiceChargeInfo serviceChargeInfo = tsmRespModel.getDataObj();

                // An invalid fee is neither posted nor saved. The save also runs
                // handleCheckRecords on this thread. Either way the entry expires after 300,000
                // ms.
                if (isServiceFeeValid(serviceChargeInfo)) {
                    liveData.postValue(serviceChargeInfo);
                    ServiceChargeRecordMgr.getInstance().saveServiceChargeInfo(aid, cardNumber, serviceChargeInfo);
                }

                mainHandler.postDelayed(() -> removeCachedInfo(key, liveData), 5 * 60 * 1000L);
            }
        }
    }

    /**
     * Does nothing unless getRecordFlag has created the LiveData; each call posts a new flag
     * object.
     */
    public final void postRecordFlag(String aid, String cardNumber) {
        synchronized (this) {
            String key = buildKey(aid, cardNumber);
            MutableLiveData<ServiceChargeRecordFlag> liveData = flagLiveDataMap.get(key);
            if (liveData == null) {
                return;
            }

            ServiceChargeRecordFlag recordFlag = new ServiceChargeRecordFlag();
            recordFlag.isNewRecord = ServiceChargeRecordMgr.getInstance().isNewRecord(aid, cardNumber);

            liveData.postValue(recordFlag);
        }
    }
}
