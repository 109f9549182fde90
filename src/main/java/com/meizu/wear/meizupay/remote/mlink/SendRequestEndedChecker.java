/*
 * Polls the watch every 5 seconds to learn whether a request session still exists there, and fails
 * the matching sender once the watch says it does not. scheduleCheck creates one CheckInfo per
 * session and posts its task on MLinkConnection.mainHandler. The task sends a checkSession message
 * to the first connected watch and re-arms itself. The watch's answer arrives through
 * handleCheckPdu: a result with hasSession pushes the next check back, while one without it
 * removes the entry and calls MLinkSenderResponse.failRequest. cancelCheck ends polling when a
 * sender unregisters, and the synchronized static methods guard checkInfos.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.os.Handler;
import android.text.TextUtils;

import com.google.protobuf.Any;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.message.response.BaseResponse;
import com.meizu.mznfcpay.message.response.BaseResponseParser;
import com.meizu.mznfcpay.message.response.CheckSessionResult;
import com.meizu.wear.meizupay.DataProto$CheckSession;
import com.mzpay.log.MPLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

class SendRequestEndedChecker {
    public static Map<String, CheckInfo> checkInfos = new HashMap<>();

    synchronized public static void scheduleCheck(String sessionId) {
        CheckInfo info = checkInfos.get(sessionId);
        if (info == null) {
            info = new CheckInfo(sessionId);
            checkInfos.put(sessionId, info);
        }
        Handler handler = MLinkConnection.mainHandler;
        handler.removeCallbacks(info.checkTask);
        // Removing before posting keeps at most one pending check per session. For example,
        // calling scheduleCheck again at 3 s moves the check from 5 s to 8 s.
        handler.postDelayed(info.checkTask, 5000);
    }

    synchronized public static void handleCheckResult(CheckSessionResult result) {
        MPLog.d("SendRequestEndedChecker", "check session result: " + result.sessionId +", hasSession: " + result.hasSession);
        String sessionId = result.sessionId;
        CheckInfo info = checkInfos.get(sessionId);
        // Results for sessions already cancelled or already failed are ignored.
        if (info == null) {
            return;
        }
        Handler handler = MLinkConnection.mainHandler;
        handler.removeCallbacks(info.checkTask);
        // The watch still knows the session: keep polling; otherwise the request is failed
        if (result.hasSession) {
            handler.postDelayed(info.checkTask, 5000);
        } else {
            checkInfos.remove(sessionId);
            MLinkSenderResponse.failRequest(sessionId);
        }
    }

    public static void handleCheckPdu(PduProtos$Pdu pdu) {
        // This session_id is the one-off id of the check message and is used only to reject PDUs
        // without one. The session being checked is read from the result body.
        String sessionId = pdu.getQueryMap() == null ? null : pdu.getQueryMap().getOrDefault("session_id", "");
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        Any data = pdu.getData();
        // If any step yields null, the reply is dropped without a trace and polling continues on
        // its timer. The cast fails if the Any holds a message of another type.
        DataProto$CheckSession.Request request = data == null ? null : (DataProto$CheckSession.Request) AnyUtils.unpack(data);
        BaseResponse response = request == null ? null : BaseResponseParser.parseProtoResponse(request.getData());
        CheckSessionResult result = response == null ? null : (CheckSessionResult) response.getData();
        if (result == null) {
            return;
        }
        handleCheckResult(result);
    }

    synchronized public static void cancelCheck(String sessionId) {
        CheckInfo info = checkInfos.get(sessionId);
        if (info == null) {
            return;
        }
        MLinkConnection.mainHandler.removeCallbacks(info.checkTask);
        checkInfos.remove(sessionId);
    }

    public static void resetCheck(String sessionId) {
        // Only forwards to restartCheck.
        restartCheck(sessionId);
    }

    synchronized public static void restartCheck(String sessionId) {
        CheckInfo info = checkInfos.get(sessionId);
        // Once cancelCheck or a failed session has removed the entry, this does nothing. That is
        // what stops the re-arming done in checkSession.
        if (info == null) {
            return;
        }
        Handler handler = MLinkConnection.mainHandler;
        handler.removeCallbacks(info.checkTask);
        handler.postDelayed(info.checkTask, 5000);
    }

    public static class CheckInfo {
        public final String sessionId;
        public final Runnable checkTask;

        public CheckInfo(String sessionId) {
            this.sessionId = sessionId;
            // The same Runnable instance is kept so that Handler.removeCallbacks can find and drop
            // a pending post of it.
            this.checkTask = () -> checkSession(sessionId);
        }

        // Asks the first connected watch whether it still holds the session
        public static void checkSession(String sessionId) {
            MPLog.d("SendRequestEndedChecker", "check session: " + sessionId);
            MWear.createNodeClient(MeizuPayApp.get()).getNodesByType(NodeProtos$NodeType.WATCH)
                    .thenAccept(nodes -> {
                        // Only the first watch node is asked. If there is none, nothing is sent,
                        // but the timer below still re-arms.
                        Node node = nodes == null || nodes.isEmpty() ? null : nodes.get(0);
                        if (node != null) {
                            // Each check gets a fresh hex id, so a hash of 255 gives "ff" and -1
                            // gives "ffffffff". The session being checked travels in the message
                            // body.
                            int id = Objects.hash(sessionId, System.currentTimeMillis());
                            String newSessionId = Integer.toHexString(id);
                            Map<String, String> query = new HashMap<>();
                            query.put("session_id", newSessionId);
                            MWear.createMessageClient(MeizuPayApp.get())
                                    .sendProtoMessageWithHeaders(node.getId(), "/wear/mzpay/checkSession", query, DataProto$CheckSession.Response.newBuilder().setSessionId(sessionId).build());
                        }
                    })
                    .exceptionally(SendRequestEndedChecker.CheckInfo::ignoreError);
            // Re-arms as soon as the async lookup starts, not when a reply comes, so a check runs
            // every 5 seconds even if the watch never answers.
            resetCheck(sessionId);
        }

        /**
         * Swallows failures of the node lookup or the send so they do not propagate. Polling
         * continues through resetCheck.
         */
        public static Void ignoreError(Throwable e) {
            return null;
        }
    }
}
