/*
 * Routes incoming link PDUs by their session_id query. A PDU whose id matches a pending session
 * completes that session with the unpacked message. Every other PDU goes to BusCardInfoSyncMgr.
 * Sessions are keyed by id in a shared map guarded by synchronizing on the map itself. complete
 * stores the result, sets ready and wakes one thread waiting on that Session's monitor.
 */
package com.meizu.wear.meizupay.mwear;

import android.text.TextUtils;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.sync.BusCardInfoSyncMgr;

import java.util.HashMap;
import java.util.Map;

class SessionHelper {
    /**
     * Access only while synchronized on this map; remove() means a session is completed at most
     * once, and a duplicate PDU with the same id falls through to the sync manager.
     */
    public static final Map<String, Session> pendingSessions = new HashMap<>();

    // PDUs without a session id, or without a waiting session, go to the bus card sync manager.
    public static boolean handleResponse(PduProtos$Pdu pdu) {
        String sessionId = pdu.getQueryOrDefault("session_id", null);
        if (TextUtils.isEmpty(sessionId)) {
            BusCardInfoSyncMgr.handlePdu(pdu);
            return false;
        } else {
            // Unpacking happens before taking the lock, keeping decoding out of the critical
            // section; the method returns true whenever an id is present, even if no session was
            // waiting.
            MessageLite message = (MessageLite) AnyUtils.unpack(pdu.getData());
            synchronized(pendingSessions) {
                Session session = pendingSessions.remove(sessionId);
                if (session != null) {
                    session.complete(message);
                } else {
                    BusCardInfoSyncMgr.handlePdu(pdu);
                }
            }
            return true;
        }
    }

    public static class Session<T> {
        public T result;
        /**
         * Volatile so a polling thread sees the flag; result is written before ready, so reading
         * ready as true guarantees the result is visible.
         */
        public volatile boolean ready;
        private Session() {}

        public synchronized void complete(T result) {
            this.result = result;
            this.ready = true;
            this.notify();
        }
    }
}
