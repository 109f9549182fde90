/*
 * Keeps each bus card's balance, number, status and activation status in step with the paired
 * watch. One background HandlerThread runs runSyncTask. When needsReload is set, that task first
 * rebuilds the queues from the stored bus cards. It then takes the card with the earliest deadline
 * from activeSyncs and sends it to the first watch node with a session id, up to three times, 3000
 * ms apart. Replies reach onCardInfoResponse, which accepts only a matching aid and session,
 * writes changed fields to the card table and posts the card to weakly held per-card LiveData. The
 * three queues move cards under the activeSyncs monitor, and nothing is scheduled until start4 has
 * run.
 */
package com.meizu.wear.sync;

import android.content.ContentValues;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.protobuf.Any;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.CardSyncService;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.BaseResponseParser;
import com.meizu.mznfcpay.message.response.GetBusCardInfoResult;
import com.meizu.wear.meizupay.DataProto$GetBusCardInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 专门负责同步公交卡卡Info
 */
public class BusCardInfoSyncMgr {
    // 正在同步的卡，按截止时间排序
    public static final LinkedList<SyncParams> activeSyncs = new LinkedList<>();
    // 已回复或重试次数用尽的卡
    public static final LinkedList<SyncParams> idleSyncs = new LinkedList<>();
    // 暂停同步、等待重新入队的卡
    public static final LinkedList<SyncParams> pendingSyncs = new LinkedList<>();
    /**
     * Created by start4 and quit by stop; while syncHandler is null, postSyncTask posts nothing.
     */
    public static HandlerThread syncThread;
    public static Handler syncHandler;
    /**
     * Built on syncHandler, so onChange runs on the sync thread; any change to the card table
     * marks a reload and asks for an immediate run.
     */
    public static ContentObserver cardObserver;
    /**
     * Set by card table changes, start4, handlePdu and requestImmediateSync. runSyncTask clears it
     * before reconcileSyncQueue, so a change that arrives during a reload sets it again and is
     * handled on the next run.
     */
    public static volatile boolean needsReload = false;

    /**
     * Guards syncThread, syncHandler and cardObserver; the three queues are guarded by the
     * activeSyncs monitor instead.
     */
    public static final Object lock = new Object();

    /**
     * One shared instance, so removeCallbacks in postSyncTask and stop can find and cancel the
     * earlier post.
     */
    public static final Runnable syncRunnable = BusCardInfoSyncMgr::runSyncTask;

    /**
     * Values are weak, so an entry lasts only while a caller keeps the LiveData from
     * getCardLiveData reachable; postCardUpdate and pruneLiveData remove stale entries. Guarded by
     * its own monitor.
     */
    public static final Map<String, WeakReference<MutableLiveData<BusCardItem>>> liveDataByAid
            = new HashMap<>();

    public static final CardDaoImpl cardDao = new CardDaoImpl(MeizuPayApp.get());

    /**
     * Sets needsReload before the first run so the queue is built from the card table. A second
     * call while the thread exists skips setup and only schedules another immediate run.
     */
    public static void start4() {
        needsReload = true;
        synchronized (lock) {
            if (syncThread == null) {
                syncThread = new HandlerThread("check_sync_bus_cards");
                syncThread.start();
                syncHandler = new Handler(syncThread.getLooper());
                cardObserver = new ContentObserver(syncHandler) {
                    @Override
                    public void onChange(boolean selfChange) {
                        super.onChange(selfChange);
                        needsReload = true;
                        // 标记需要重新加载卡列表并立即同步
                        postSyncTask(0);
                    }
                };
                // Passing true also reports changes to URIs under CARD_URI.
                MeizuPayApp.get().getContentResolver().registerContentObserver(Provider.CARD_URI,
                        true, cardObserver);
            }
        }
        // 首次直接进行同步
        postSyncTask(0);
    }

