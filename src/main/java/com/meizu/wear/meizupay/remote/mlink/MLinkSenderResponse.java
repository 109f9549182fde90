/*
 * Keeps a process-wide table of in-flight senders keyed by session id and routes each incoming
 * reply PDU to the sender that owns its session_id. A sender's entry is removed under the class
 * lock by whichever comes first: its reply, a failed session check, clearAll or replacement.
 * Because of this, a reply and a failed check can never both reach the same sender. Session checks
 * are scheduled and cancelled in SendRequestEndedChecker, outside the lock.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.text.TextUtils;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.wear.meizupay.remote.RemoteError;
import com.meizu.wear.sync.BusCardInfoSyncMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MLinkSenderResponse {
    /**
     * Within this file, every read and write of this map happens while holding the
     * MLinkSenderResponse.class lock.
     */
    public static Map<String, MLinkSender> senders = new HashMap<>();

    public static void register(MLinkSender sender) {
        // A sender without a session id could never be matched to a reply, so it is never tracked.
        if (TextUtils.isEmpty(sender.sessionId)) {
            return;
        }
        synchronized (MLinkSenderResponse.class) {
            MLinkSender old = senders.put(sender.sessionId, sender);
            // A second sender with the same session id replaces the first. The displaced sender is
            // completed instead of being left without an entry.
            if (old != null) {
                old.complete();
            }
        }
        // Only senders already marked as sent start the periodic session check.
        if (sender.sent) {
            SendRequestEndedChecker.scheduleCheck(sender.sessionId);
        }
    }

    public static void clearAll() {
        synchronized (MLinkSenderResponse.class) {
            if (senders.isEmpty()) {
                return;
            }
            // Works on a copy of the values, completing each sender before the map is emptied.
            List<MLinkSender> list = new ArrayList<>(senders.values());
            for (MLinkSender item : list) {
                item.complete();
            }
            senders.clear();
        }
    }

    public static void dispatchResponse(PduProtos$Pdu pdu) {
        String sessionId = pdu.getQueryOrDefault("session_id", null);
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        synchronized (MLinkSenderResponse.class) {
            // Uses remove, not get, so a reply is consumed once. A duplicate PDU for the same
            // session finds no sender and falls through to the bus card sync manager.
            MLinkSender sender = senders.remove(sessionId);
            if (sender == null) {
                // PDUs for sessions that are not tracked, including replies that arrive after a
                // failed check, are handed to BusCardInfoSyncMgr.
                BusCardInfoSyncMgr.handlePdu(pdu);
                return;
            }
            sender.onPdu(pdu);
        }
    }

    /**
     * Called when the watch reports that a session no longer exists. Removing the sender first
     * means a reply that arrives later is not delivered to it.
     */
    public static void failRequest(String sessionId) {
        synchronized (MLinkSenderResponse.class) {
            MLinkSender sender = senders.remove(sessionId);
            if (sender == null) {
                return;
            }
            sender.fail(RemoteError.ofType(RemoteError.ErrorType.SEND_REQUEST_END_ERROR));
        }
    }

    public static void unregister(MLinkSender sender) {
        if (TextUtils.isEmpty(sender.sessionId)) {
            return;
        }
        boolean replaced;
        synchronized (MLinkSenderResponse.class) {
            // The two-argument remove drops the entry only if it still maps to this sender. If a
            // newer sender took the id, that sender stays tracked and its session check keeps
            // running.
            senders.remove(sender.sessionId, sender);
            replaced = senders.containsKey(sender.sessionId);
        }
        if (!replaced) {
            SendRequestEndedChecker.cancelCheck(sender.sessionId);
        }
    }
}
