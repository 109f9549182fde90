/*
 * Single entry point for watch commands. It owns at most one Connection, queues Senders until that
 * connection reports a usable status, and publishes each accepted status through LiveData. send
 * either runs a sender at once when CONNECTED or queues it and, unless already CONNECTING, calls
 * connect. The Connection later calls back into onConnectionStatusChanged, which stores the status
 * and flushes the queue. All of these state changes happen under the instance lock. Static helpers
 * store the last device info as JSON in shared preferences and copy it into request headers.
 */
package com.meizu.wear.meizupay.remote;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;
import com.meizu.wear.meizupay.remote.mlink.MLinkConnectionCreator;
import com.meizu.wear.meizupay.remote.mlink.MLinkSenderCreator;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 作为与手表交互的API入口，内部对连接进行管理。
 */
public final class RemoteManager {

    /**
     * The static block installs the MLink implementations. The setters can replace them, and
     * getInstance and connect read whichever is current.
     */
    public volatile static IConnectionCreator connectionCreator;
    public volatile static ISenderCreator senderCreator;

    /**
     * 单例对象，用于手表通信
     */
    public final static RemoteManager INSTANCE;

    static {
        // Installed before INSTANCE is built, so getInstance's null checks pass unless a creator
        // is later set to null.
        setConnectionCreator(new MLinkConnectionCreator());
        setSenderCreator(new MLinkSenderCreator());
        INSTANCE = new RemoteManager();
    }

    private RemoteManager() {
    }

    /**
     * Throws IllegalStateException when either creator has been set to null. Reading INSTANCE
     * directly skips these checks.
     */
    public static RemoteManager getInstance() {
        if (connectionCreator == null) {
            throw new IllegalStateException("you should setup connection creator before you use the RemoteManager!");
        }

        if (senderCreator == null) {
            throw new IllegalStateException("you should setup sender creator before you use the RemoteManager!");
        }

        return INSTANCE;
    }

    /**
     * Null until the first connect and again after disconnect. It is written only under the lock,
     * and this class calls performSend only from locked sections.
     */
    public Connection connection;
    public ConnectionStatus connectionStatus = ConnectionStatus.IDLE_STATUS;

    /**
     * Senders waiting for a usable status. flushPendingSenders empties it on IDLE, CONNECT_FAIL
     * and CONNECTED, and keeps it on CONNECTING.
     */
    public final List<Sender> pendingSenders = new ArrayList<>();

    public final MutableLiveData<ConnectionStatus> statusLiveData = new MutableLiveData<>(connectionStatus);


    /**
     * Creates and attaches a connection only when none exists, then calls its connect outside the
     * lock, so the manager is not held while the link starts. Repeated calls reuse the same
     * connection and call connect again.
     */
    public void connect() {
        Connection current;
        synchronized (this) {
            if (connection == null) {
                connection = connectionCreator.createConnection();
                // Without the back-reference, dispatchStatus would drop every status this
                // connection reports.
                connection.manager = this;
            }
            current = connection;
        }

        current.connect();
    }

    /**
     * The caller holds the lock, so the connection handed to the sender cannot change before start
     * runs doSend.
     */
    public final void performSend(Sender sender) {
        sender.send(connection);
        sender.start();
    }

    /**
     * Acts on the status already stored. Both callers hold the lock when they reach it.
     */
    public final void flushPendingSenders() {
        synchronized (this) {
            if (pendingSenders.isEmpty()) {
                return;
            }

            switch (connectionStatus.state) {
                // IDLE, set by disconnect, completes queued senders with an immediate result:
                // success false and no error.
                case IDLE:
                    for (Sender sender : pendingSenders) {
                        sender.complete();
                    }
                    pendingSenders.clear();
                    break;
                case CONNECT_FAIL:
                    // This path needs a non-null error. REMOTE_NODE_NOT_PAIRED completes senders
                    // the same way IDLE does, and any other failure passes its error to each
                    // sender.
                    if (connectionStatus.error.type == RemoteError.ErrorType.REMOTE_NODE_NOT_PAIRED) {
                        for (Sender sender : pendingSenders) {
                            sender.complete();
                        }
                    } else {
                        for (Sender sender : pendingSenders) {
                            sender.fail(connectionStatus.error);
                        }
                    }
                    pendingSenders.clear();
                    break;
                case CONNECTED:
                    for (Sender sender : pendingSenders) {
                        performSend(sender);
                    }
                    pendingSenders.clear();
                    break;

                // CONNECTING keeps the queue for the next status change.
                default:
                    break;
            }
        }
    }