    /**
     * Unregisters the observer, cancels the queued run and quits the looper, then empties
     * activeSyncs and idleSyncs. pendingSyncs is not cleared, so cards paused through requeueCard
     * stay paused after a later start4.
     */
    public static void stop() {
        synchronized (lock) {
            if (syncThread != null) {
                MeizuPayApp.get().getContentResolver().unregisterContentObserver(cardObserver);
                syncHandler.removeCallbacks(syncRunnable);
                syncHandler = null;
                syncThread.quit();
                syncThread = null;
            }
        }
        synchronized (activeSyncs) {
            activeSyncs.clear();
            idleSyncs.clear();
        }
    }

    /**
     * 重置指定卡的同步会话并将其移入活跃队列，立即触发同步
     */
    public static void markCardSynced(String cardAid) {
        // Searches activeSyncs first, then idleSyncs; a card found in idleSyncs is moved to the
        // tail of activeSyncs. A card that is only pending, or unknown, is left alone, but a run
        // is still posted.
        synchronized (activeSyncs) {
            SyncParams params = null;
            // 如果有活跃的请求对象，就标记它为截止请求时间点恰好到现在
            for (SyncParams p : activeSyncs) {
                if (TextUtils.equals(p.aid, cardAid)) {
                    params = p;
                    break;
                }
            }
            if (params == null) {
                for (int i = 0; i < idleSyncs.size(); i++) {
                    SyncParams p = idleSyncs.get(i);
                    if (TextUtils.equals(p.aid, cardAid)) {
                        // 把空闲状态的元素转化为活跃状态
                        idleSyncs.remove(i);
                        activeSyncs.add(p);
                        params = p;
                        break;
                    }
                }
            }
            if (params != null) {
                // refreshSession zeroes lastAttemptMillis, so the deadline becomes 3000 ms after
                // the epoch. sortByDeadline then moves the card ahead of every card with a real
                // timestamp, and it becomes the next one sent.
                SyncParams.refreshSession(params);
                // 任务排序
                sortByDeadline(params);
            }
        }
        postSyncTask(0);
    }

