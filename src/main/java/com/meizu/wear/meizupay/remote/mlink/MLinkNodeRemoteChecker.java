/*
 * Checks that a remote watch node is reachable, ready and still the same paired device. It sends
 * the user's account credentials over MLink and validates the device-info reply. onStart builds
 * the credential message, records a session id, arms a 10-second timeout on the main handler and
 * sends to /wear/syncDeviceInfo. onPdu accepts only replies from this node with that session id. A
 * complete reply whose cplc and imei match the last saved device info is saved, applied as request
 * headers and reported as success; every other outcome goes through fail, and both fail and
 * succeed cancel the timeout and do nothing once the worker is cancelled.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.text.TextUtils;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.BaseResponseParser;
import com.meizu.mznfcpay.message.response.SyncDeviceInfoResult;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.meizupay.DataProto$DeviceInfo;
import com.meizu.wear.meizupay.remote.RemoteError;
import com.meizu.wear.meizupay.remote.RemoteError.ErrorType;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.model.SyncDeviceInfo;
import com.meizu.wear.sync.WatchClientIdSecret;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

class MLinkNodeRemoteChecker extends MLinkConnection.AbsObservableWorker<MLinkConnection.ResultWrapper<Boolean>> {

    public final Node node;
    /**
     * Session id of the current check; onPdu drops any reply carrying a different one.
     */
    public String sessionId;
    /**
     * Device info saved by an earlier successful check, loaded at construction. When null, the
     * cplc/imei match is skipped and a permission-loss reply is not treated as unpaired.
     */
    public SyncDeviceInfo deviceInfo = RemoteManager.loadLastDeviceInfo();

    public MLinkNodeRemoteChecker(Node node) {
        this.node = node;
        MLinkDeviceSyncInfoReceiver.setRemoteChecker(this);
    }

    /**
     * Returns a message naming the first required field found empty, in the fixed order below, or
     * null when all are present. versionCode counts as missing only at -1, and defaultCardAid is
     * not checked. For example, a reply with both imei and sn empty yields the imei message, since
     * imei is checked first.
     */
    public static String checkResultFields(SyncDeviceInfoResult resultModel) {
        if (TextUtils.isEmpty(resultModel.cplc)) {
            return "cplc\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.imei)) {
            return "imei\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.model)) {
            return "model\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.packageName)) {
            return "packageName\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.appV)) {
            return "appV\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.flymeV)) {
            return "flymeV\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.sn)) {
            return "sn\u4e3a\u7a7a";
        } else if (resultModel.versionCode == -1) {
            return "versionCode\u4e3a-1";
        } else if (TextUtils.isEmpty(resultModel.vendor)) {
            return "vendor\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.osVersion)) {
            return "osVersion\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.romVersion)) {
            return "romVersion\u4e3a\u7a7a";
        } else if (TextUtils.isEmpty(resultModel.apiLevel)) {
            return "apiLevel\u4e3a\u7a7a";
        }
        return null;
    }

    /**
     * Copies every reply field into a new SyncDeviceInfo, including defaultCardAid, which
     * checkResultFields does not require.
     */
    public static SyncDeviceInfo toDeviceInfo(SyncDeviceInfoResult resultModel) {
        final SyncDeviceInfo deviceInfo = new SyncDeviceInfo();
        deviceInfo.cplc = resultModel.cplc;
        deviceInfo.imei = resultModel.imei;
        deviceInfo.defaultCardAid = resultModel.defaultCardAid;
        deviceInfo.model = resultModel.model;
        deviceInfo.packageName = resultModel.packageName;
        deviceInfo.appV = resultModel.appV;
        deviceInfo.flymeV = resultModel.flymeV;
        deviceInfo.sn = resultModel.sn;
        deviceInfo.versionCode = resultModel.versionCode;
        deviceInfo.vendor = resultModel.vendor;
        deviceInfo.osVersion = resultModel.osVersion;
        deviceInfo.romVersion = resultModel.romVersion;
        deviceInfo.apiLevel = resultModel.apiLevel;
        return deviceInfo;
    }

    /**
     * Completion callback of the send future. Only a failure acts here, reporting a send error if
     * the node is nearby and "not near" otherwise. A successful send leaves the result to the
     * reply or the timeout.
     */
    private void onSendComplete(Void v, Throwable throwable) {
        final boolean isNearby = node.isNearby();
        if (throwable != null) {
            logError(throwable);
            fail(RemoteError.ofType(isNearby ? ErrorType.REMOTE_NODE_SEND_ERROR : ErrorType.REMOTE_NODE_NOT_NEAR));
        }
    }

    @Override
    public void onStart() {
        if (cancelled) {
            return;
        }

        // Without a logged-in user id or a rememberMe token the check fails at once, before
        // anything is sent or the timeout is armed.
        final String userId = ServiceFactory.getInstance().getAccountService().getUserId();
        if (TextUtils.isEmpty(userId)) {
            fail(RemoteError.create(ErrorType.REMOTE_NODE_CHECK_ERROR, "\u7528\u6237\u672a\u767b\u5f55", true));
            return;
        }

        final String rememberMe = ServiceFactory.getInstance().getAccountService().getRememberMe();
        if (TextUtils.isEmpty(rememberMe)) {
            fail(RemoteError.create(ErrorType.REMOTE_NODE_CHECK_ERROR, "rememberMe\u4e3a\u7a7a", true));
            return;
        }

        // The user id fills both the flyme id and the account id fields, alongside rememberMe and
        // the watch client id and secret.
        final GeneratedMessageLite message = DataProto$DeviceInfo.Response.newBuilder()
                .setRememberMe2(rememberMe)
                .setFlymeId2(userId)
                .setAccountId2(userId)
                .setClientId2(WatchClientIdSecret.clientId)
                .setClientSecret2(WatchClientIdSecret.clientSecret)
                .build();

        final String sessionId = MLinkSender.generateSessionId("/wear/syncDeviceInfo");
        final Map<String, String> query = new HashMap<>();
        query.put("session_id", sessionId);

        // Stored before sending, so a reply that arrives quickly already matches.
        this.sessionId = sessionId;

        log("do check remote node");

        // Armed before the send. If no matching reply arrives within 10000 ms, onTimeout fails the
        // check with a timeout error.
        MLinkConnection.mainHandler.postDelayed(timeoutTask, 10_000L);

        final CompletableFuture<Void> future = MWear.createMessageClient(MeizuPayApp.get())
                .sendProtoMessageWithHeaders(node.getId(), "/wear/syncDeviceInfo", query, message);
        future.whenComplete(this::onSendComplete);
    }

    /**
     * Returns silently, leaving the timeout running, when the worker is cancelled, the node id or
     * session id is missing, the payload is not a DeviceInfo.Request, the response cannot be
     * parsed, or the node or session does not match this check.
     */
    public void onPdu(PduProtos$Pdu pdu) {
        if (cancelled) {
            return;
        }
        String nodeId = pdu.getNodeId();
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }

        String sessionId = pdu.getQueryOrDefault("session_id", null);
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }

        final MessageLite messageLite = (MessageLite) AnyUtils.unpack(pdu.getData());
        // check is this message for me?
        boolean isMine = messageLite != null
                && messageLite instanceof DataProto$DeviceInfo.Request;

        if (!isMine) {
            return;
        }

        BaseResponse resultModel = BaseResponseParser.parseProtoResponse(
                ((DataProto$DeviceInfo.Request) messageLite).getData());
        if (resultModel == null) {
            return;
        }

        if (!TextUtils.equals(node.getId(), nodeId)
                || !TextUtils.equals(this.sessionId, sessionId)) {
            return;
        }

        log("checking the available received info for remote node...");

        // A matching reply stops the timeout before any outcome is chosen.
        MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
        // Code 0 is the success reply; its data must be a SyncDeviceInfoResult with every required
        // field filled.
        if (resultModel.getCode() == 0) {
            SyncDeviceInfoResult syncResult = (SyncDeviceInfoResult) resultModel.getData();
            if (syncResult == null) {
                fail(RemoteError.ofType(ErrorType.REMOTE_NODE_CHECK_ERROR));
                return;
            }
            String invalidFieldMsg = checkResultFields(syncResult);
            if (!TextUtils.isEmpty(invalidFieldMsg)) {
                fail(RemoteError.withMessage(ErrorType.REMOTE_NODE_CHECK_ERROR, invalidFieldMsg));
                return;
            } else if (deviceInfo != null
                    && (!TextUtils.equals(syncResult.cplc, deviceInfo.cplc)
                    || !TextUtils.equals(syncResult.imei, deviceInfo.imei))) {
                deviceInfo = null;
                RemoteManager.clearLastDeviceInfo();
                fail(RemoteError.ofType(ErrorType.REMOTE_NODE_NOT_PAIRED));
                return;
            }

            // Only a fully validated, matching reply replaces the saved device info and the pay
            // requests' device headers.
            deviceInfo = toDeviceInfo(syncResult);
            RemoteManager.saveLastDeviceInfo(deviceInfo);
            RemoteManager.applyDeviceInfoHeaders(deviceInfo);

            succeed();
        } else {
            String errMsg = resultModel.getMsg();
            int errCode = resultModel.getCode();

            // the watch lost a permission: ask it to show the permission dialog
            if (errCode == WatchEventHelper.ResultStatus.RESULT_CODE_PERMISSION_LOSE.getCode()) {
                // clear info only when pair device yet
                if (deviceInfo != null) {
                    deviceInfo = null;
                    RemoteManager.clearLastDeviceInfo();
                    fail(RemoteError.ofType(ErrorType.REMOTE_NODE_NOT_PAIRED));
                    return;
                }
                // With no saved info, the reply's message is replaced by the permission-loss
                // description, and the watch is asked to show its permission dialog before the
                // check fails.
                errMsg = WatchEventHelper.ResultStatus.RESULT_CODE_PERMISSION_LOSE.getDesp();

                showPermissionDialog();
            }

            // Any other non-zero code fails with the reply's own message.
            fail(RemoteError.withMessage(ErrorType.REMOTE_NODE_CHECK_ERROR, errMsg));
        }
    }

    /**
     * One Runnable instance, so removeCallbacks matches exactly the callback that onStart posted.
     */
    public final Runnable timeoutTask = this::onTimeout;

    /**
     * Result posting is skipped after cancellation; removing the timeout first keeps it from
     * firing after a result.
     */
    public final void fail(RemoteError error) {
        if (cancelled) {
            return;
        }

        MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
        postResult(MLinkConnection.ResultWrapper.error(error));
    }

    public final void succeed() {
        if (cancelled) {
            return;
        }

        MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
        postResult(MLinkConnection.ResultWrapper.success(true));
    }

    /**
     * Sends a fresh session id and no payload. The send's outcome is not observed, and nothing
     * here waits for a reply.
     */
    public final void showPermissionDialog() {
        final String sessionId = MLinkSender.generateSessionId("/wear/mzpay/showPermissionAskDialogIfNeed");
        final Map<String, String> query = new HashMap<>();
        query.put("session_id", sessionId);
        MWear.createMessageClient(MeizuPayApp.get())
                .sendMessageWithHeaders(node.getId(), "/wear/mzpay/showPermissionAskDialogIfNeed", query);
        log("sending /wear/mzpay/showPermissionAskDialogIfNeed");
    }

    private void onTimeout() {
        fail(RemoteError.ofType(ErrorType.REMOTE_NODE_CHECK_TIMEOUT));
    }

    /**
     * Only the timeout is removed; a send in flight is not aborted, and later replies are ignored
     * through the cancelled checks.
     */
    @Override
    public void onCancel() {
        MLinkConnection.mainHandler.removeCallbacks(timeoutTask);
    }

    @Override
    public String toString() {
        return "[MLinkNodeRemoteChecker@" + Integer.toHexString(this.hashCode())
                + ", nodeId@" + node.getId() + "]";
    }
}
