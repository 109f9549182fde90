/*
 * Provides the app-facing API: each public call packs its arguments into a BaseAidlMsg with a
 * numeric action and JSON data and hands it to the AppCenterAidlClient singleton. Download
 * listeners are wrapped once in a DownloadCallback kept in listenerCallbacks, and the first
 * registration of each listener also records a message in the resend list. init must run first; it
 * connects the client and adds a connection listener. After a disconnect that listener registers a
 * launch broadcast receiver that reconnects, and on reconnect the recorded messages are sent again
 * so replies keep reaching the same wrappers.
 */
package com.meizu.flyme.appcenter.appcentersdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.flyme.appcenter.aidl.BaseAidlMsg;
import com.meizu.flyme.appcenter.aidl.ICommonCallback;
import com.meizu.flyme.appcenter.appcentersdk.data.SdkAppItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unused")
public class AppCenterSdk {
    private final String tag = "AppCenterSdk";
    private static volatile AppCenterSdk instance;
    /**
     * One DownloadCallback per Listener, keyed by the listener's equals; the same wrapper goes
     * with every message for that listener, so an unregister call can send the wrapper that
     * registration sent.
     */
    private final HashMap<Listener, DownloadCallback> listenerCallbacks = new HashMap();
    /**
     * Set by the connection listener; together with a non-empty resend list it decides whether a
     * launch broadcast triggers a reconnect and whether onConnected resends.
     */
    private boolean disconnected = false;
    /**
     * init's guard against repeated setup for the same application context; onDestory clears it.
     */
    private boolean initialized = false;
    private Context context;
    /**
     * Messages that re-establish listener registrations after a reconnect; guarded by its own
     * monitor, not by the client's lock.
     */
    private final List<Pair<BaseAidlMsg, DownloadCallback>> mNeedReSendAction = new ArrayList<>();
    /**
     * Written into every app-id and package params object; 1 until setInstallType changes it.
     */
    private int installType = 1;

    private AppCenterSdk() {
    }

    public static AppCenterSdk getInstance() {
        if (instance == null) {
            synchronized (AppCenterSdk.class) {
                if (instance == null) {
                    instance = new AppCenterSdk();
                }
            }
        }
        return instance;
    }

    /**
     * A null list sends nothing, while an empty list is still sent. The list is serialised to a
     * JSON string and stored as a string value inside the outer object, so the receiver parses two
     * levels.
     */
    public void batchInstallApps(String pageName, List<SdkAppItem> apps) {
        if (apps == null) {
            return;
        }
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 1004;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("pageName", pageName);
        jsonObj.put("apps", JSON.toJSONString(apps));
        msg.data = jsonObj.toString();
        // Sent without a callback, so any reply is not observed.
        AppCenterAidlClient.getInstance().doAction(msg, null);
    }

    /**
     * Null or empty lists send nothing; here the names go in as a JSON array, not as a nested
     * string.
     */
    public void deleteDownloadTask(List<String> packageNames) {
        if (packageNames == null || packageNames.size() == 0) {
            return;
        }
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 8;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("packageNames", packageNames);
        msg.data = jsonObj.toString();
        AppCenterAidlClient.getInstance().doAction(msg, null);
    }

    private void addPendingAction(BaseAidlMsg msg, DownloadCallback callback) {
        synchronized (mNeedReSendAction) {
            mNeedReSendAction.add(new Pair<>(msg, callback));
        }
    }

    /**
     * On code 0 msg.data is parsed as a JSON array of SdkAppItem; any other code goes to onError
     * with the raw data, including the client's -1 reply when the store is too old. A null
     * listener ignores every reply.
     */
    public void getRecommendApps(boolean isFromMeizuPhone, String oldImei, String oldSn, final int max, long timeout, final OnGetAppsListener appsListener) {
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 1002;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("isFromMeizuPhone", isFromMeizuPhone);
        jsonObj.put("oldImei", oldImei);
        jsonObj.put("max", max);
        jsonObj.put("timeout", timeout);
        jsonObj.put("oldSn", oldSn);
        msg.data = jsonObj.toString();

        AppCenterAidlClient.getInstance().doAction(msg, new ICommonCallback.Stub() {
            @Override
            public void onCallback(BaseAidlMsg msg) throws RemoteException {
                if (appsListener != null) {
                    int responseCode = msg.code;
                    if (responseCode == 0) {
                        List<SdkAppItem> data = JSON.parseArray(msg.data, SdkAppItem.class);
                        appsListener.onSuccess(data);
                    } else {
                        appsListener.onError(responseCode, msg.data);
                    }
                }
            }
        });
    }