    /**
     * 收到回复时清除对应卡的 sessionId，aid 与 sessionId 都匹配时返回 true
     */
    public static boolean completeSession(String aid, String sessionId) {
        // Only the first activeSyncs entry with this aid is checked, and cards in idleSyncs never
        // match. Once the session is cleared, the next due run finds the card exhausted and moves
        // it to idleSyncs instead of sending again.
        synchronized (activeSyncs) {
            for (SyncParams p : activeSyncs) {
                if (TextUtils.equals(aid, p.aid)) {
                    if (TextUtils.equals(sessionId, p.sessionId)) {
                        SyncParams.clearSession(p);
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Acts only on a card with no session and fewer than three attempts. assignSessionIfIdle
     * leaves attempts unchanged, so the card keeps its remaining tries. For example, a card that
     * replied after one attempt has attempts 1 and no session: it gets a new session and at most
     * two more requests.
     */
    public static void activateWaitingCard(String cardAid) {
        boolean hasNewActive = false;
        synchronized (activeSyncs) {
            // 仍在活跃队列中的卡直接重新分配会话，保留原截止时间
            for (SyncParams p : activeSyncs) {
                if (TextUtils.equals(p.aid, cardAid)) {
                    hasNewActive = SyncParams.assignSessionIfIdle(p);
                    break;
                }
            }
            // 先将此卡的状态置为可请求的激活状态，从idle移动到active的队尾
            for (int i = 0; !hasNewActive && i < idleSyncs.size(); i++) {
                SyncParams p = idleSyncs.get(i);
                if (TextUtils.equals(p.aid, cardAid)) {
                    if (SyncParams.assignSessionIfIdle(p)) {
                        idleSyncs.remove(i);
                        activeSyncs.add(p);
                        hasNewActive = true;
                    }
                    break;
                }
            }
        }
        // No run is posted when nothing changed, so a card that already has a request out is not
        // sent again early.
        if (hasNewActive) {
            postSyncTask(0);
        }
    }

    /**
     * 处理来自手表的规定的sync的path数据
     */
    public static void handlePdu(PduProtos$Pdu pdu) {
        // The two switches are independent. /wear/addBusCard matches both, so it reloads the queue
        // and starts the card sync service; recharge and top-up only reload, and shift and removal
        // only start the service. Any other path is ignored.
        String path = pdu.getPath();
        switch (path) {
            case "/wear/addBusCard":
            case "/wear/rechargeBusCard":
            case "/wear/compTopup":
                needsReload = true;
                postSyncTask(0);
                break;
        }
        switch (path) {
            // 卡片增删或迁移后触发卡片同步服务
            case "/wear/addBusCard":
            case "/wear/shiftInBusCard":
            case "/wear/shiftOutBusCard":
            case "/wear/removeBusCard":
                CardSyncService.startSyncIfNeeded(MeizuPayApp.get());
                break;
        }
    }

    /**
     * Compares against the value last set on the cached LiveData, not the database. With no live
     * holder or no value yet it reports a change, so the caller pushes the card.
     */
    public static boolean isCardChanged(BusCardItem card) {
        synchronized (liveDataByAid) {
            // 获取该卡的 LiveData
            WeakReference<MutableLiveData<BusCardItem>> liveData =
                    liveDataByAid.get(card.getCardAid());
            MutableLiveData<BusCardItem> oldData = null;
            if (liveData != null) {
                oldData = liveData.get();
            }
            BusCardItem newData = null;
            if (oldData != null) {
                newData = oldData.getValue();
            }
            // 如果 LiveData 不存在或没有旧数据，也算是发生了变化
            if (newData == null) {
                return true;
            }
            // 比较关键字段是否发生了变化
            return card.getCardBalance() != newData.getCardBalance()
                    || !TextUtils.equals(card.getCardNumber(), newData.getCardNumber())
                    || card.getCardStatus() != newData.getCardStatus()
                    || card.getActivateStatus() != newData.getActivateStatus();
        }
    }

    /**
     * Replaces any queued run instead of adding one, so the latest delay wins. A postSyncTask(0)
     * during a 3000 ms wait runs at once, and a later longer delay pushes back an earlier shorter
     * one.
     */
    public static void postSyncTask(long delayMillis) {
        synchronized (lock) {
            if (syncHandler != null) {
                syncHandler.removeCallbacks(syncRunnable);
                syncHandler.postDelayed(syncRunnable, delayMillis);
            }
        }
    }

    /**
     * needsReload makes the next run rebuild the queues from the card table before it sends
     * anything.
     */
    public static void requestImmediateSync() {
        needsReload = true;
        synchronized (activeSyncs) {
            postSyncTask(0);
        }
    }

    /**
     * isPendingTask 为 true 时把卡从等待队列移入空闲队列，否则把卡移入等待队列
     */
    public static void requeueCard(String aid, boolean isPendingTask) {
        // With isPendingTask true the card goes from pendingSyncs to idleSyncs, not to
        // activeSyncs. It is sent again only after a reload moves idle cards back, or after
        // markCardSynced or activateWaitingCard.
        synchronized (activeSyncs) {
            SyncParams params = null;
            if (isPendingTask) {
                // 如果是从等待队列中找到的元素，就放进空闲队列，让他后面发起请求
                for (int i = 0; i < pendingSyncs.size(); i++) {
                    SyncParams p = pendingSyncs.get(i);
                    if (TextUtils.equals(p.aid, aid)) {
                        params = p;
                        pendingSyncs.remove(i);
                        break;
                    }
                }
                // An aid that is not in pendingSyncs returns without posting a run.
                if (params == null) {
                    return;
                }
                idleSyncs.add(params);
            } else {
                // 从活跃或空闲队列中取出此卡
                for (int i = 0; i < activeSyncs.size(); i++) {
                    params = activeSyncs.get(i);
                    if (TextUtils.equals(params.aid, aid)) {
                        // 移除活跃队列中的元素
                        activeSyncs.remove(i);
                        break;
                    }
                    params = null;
                }
                if (params == null) {
                    // 从空闲队列中找到此aid的元素
                    for (int i = 0; i < idleSyncs.size(); i++) {
                        params = idleSyncs.get(i);
                        if (TextUtils.equals(params.aid, aid)) {
                            idleSyncs.remove(i);
                            break;
                        }
                        params = null;
                    }
                }
                // If the aid is already pending, the entry just taken out of activeSyncs or
                // idleSyncs is dropped and the pending one is kept, so the aid appears once.
                for (SyncParams p : pendingSyncs) {
                    if (TextUtils.equals(p.aid, aid)) {
                        return;
                    }
                }
                if (params == null) {
                    // An unknown aid still gets a fresh entry with zero attempts and zero
                    // lastAttemptMillis.
                    params = new SyncParams();
                    params.aid = aid;
                }
                // 清除会话后放进等待队列
                params.sessionId = null;
                pendingSyncs.add(params);
            }
        }
        postSyncTask(0);
    }

    public static void requestCardInfo(String aid, String sessionId) {
        // runSyncTask passes a null aid when the head is not due, and a null session when the head
        // is exhausted; this check keeps both cases from sending anything.
        if (TextUtils.isEmpty(aid) || TextUtils.isEmpty(sessionId)) {
            return;
        }
        // The request goes out asynchronously after the node lookup. If no watch node is found or
        // the lookup fails, nothing is sent, but the attempt has already been counted.
        findWatchNode((node) -> {
            sendCardInfoRequest(sessionId, aid, node);
        });
    }

    public interface IGetNode {
        void onNodeReady(Node node);
    }


    /**
     * Chains on the future from getNodesByType. The first node is passed on; an empty or null list
     * yields null and no callback; exceptionally swallows any failure, so the caller is never
     * told.
     */
    public static void findWatchNode(IGetNode onSuccess) {
        MWear.createNodeClient(MeizuPayApp.get()).getNodesByType(NodeProtos$NodeType.WATCH)
        .thenApply(BusCardInfoSyncMgr::firstNode)  // 从结果中取第一个节点
        .thenAccept(node -> deliverNode(onSuccess, node)) // 有结果才回调
        .exceptionally(BusCardInfoSyncMgr::swallowError);
    }

    /**
     * The session id travels as the session_id header; onCardInfoResponse reads session_id from
     * the reply's header map to match the request.
     */
    public static void sendCardInfoRequest(String sessionId, String aid, Node node) {
        Map<String, String> requestParam = new HashMap<>();
        requestParam.put("session_id", sessionId);
        MWear.createMessageClient(MeizuPayApp.get()).sendProtoMessageWithHeaders(node.getId(),
                "/wear/getBusCardInfo",
                requestParam,
                DataProto$GetBusCardInfo.Response.newBuilder().setAid(aid).build());
    }

    public static Node firstNode(List<Node> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return null;
        }
        return nodes.get(0);
    }

    /**
     * Runs on the sync thread and handles at most one card per pass: the head of activeSyncs,
     * which has the earliest deadline. If that card is not due yet, nothing is sent and the task
     * is posted again for the time left.
     */
    public static void runSyncTask() {
        String newRequestAid = null;
        String sessionId = null;
        long timeLength = 0;
        if (needsReload) {
            needsReload = false;
            reconcileSyncQueue();
        }
        synchronized (activeSyncs) {
            if (activeSyncs.isEmpty()) {
                return;
            }
            SyncParams params = activeSyncs.getFirst();
            timeLength = SyncParams.remainingMillis(params);
            // 到期后：没有会话或重试次数用尽的卡移入空闲队列，否则记录一次尝试并重新排序
            if (timeLength <= 0) {
                newRequestAid = params.aid;
                // A card whose request already got a reply has no session, and one sent three
                // times has attempts 3. Either goes to idleSyncs, and because sessionId stays
                // null, requestCardInfo sends nothing.
                if (SyncParams.isExhausted(params)) {
                    activeSyncs.removeFirst();
                    idleSyncs.add(params);
                    // With no active card left the task is not posted again; only a later
                    // postSyncTask restarts the loop.
                    if (activeSyncs.isEmpty()) {
                        return;
                    }
                } else {
                    // markAttempt moves the deadline to now plus 3000 ms, so the card drops behind
                    // cards due sooner and is sent again 3 s later unless a reply clears its
                    // session.
                    SyncParams.markAttempt(params);
                    sortByDeadline(params);
                    sessionId = params.sessionId;
                }

                // Delay until the new head is due. A card with lastAttemptMillis 0 gives a large
                // negative value, which is clamped to 0 below.
                timeLength = SyncParams.remainingMillis(activeSyncs.getFirst());
                // 如果剩余时间小于0，就重置为0
                if (timeLength < 0) {
                    timeLength = 0;
                }
            }
        }
        // Sent outside the monitor; both values are null when the head was not due.
        requestCardInfo(newRequestAid, sessionId);
        postSyncTask(timeLength);
    }

    /**
     * An aid with no stored card does nothing.
     */
    public static void postCardUpdateByAid(String cardAid) {
        BusCardItem card = (BusCardItem) CardStore.getCardByAid(cardAid);
        if (card == null) {
            return;
        }
        postCardUpdate(card);
    }

    /**
     * 在有了BusCardInfo的新值后调用
     */
    public static void postCardUpdate(BusCardItem busCard) {
        // Only aids with a live LiveData receive the card; an absent or collected holder removes
        // the map entry and drops the update. postValue hands the value to the main thread, so
        // this can be called from the sync thread.
        synchronized (liveDataByAid) {
            String cardAid = busCard.getCardAid();
            WeakReference<MutableLiveData<BusCardItem>> liveData = liveDataByAid.get(cardAid);
            MutableLiveData<BusCardItem> data = null;
            if (liveData != null) {
                data = liveData.get();
            }
            if (data == null) {
                liveDataByAid.remove(cardAid);
                return;
            }
            data.postValue(busCard);
        }
    }

    /**
     * The Any payload unpacks to a GetBusCardInfo Request, whose data parses into a
     * GetBusCardInfoResult; a missing piece at any step ends processing.
     */
    public static void onCardInfoResponse(Any commandData, Map<String, String> params) {
        // 获取返回的数据
        DataProto$GetBusCardInfo.Request request =
                (DataProto$GetBusCardInfo.Request) AnyUtils.unpack(commandData);
        BaseResponse response = null;
        GetBusCardInfoResult newInfo = null;
        if (request != null) {
            response = BaseResponseParser.parseProtoResponse(request.getData());
        }
        if (response != null) {
            newInfo = (GetBusCardInfoResult) response.getData();
        }
        if (newInfo == null) {
            return;
        }
        // A reply without a session_id header is dropped before completeSession, so it cannot
        // clear an outstanding request.
        String requestId = params.getOrDefault("session_id", "");
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // 校验回复的 sessionId 与当前请求一致，并清除会话
        if (!completeSession(newInfo.aid, requestId)) {
            // 如果根据aid和sessionId找不到，就表明这是过期的回复，直接忽略
            return;
        }
        BusCardItem card = (BusCardItem) CardStore.getCardByAid(newInfo.aid);
        if (card == null) {
            return;
        }
        // activateWaitingCard acts only if this aid sits in activeSyncs or idleSyncs with no
        // session and fewer than three attempts.
        if (TextUtils.isEmpty(newInfo.cardNumber)) {
            // 卡号为空时重新激活此卡的同步
            activateWaitingCard(newInfo.aid);
        }
        // 如果没有更新就不给前端传递， 否则就更新并且给到外部LiveData
        if (card.getCardBalance() == newInfo.cardBalance
            && TextUtils.equals(card.getCardNumber(), newInfo.cardNumber)
            && card.getCardStatus() == newInfo.cardStatus
            && card.getActivateStatus() == newInfo.activateStatus
        ) {
            // 但是要刷新内存中的最新缓存，与新接口的返回保持一致
            if (isCardChanged(card)) {
                postCardUpdate(card);
            }
            return;
        }
        // The reply's statuses are used unless the card is in one of the states checked below.
        int newCardStatus = newInfo.cardStatus;
        int newActivateStatus = newInfo.activateStatus;
        // 中间状态更新时只允许更新数字，不允许更新状态
        if (card.getCardStatus() == 10
                || card.getActivateStatus() == 8
                || card.getActivateStatus() == 9) {
            // 只更新余额和卡号
            if (card.getCardBalance() != newInfo.cardBalance
                    || !TextUtils.equals(card.getCardNumber(), newInfo.cardNumber)) {
                // For example, a card with status 10 and a reply with a new balance gets the new
                // balance and number but keeps status 10 and its old activate status. A reply that
                // differs only in status is ignored.
                newCardStatus = card.getCardStatus();
                newActivateStatus = card.getActivateStatus();
            } else {
                // 其他的比如卡数字没有变化的时候就直接返回
                return;
            }
        }
        // The in-memory card is changed first, so the same object is written to the table and
        // posted to LiveData.
        card.setCardBalance(newInfo.cardBalance);
        card.setCardNumber(newInfo.cardNumber);
        card.setCardStatus(newCardStatus);
        card.setActivateStatus(newActivateStatus);
        ContentValues value = new ContentValues();
        value.put("card_balance", card.getCardBalance());
        value.put("card_number", card.getCardNumber());
        value.put("card_status", card.getCardStatus());
        value.put("card_activate_status", card.getActivateStatus());
        // Only these four columns are written, keyed by the card's aid.
        cardDao.updateCardByAid(card.getCardAid(), value);
        postCardUpdate(card);
    }

    /**
     * Returns the existing LiveData for the aid, or creates and registers a new one. The map holds
     * it weakly, so the caller must keep the returned object referenced or updates stop reaching
     * it.
     */
    public static LiveData<BusCardItem> getCardLiveData(String cardAid) {
        synchronized (liveDataByAid) {
            WeakReference<MutableLiveData<BusCardItem>> liveData =
                    liveDataByAid.get(cardAid);
            MutableLiveData<BusCardItem> data = null;
            if (liveData != null) {
                data = liveData.get();
            }
            if (data == null) {
                data = new MutableLiveData<>();
                liveDataByAid.put(cardAid, new WeakReference<>(data));
            }
            return data;
        }
    }

    /**
     * Retry state for one card. The deadline is lastAttemptMillis plus timeoutMillis; a non-empty
     * sessionId means a request is outstanding; attempts counts sends since the last
     * refreshSession.
     */
    public static class SyncParams {
        public String aid;
        public String sessionId;
        public long lastAttemptMillis = 0;
        /**
         * Gap between sends for one card, and also the deadline of a card that was never sent.
         */
        public long timeoutMillis = 3000;
        public int attempts = 0;

        private SyncParams() {
        }

        /**
         * Hex string of the hash of the aid and the current millisecond; completeSession matches
         * replies against it.
         */
        public static String generateSessionId(SyncParams self) {
            return Integer.toHexString(Objects.hash(self.aid, System.currentTimeMillis()));
        }

        /**
         * Negative once the deadline has passed; for a card never sent it is 3000 minus the
         * current epoch time.
         */
        public static long remainingMillis(SyncParams p) {
            return p.timeoutMillis + p.lastAttemptMillis - System.currentTimeMillis();
        }

        /**
         * Strictly earlier, so equal deadlines do not count as earlier and sortByDeadline keeps
         * the moved card behind its ties.
         */
        public static boolean isEarlierThan(SyncParams self, SyncParams b) {
            return self.timeoutMillis + self.lastAttemptMillis
                    < b.timeoutMillis + b.lastAttemptMillis;
        }

        public static boolean isExhausted(SyncParams p) {
            if (TextUtils.isEmpty(p.sessionId)) {
                return true;
            }
            return p.attempts >= 3;
        }

        public static void markAttempt(SyncParams p) {
            p.lastAttemptMillis = System.currentTimeMillis();
            p.attempts++;
        }

        /**
         * Starts a new round. It keeps an unfinished session so a late reply to it still matches,
         * replaces a session whose three tries are spent, creates one if none exists, and makes
         * the card due at once.
         */
        public static void refreshSession(SyncParams p) {
            if (!TextUtils.isEmpty(p.sessionId) && p.attempts >= 3) {
                p.sessionId = null;
            }
            if (TextUtils.isEmpty(p.sessionId)) {
                p.sessionId = generateSessionId(p);
            }
            p.attempts = 0;
            p.lastAttemptMillis = 0;
        }

        /**
         * Unlike refreshSession, this leaves attempts and lastAttemptMillis as they are.
         */
        public static boolean assignSessionIfIdle(SyncParams p) {
            if (p.attempts >= 3) {
                // 请求中或者已经请求次数超过一轮时
                return false;
            }
            if (!TextUtils.isEmpty(p.sessionId)) {
                // 如果sessionId已经不为空，代表在请求中
                return false;
            }
            p.sessionId = generateSessionId(p);
            return true;
        }

        public static void clearSession(SyncParams p) {
            p.sessionId = null;
        }

    }

    /**
     * Loads the bus cards with getCards2(1) outside the monitor. Idle cards return to activeSyncs,
     * deleted cards are dropped, and new cards that are not pending go to the front. Every active
     * card then gets a fresh round through refreshSession, which makes all deadlines equal at 3000
     * ms, so runSyncTask works from the head in list order.
     */
    public static void reconcileSyncQueue() {
        // 获取全部公交卡
        ArrayList<BaseCardItem> sortedCards = CardStore.getCards2(1);
        // 清理不再需要的 LiveData
        pruneLiveData(sortedCards);
        synchronized (activeSyncs) {
            // A null or empty card list drops all active and idle entries; pendingSyncs is left
            // untouched.
            if (sortedCards == null || sortedCards.isEmpty()) {
                activeSyncs.clear();
                idleSyncs.clear();
                return;
            }
            // 把空闲队列的卡全部移回活跃队列
            activeSyncs.addAll(idleSyncs);
            idleSyncs.clear();
            // 移除已经不存在的卡
            for (int i = 0; i < activeSyncs.size(); ) {
                boolean found = false;
                for (BaseCardItem busCard : sortedCards) {
                    SyncParams p = activeSyncs.get(i);
                    String aid = p.aid;
                    if (TextUtils.equals(busCard.getCardAid(), aid)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    activeSyncs.remove(i);
                } else {
                    i++;
                }
            }
            for (BaseCardItem card : sortedCards) {
                SyncParams found = null;
                // 已经在活跃队列中的卡，就继续找下一个
                for (int i = 0; i < activeSyncs.size(); i++) {
                    SyncParams value = activeSyncs.get(i);
                    if (TextUtils.equals(card.getCardAid(), value.aid)) {
                        found = value;
                        break;
                    }
                }
                if (found != null) {
                    continue;
                }
                String newCardAid = card.getCardAid();
                // 已在等待队列中的卡不再添加
                boolean exist = false;
                for (SyncParams p : pendingSyncs) {
                    if (TextUtils.equals(p.aid, newCardAid)) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    continue;
                }
                SyncParams newSync = new SyncParams();
                newSync.aid = newCardAid;
                // 尽快的同步一次刚刚扫到的卡
                activeSyncs.addFirst(newSync);
            }
            // 为活跃队列中的卡重置会话
            for (SyncParams p : activeSyncs) {
                SyncParams.refreshSession(p);
            }
        }
    }

    /**
     * Two passes under the map's monitor: first drop aids no longer in the card list (all of them
     * for a null or empty list), then drop entries whose LiveData has been collected.
     */
    public static void pruneLiveData(List<BaseCardItem> cards) {
        synchronized (liveDataByAid) {
            // 移除不在卡列表中的 aid
            if (cards == null || cards.isEmpty()) {
                liveDataByAid.clear();
            } else {
                // Keys are collected first because removing from the map while iterating keySet
                // would throw ConcurrentModificationException.
                ArrayList<String> keysToRemove = new ArrayList<>();
                for (String key : liveDataByAid.keySet()) {
                    boolean found = false;
                    for (BaseCardItem card : cards) {
                        if (TextUtils.equals(card.getCardAid(), key)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        keysToRemove.add(key);
                    }
                }
                for (String key : keysToRemove) {
                    liveDataByAid.remove(key);
                }
            }
            if (!liveDataByAid.isEmpty()) {
                Iterator<Map.Entry<String, WeakReference<MutableLiveData<BusCardItem>>>> iterator =
                        liveDataByAid.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, WeakReference<MutableLiveData<BusCardItem>>> entry =
                            iterator.next();
                    WeakReference<MutableLiveData<BusCardItem>> value = entry.getValue();
                    MutableLiveData<BusCardItem> liveData = null;
                    if (value != null) {
                        liveData = value.get();
                    }
                    if (liveData == null) {
                        // LiveData 已被回收，移除映射
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Moves one entry to its place, assuming the rest of activeSyncs is already in deadline order.
     * The entry must be in activeSyncs, and the caller must hold its monitor. For example,
     * deadlines [5, 7, 9] with the head changed to 8: the head moves past 7 and stops before 9,
     * giving [7, 8, 9].
     */
    public static void sortByDeadline(SyncParams param) {
        int i = activeSyncs.indexOf(param);
        int newIndex;
        if (i == 0 || !SyncParams.isEarlierThan(param, activeSyncs.get(i - 1))) {
            // 截止时间不早于前一个元素时，向后移动到第一个截止时间更晚的元素之前
            newIndex = i;
            for (int j = i + 1; j < activeSyncs.size(); j++) {
                if (SyncParams.isEarlierThan(param, activeSyncs.get(j))) {
                    break;  // 停止移动
                }
                newIndex++;
            }
        } else {
            // 截止时间早于前一个元素时，向前移动
            newIndex = i - 1;  // 初始插入位置为上一个位置
            // For example, [2, 4, 6, 1] with the last entry at index 3: 1 is earlier than 6, 4 and
            // 2, so newIndex falls to 0 and the list becomes [1, 2, 4, 6].
            for (int j = i - 2; j >= 0; j--) {
                if (SyncParams.isEarlierThan(param, activeSyncs.get(j))) {
                    newIndex--;
                } else {
                    break;
                }
            }
        }
        // remove(i) followed by add(newIndex) is correct in both directions, because newIndex
        // counts positions in the list without the moved entry.
        if (newIndex != i) {
            activeSyncs.remove(i);
            activeSyncs.add(newIndex, param);
        }
    }

    /**
     * A null node, which firstNode returns for an empty list, is dropped without a callback.
     */
    public static void deliverNode(IGetNode getNode, Node node) {
        if (node != null) {
            getNode.onNodeReady(node);
        }
    }

    /**
     * Used with exceptionally; returning null ends the chain without reporting the failure.
     */
    public static Void swallowError(Throwable e) {
        return null;
    }
}