    /**
     * Send Command to remote node.
     *
     * @param sender 要发送的请求
     * @param <Result> check {@link Sender}
     * @return SendRequest {@link SendRequest}
     */
    public <Result> SendRequest<Result> send(Sender<Result> sender) {

        // Links sender and request both ways, so the sender's callbacks resolve the request the
        // caller receives.
        SendRequest<Result> request = new SendRequest<>(sender);
        sender.request = request;

        // Decided under the lock, while connect runs only after the lock is released.
        boolean connect = true;

        synchronized (this) {
            switch (connectionStatus.state) {
                case CONNECTED:
                    performSend(sender);
                    connect = false;
                    break;
                // The sender waits in the queue until a later CONNECTED or CONNECT_FAIL status
                // from the new connect attempt flushes it.
                case IDLE:
                case CONNECT_FAIL:
                    pendingSenders.add(sender);
                    break;
                case CONNECTING:
                    // already connecting, the sender is flushed once the status changes
                    pendingSenders.add(sender);
                    connect = false;
                    break;
                default:
                    throw new IllegalStateException("connectionState[" + connectionStatus.state.name() + "] not handled properly");
            }
        }

        if (connect) {
            connect();
        }

        return request;
    }

    /**
     * Detaches the old connection so it can no longer report, forces IDLE so queued senders
     * complete, and only then calls Connection.disconnect, outside the lock.
     */
    public void disconnect() {
        Connection preConnection;
        synchronized (this) {
            preConnection = connection;
            if (preConnection != null) {
                preConnection.manager = null;
                // Must run before connection is set to null, because onConnectionStatusChanged
                // ignores reports from any connection other than the current one.
                onConnectionStatusChanged(connection, ConnectionStatus.IDLE_STATUS);
                connection = null;
            }
        }

        if (preConnection != null) {
            preConnection.disconnect();
        }
    }

    public void onConnectionStatusChanged(Connection connection, ConnectionStatus status) {
        synchronized (this) {
            // Drops reports from a connection that has been replaced or disconnected.
            if (this.connection != connection) {
                return;
            }
            this.connectionStatus = status;
            flushPendingSenders();
            // postValue delivers on the main thread and can merge rapid updates, so observers may
            // miss intermediate statuses.
            statusLiveData.postValue(status);
        }
    }


    /**
     * Returns null when nothing is stored or the stored value is the empty string that
     * clearLastDeviceInfo writes.
     */
    public static SyncDeviceInfo loadLastDeviceInfo() {
        String deviceInfo = DefaultSharedPrefs.getStringOrNull("SP_LAST_REMOTE_DEVICE_INFO");
        if (TextUtils.isEmpty(deviceInfo)) return null;
        return new Gson().fromJson(deviceInfo, SyncDeviceInfo.class);
    }


    public static void saveLastDeviceInfo(SyncDeviceInfo deviceInfo) {
        DefaultSharedPrefs.putString2("SP_LAST_REMOTE_DEVICE_INFO", new Gson().toJson(deviceInfo));
    }

    public static void setConnectionCreator(IConnectionCreator connectionCreator) {
        RemoteManager.connectionCreator = connectionCreator;
    }

    public static void setSenderCreator(ISenderCreator senderCreator) {
        RemoteManager.senderCreator = senderCreator;
    }

    public LiveData<ConnectionStatus> getConnectionStatus() {
        return statusLiveData;
    }

    /**
     * Copies the device fields into the shared static header params and marks them refreshed. The
     * package name comes from the running app, not from the device info.
     */
    public static void applyDeviceInfoHeaders(SyncDeviceInfo deviceInfo) {
        HeaderComposerSnb.headerParams.cplc = deviceInfo.cplc;
        HeaderComposerSnb.headerParams.imei = deviceInfo.imei;
        HeaderComposerSnb.headerParams.model = deviceInfo.model;
        HeaderComposerSnb.headerParams.packageName = MeizuPayApp.get().getPackageName();
        HeaderComposerSnb.headerParams.appV = deviceInfo.appV;
        HeaderComposerSnb.headerParams.flymeV = deviceInfo.flymeV;
        HeaderComposerSnb.headerParams.sn = deviceInfo.sn;
        HeaderComposerSnb.headerParams.versionCode = deviceInfo.versionCode;
        HeaderComposerSnb.headerParams.vendor = deviceInfo.vendor;
        HeaderComposerSnb.headerParams.osVersion = deviceInfo.osVersion;
        HeaderComposerSnb.headerParams.romVersion = deviceInfo.romVersion;
        HeaderComposerSnb.headerParams.apiLevel = deviceInfo.apiLevel;
        HeaderComposerSnb.headerParams.refreshed = true;
    }

    /**
     * Writes an empty string instead of removing the key. loadLastDeviceInfo treats that as
     * absent.
     */
    public static void clearLastDeviceInfo() {
        DefaultSharedPrefs.putString2("SP_LAST_REMOTE_DEVICE_INFO", "");
    }

    public ISenderCreator getSenderCreator() {
        return senderCreator;
    }
}
