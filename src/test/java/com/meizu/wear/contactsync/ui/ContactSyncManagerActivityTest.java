/*
 * Runs the contact sync screen and its monitoring service under Robolectric. Contacts come from a
 * provider backed by the static ROWS list, and a background thread answers the phone's requests as
 * the watch would. setUp clears the singletons, registers the provider, finds the started
 * ContactMonitorClientServer intent, creates that service and then starts the answering thread;
 * tearDown stops that thread by clearing the volatile flag and joining it. Tests read back what
 * reached the watch through sent(), which keeps the /contact_sync payloads of one status, and
 * text(), which turns a segment's hex content into UTF-8.
 */
package com.meizu.wear.contactsync.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSync;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSyncBootResponse;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSyncResponse;
import com.meizu.wear.contactsync.PhoneStateProtos$PhoneState;
import com.meizu.wear.contactsync.R;
import com.meizu.wear.contactsync.contact.ContactAction;
import com.meizu.wear.contactsync.contact.ContactMlinkInterface;
import com.meizu.wear.contactsync.contact.ContactMonitorClientServer;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * The phone's contacts go to the watch when the screen's sync button is pressed, and again when
 * they change; an empty list tells the watch to drop all of its contacts. The watch stand-in's
 * answers come from a thread of the test. The same service tells the watch of the phone's calls.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSyncManagerActivityTest {
    /** The phone's contacts: one phone row each (raw_contact_id, display_name, data1). */
    static final List<Object[]> ROWS = new CopyOnWriteArrayList<>();

    /**
     * Serves every query from ROWS in list order, whatever the uri, projection or selection, so
     * rows added mid-test show up on the next query; the write methods change nothing and report
     * no rows.
     */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"raw_contact_id", "display_name", "data1"});
            // CopyOnWriteArrayList lets the test thread add rows while another thread iterates
            // here, with no ConcurrentModificationException.
            ROWS.forEach(cursor::addRow);
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private LinkedWatch link;
    /**
     * Volatile so the answering thread sees tearDown's write of false and leaves its loop.
     */
    private volatile boolean answering = true;
    private Thread watchAnswers;

    @Before
    public void setUp() throws Exception {
        // ROWS is static and outlives each test, so it must be emptied before the service first
        // reads contacts.
        ROWS.clear();
        // The static singletons are nulled so nothing set by an earlier test carries over into
        // this one.
        ContactMlinkInterface.instance = null;
        ContactMlinkInterface.monitorHandler = null;
        ContactAction.instance = null;
        link = new LinkedWatch();
        // Both grants come before the provider and the service are set up, so neither contacts nor
        // phone state are refused later in the test.
        shadowOf(link.app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        // Registers Contacts under the contacts authority, so ContactsContract queries are
        // answered from ROWS.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // ContactSyncApp, created by WearApp, started the service.
        Intent started;
        // Drains started-service intents until it reaches ContactMonitorClientServer. If that
        // service was never started, getNextStartedService returns null and getComponent throws,
        // so setup fails instead of spinning.
        while (!ContactMonitorClientServer.class.getName().equals((started = shadowOf(link.app).getNextStartedService()).getComponent().getClassName())) {
        }
        // Robolectric only records startService, so the found intent is used to build and create
        // the service here.
        Robolectric.buildService(ContactMonitorClientServer.class, started).create();
        watchAnswers = new Thread(this::answerRequests);
        watchAnswers.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        // The loop checks the flag between passes, so join returns after at most one more pass and
        // one 20 ms sleep.
        answering = false;
        watchAnswers.join();
    }

    /** The watch: boots, reports its contacts' CRC as different, and takes every segment. */
    private void answerRequests() {
        // Each pass walks receivedPdus again, and this set keeps any request id from being
        // answered twice.
        Set<String> answered = new HashSet<>();
        while (answering) {
            for (PduProtos$Pdu pdu : link.watch.receivedPdus()) {
                String id = pdu.getQueryOrDefault("rpc_req", "");
                // PDUs without an rpc_req id are not requests and get no answer; add returns false
                // for an id already answered.
                if (id.isEmpty() || !answered.add(id)) {
                    continue;
                }
                MessageLite answer;
                // A boot request gets an empty boot response, and every other path is unpacked as
                // a ContactSync.
                if (pdu.getPath().equals("/contact_sync_boot")) {
                    answer = ContactSyncProtos$ContactSyncBootResponse.newBuilder().build();
                } else {
                    ContactSyncProtos$ContactSync request = AnyUtils.unpack(pdu.getData());
                    // Any status other than CRC is echoed back; for example, a TRANFER segment is
                    // answered with contactsync TRANFER and an END segment with END.
                    answer = ContactSyncProtos$ContactSyncResponse.newBuilder()
                            .setContactsync(request.getStatus().equals("CRC") ? "FALSE" : request.getStatus()).build();
                }
                // The reply comes from node WATCH_ID on the request's own path and carries the
                // request's id under rpc_rsp.
                link.watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(LinkedWatch.WATCH_ID)
                        .setPath(pdu.getPath()).putQuery("rpc_rsp", id).setData(AnyUtils.pack(answer)).build());
            }
            try {
                // Polls every 20 ms; an interrupt also ends the thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** What the watch was sent on /contact_sync with this status, in order. */
    private List<ContactSyncProtos$ContactSync> sent(String status) {
        // Unpacks every PDU sent on /contact_sync in send order and then keeps one status;
        // sent("END") lists only the final segments.
        return link.sent("/contact_sync").stream().map(p -> (ContactSyncProtos$ContactSync) AnyUtils.unpack(p.getData()))
                .filter(c -> c.getStatus().equals(status)).collect(Collectors.toList());
    }

    private static String text(ContactSyncProtos$ContactSync segment) {
        // Content is hex text with two digits per byte. For example, "416E" gives bytes 0x41 and
        // 0x6E and the text "An"; an odd trailing digit is dropped by the halving.
        byte[] bytes = new byte[segment.getContent().length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(segment.getContent().substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Test
    public void theContactsAndTheirChangesReachTheWatch() throws Exception {
        // Each row is raw_contact_id, display_name, data1, with one phone number per contact.
        ROWS.add(new Object[]{1L, "Ann Lee", "123"});
        ROWS.add(new Object[]{2L, "Bob", "456"});
        ContactSyncManagerActivity activity = Robolectric.buildActivity(ContactSyncManagerActivity.class).setup().get();

        // The click starts the first full transfer; the wait is for its END segment.
        activity.findViewById(R.id.scan_pair_br).performClick();
        LinkedWatch.await(() -> sent("END").size() == 1);
        // Spaces are removed from names, and each contact is written as name|number followed by a
        // comma.
        assertEquals("AnnLee|123,Bob|456,", text(sent("END").get(0)));

        ROWS.add(new Object[]{3L, "Cid", "789"});
        // Notifies a change on Contacts.CONTENT_URI, then advances the main looper ten seconds so
        // any delayed resync it schedules gets to run.
        link.app.getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The second END holds all three contacts, not only Cid, so each sync sends the whole
        // list.
        LinkedWatch.await(() -> sent("END").size() == 2);
        assertEquals("AnnLee|123,Bob|456,Cid|789,", text(sent("END").get(1)));
    }

    @Test
    public void anEmptyContactListClearsTheWatch() throws Exception {
        // ROWS stays empty in this test.
        ContactSyncManagerActivity activity = Robolectric.buildActivity(ContactSyncManagerActivity.class).setup().get();

        activity.findViewById(R.id.scan_pair_br).performClick();
        LinkedWatch.await(() -> sent("ALLDELETE").size() == 1);
        assertEquals("", sent("ALLDELETE").get(0).getContent());
        // No END or TRANFER segment goes out, so an empty list produces one ALLDELETE message with
        // empty content and nothing else.
        assertEquals(0, sent("END").size() + sent("TRANFER").size());
    }

    /** The service that sends the contacts also tells the watch of a ringing call. */
    @Test
    public void aRingingCallReachesTheWatch() throws Exception {
        // The service created in setUp is expected to hear this change through the shadow
        // TelephonyManager.
        shadowOf(link.app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        // The registration itself reports the idle state first.
        LinkedWatch.await(() -> link.sent("/phone_state_sync").stream().anyMatch(p -> TelephonyManager.EXTRA_STATE_RINGING
                .equals(((PhoneStateProtos$PhoneState) AnyUtils.unpack(p.getData())).getState())));
    }
}