    /**
     * Example: appId 42 with the default installType yields an object holding appId 42 and
     * installType 1.
     */
    private String buildAppIdParams(long appId) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("appId", appId);
        jsonObj.put("installType", installType);
        return jsonObj.toString();
    }

    /**
     * requestId is left out when null or empty, so listener calls and the three-argument
     * performDownloadClick send only packageName, versionCode and installType.
     */
    private String buildPackageParams(String packageName, int versionCode, String requestId) {
        JSONObject json = new JSONObject();
        json.put("packageName", packageName);
        json.put("versionCode", versionCode);
        if (!TextUtils.isEmpty(requestId)) {
            json.put("requestId", requestId);
        }
        json.put("installType", installType);
        return json.toString();
    }

    /**
     * Repeated calls with the same application context return early; a different context connects
     * again and adds another connection listener, since only the client's disconnect clears
     * listeners.
     */
    public void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null!");
        }

        if (initialized && context.getApplicationContext().equals(this.context)) {
            return;
        }
        initialized = true;
        this.context = context.getApplicationContext();
        AppCenterAidlClient.getInstance().connect(this.context);
        AppCenterAidlClient.getInstance().addListener(new AppCenterAidlClient.OnServiceConnectedChangeListener() {
            @Override
            public void onDisconnected() {
                // disconnected starts false, so resends happen only on a reconnect and never on
                // the first connect.
                disconnected = true;
                // While disconnected, the store's launch broadcast is the trigger for connecting
                // again.
                AppCenterSdk.this.registerLaunchReceiver();
            }

            @Override
            public void onConnected() {
                // Resending runs before the flag is cleared because shouldResend needs
                // disconnected to be true.
                if (shouldResend()) {
                    resendPendingActions();
                }
                disconnected = false;
                AppCenterSdk.this.unregisterLaunchReceiver();
            }
        });
    }

    /**
     * Replaces each non-string value in place with String.valueOf, so 5 becomes "5", a null value
     * becomes "null" and a nested object becomes its JSON text; null input is returned unchanged.
     */
    private JSONObject normalizeValues(JSONObject jsonObject) {
        if (jsonObject == null) {
            return jsonObject;
        }

        Set<String> keys = jsonObject.keySet();
        if (keys == null)
            return jsonObject;

        for (String key : keys) {
            Object tObj = jsonObject.get(key);
            if (!(tObj instanceof String)) {
                jsonObject.put(key, String.valueOf(tObj));
            }
        }
        return jsonObject;
    }

    public static final String ACTION_MEIZU_APPCENTER_LAUNCH = "com.meizu.mstore.launch";
    private BroadcastReceiver launchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Reconnects only while disconnected with pending registrations; any other broadcast
            // is ignored.
            if (ACTION_MEIZU_APPCENTER_LAUNCH.equals(action) && shouldResend()) {
                if (shouldResend()) {//确保断开连接才会被唤醒
                    AppCenterAidlClient.getInstance().connect(AppCenterSdk.this.context);
                }
            }
        }
    };

    /**
     * Tracks registration so each register and unregister happens only once per change, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private boolean receiverRegistered = false;

    private void registerLaunchReceiver() {
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        IntentFilter filter = new IntentFilter(ACTION_MEIZU_APPCENTER_LAUNCH);
        context.registerReceiver(launchReceiver, filter);
    }

    private void removePendingAction(BaseAidlMsg msg, DownloadCallback callback) {
        synchronized (mNeedReSendAction) {
            // Searches from the newest entry and removes at most one entry matching the callback,
            // whatever action it was stored with.
            for (int i = mNeedReSendAction.size() - 1; i > -1; i--) {
                Pair<BaseAidlMsg, DownloadCallback> p = mNeedReSendAction.get(i);
                // Matching uses DownloadCallback.equals, which compares the wrapped listeners.
                if (p.second.equals(callback)) {
                    mNeedReSendAction.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Runs from onConnected while the client's lock is held and its service is set, so each
     * doAction sends directly. Entries stay in the list, so every later reconnect sends them
     * again.
     */
    private void resendPendingActions() {
        synchronized (mNeedReSendAction) {
            for (Pair<BaseAidlMsg, DownloadCallback> pair : mNeedReSendAction) {
                new StringBuilder().append("sendNeedReSendAction: msg : ").append(pair.first);
                AppCenterAidlClient.getInstance().doAction(pair.first, pair.second);
            }
        }
    }

    /**
     * Read under the list's monitor so the size check sees entries added from other threads.
     */
    private boolean shouldResend() {
        synchronized (mNeedReSendAction) {
            List<Pair<BaseAidlMsg, DownloadCallback>> tmp = mNeedReSendAction;
            return disconnected && tmp != null && tmp.size() > 0;
        }
    }

    private void unregisterLaunchReceiver() {
        if (receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(launchReceiver);
        }
    }

    /**
     * The client's disconnect also clears its connection listeners, so init must run again before
     * further use; the receiver, every wrapper and every pending registration are dropped.
     */
    public void onDestory() {
        AppCenterAidlClient.getInstance().disconnect();
        unregisterLaunchReceiver();
        listenerCallbacks.clear();
        mNeedReSendAction.clear();
        initialized = false;
        context = null;
    }

    /**
     * Nothing is sent for a null or empty list; unlike most calls, the data is made with
     * JSON.toJSONString on the whole object.
     */
    public void onMovedAppReceived(boolean isFromMeizuPhone, List<Pair<String, Integer>> packageVercodeList) {
        if (packageVercodeList == null || packageVercodeList.size() == 0) {
            return;
        }

        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 1005;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("isFromMeizuPhone", isFromMeizuPhone);
        jsonObj.put("packageInfos", packageVercodeList);
        msg.data = JSON.toJSONString(jsonObj);
        AppCenterAidlClient.getInstance().doAction(msg, null);
    }

    /**
     * Same format as batchInstallApps with another action; an empty list is still sent.
     */
    public void onRecommendAppExposure(String pageName, List<SdkAppItem> list) {
        if (list == null) {
            return;
        }
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 1003;
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("pageName", pageName);
        jsonObj.put("apps", JSON.toJSONString(list));
        msg.data = jsonObj.toString();
        AppCenterAidlClient.getInstance().doAction(msg, null);
    }

    /**
     * Delegates with a null requestId, which buildPackageParams leaves out.
     */
    public void performDownloadClick(String packageName, int versionCode, final Listener listener) {
        performDownloadClick(packageName, versionCode, null, listener);
    }

    /**
     * A listener seen for the first time gets a wrapper and a resend entry with action 9001, whose
     * success replies DownloadCallback drops because the action is above 9000. A known listener
     * reuses its wrapper without a new entry, and a null listener sends the request with a null
     * callback.
     */
    public void performDownloadClickByAppId(long appId, final Listener listener) {
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 8002;
        msg.data = buildAppIdParams(appId);

        if (listener != null && !listenerCallbacks.containsKey(listener)) {
            listenerCallbacks.put(listener, new DownloadCallback(listener));
            BaseAidlMsg pendingmsg = new BaseAidlMsg();
            pendingmsg.action = 9001;
            pendingmsg.data = buildAppIdParams(appId);
            addPendingAction(pendingmsg, listenerCallbacks.get(listener));
        }
        AppCenterAidlClient.getInstance().doAction(msg, listenerCallbacks.get(listener));
    }

    /**
     * A repeat call with the same listener sends again but adds no second resend entry.
     */
    public void registerGlobalListener(Listener listener) {
        if (listener == null) {
            return;
        }

        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 5;
        if (!listenerCallbacks.containsKey(listener)) {
            listenerCallbacks.put(listener, new DownloadCallback(listener));
            addPendingAction(msg, listenerCallbacks.get(listener));
        }
        AppCenterAidlClient.getInstance().doAction(msg, listenerCallbacks.get(listener));
    }

    /**
     * Only the first registration per listener is recorded for resend; later calls with the same
     * listener, even for other packages, are sent but not recorded.
     */
    public void registerListener(String packageName, int versionCode, Listener listener) {
        if (listener == null) {
            return;
        }

        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 3;
        msg.data = buildPackageParams(packageName, versionCode, null);
        if (!listenerCallbacks.containsKey(listener)) {
            listenerCallbacks.put(listener, new DownloadCallback(listener));
            addPendingAction(msg, listenerCallbacks.get(listener));
        }
        AppCenterAidlClient.getInstance().doAction(msg, listenerCallbacks.get(listener));
    }

    public void statistics(String actionName, String uri, JSONObject userObj) {
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 7;
        JSONObject object = new JSONObject();
        object.put("actionName", actionName);
        object.put("pageName", uri);
        // The user properties are made all-string by normalizeValues and then nested as a JSON
        // string under properties.
        object.put("properties", JSON.toJSONString(normalizeValues(userObj)));

        msg.data = JSON.toJSONString(object);
        AppCenterAidlClient.getInstance().doAction(msg, null);
    }

    public void unRegisterGlobalListener(Listener listener) {
        if (listener == null) {
            return;
        }

        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 6;
        // Unknown listeners are ignored and nothing is sent.
        if (!listenerCallbacks.containsKey(listener)) {
            return;
        }

        AppCenterAidlClient.getInstance().doAction(msg, listenerCallbacks.get(listener));
        // Removal follows the send so the wrapper is still in the map for the message; one resend
        // entry matching the listener goes, whatever its action.
        removePendingAction(msg, listenerCallbacks.get(listener));
        listenerCallbacks.remove(listener);
    }

    public void unRegisterListener(String packageName, int versionCode, Listener listener) {
        if (listener == null) {
            return;
        }

        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 4;
        msg.data = buildPackageParams(packageName, versionCode, null);
        if (!listenerCallbacks.containsKey(listener)) {
            return;
        }

        // Same order as unRegisterGlobalListener: send with the existing wrapper, then drop one
        // resend entry and the wrapper.
        AppCenterAidlClient.getInstance().doAction(msg, listenerCallbacks.get(listener));
        removePendingAction(msg, listenerCallbacks.get(listener));
        listenerCallbacks.remove(listener);
    }

    /**
     * For a new listener the resend entry is a registration (action 3) for the same package,
     * version and requestId, so a reconnect sends that registration again rather than this
     * download request.
     */
    public void performDownloadClick(String packageName, int versionCode, String requestId, final Listener listener) {
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.action = 1;
        msg.data = buildPackageParams(packageName, versionCode, requestId);

        if (listener != null && !listenerCallbacks.containsKey(listener)) {
            listenerCallbacks.put(listener, new DownloadCallback(listener));
            BaseAidlMsg pendingmsg = new BaseAidlMsg();
            pendingmsg.action = 3;
            pendingmsg.data = buildPackageParams(packageName, versionCode, requestId);
            addPendingAction(pendingmsg, listenerCallbacks.get(listener));
        }
        AppCenterAidlClient.getInstance().doAction(msg, listenerCallbacks.get(listener));
    }

    /**
     * 回调包装类
     */
    public static class DownloadCallback extends ICommonCallback.Stub {
        private Listener listener;

        public DownloadCallback(Listener listener) {
            this.listener = listener;
        }

        /**
         * Success with an action above 9000 is dropped. Other successes unwrap msg.data: its code
         * field (0 when missing) becomes the listener's code, and code and mstore_data are removed
         * from the rest. Failures pass msg.code and msg.data through. Example: code 0, action 3
         * and data holding code 2 and a field x call the listener with 2 and an object holding
         * only x.
         */
        public void onCallback(BaseAidlMsg msg) throws RemoteException {
            if (msg.code == 0 && msg.action > 9000) {
                return;
            } else if (msg.code == 0) {
                JSONObject jsonObject = JSON.parseObject(msg.data);
                int code = jsonObject.getIntValue("code");
                jsonObject.remove("code");
                if (jsonObject.containsKey("mstore_data")) {
                    jsonObject.remove("mstore_data");
                }
                if (this.listener != null) {
                    this.listener.onCallback(code, jsonObject.toString());
                }
            } else {
                if (this.listener != null) {
                    this.listener.onCallback(msg.code, msg.data);
                }
            }
        }

        /**
         * Two wrappers are equal when their listeners are equal, which removePendingAction relies
         * on; hashCode follows the same rule.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                DownloadCallback that = (DownloadCallback) o;
                return this.listener != null ? this.listener.equals(that.listener) : that.listener == null;
            } else {
                return false;
            }
        }

        public int hashCode() {
            return this.listener != null ? this.listener.hashCode() : 0;
        }
    }

    public int getInstallType() {
        return installType;
    }

    /**
     * 设置下载类型,设置后对所有的下载都有效
     *
     * @param installType 安装类型
     */
    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public interface Listener {
        /**
         * 回调
         *
         * @param code 结果码
         * @param data 数据
         */
        void onCallback(int code, String data);
    }

    /**
     * Receives getRecommendApps results: the parsed list on code 0, otherwise the code and the raw
     * data string.
     */
    public interface OnGetAppsListener {
        void onSuccess(List<SdkAppItem> list);

        void onError(int errorCode, String errorMsg);
    }
}
