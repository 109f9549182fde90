/*
 * Moves contact vCard data between this device and a linked node as request and reply messages on
 * the "/contact_sync" path. Mode 2 does the sending and mode 1 does the receiving. The sending
 * side runs as numbered messages on one background handler: a boot handshake sets booted, a CRC
 * comparison sets crcSame, then chunks of chunkSize characters are sent one at a time, each
 * acknowledged chunk advancing sendOffset and posting the next send, and a delete-list pass
 * follows. The receiving side answers each request at once, buffers TRANFER chunks in
 * receiveBuffer, and on END writes a vCard file and posts a message that hands it to
 * ContactAction. Most state is public fields of the shared instance, touched both on the handler
 * thread and in future callbacks, and ensureMonitorHandler must have created the handler before
 * anything posts a message.
 */
package com.meizu.wear.contactsync.contact;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.protobuf.MessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSync;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSyncBootRequest;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSyncBootResponse;
import com.meizu.wear.contactsync.ContactSyncProtos$ContactSyncResponse;
import com.meizu.wear.contactsync.contact.ContactAction.ClientSendStateEnum;

import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Random;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CompletionStage;

public class ContactMlinkInterface {
    /**
     * Shared instance, created on the first getInstance call.
     */
    public static ContactMlinkInterface instance = null;
    public Context appContext = null;
    public Application application = null;
    public AppCompatActivity activity = null;
    public MessageClient messageClient = null;
    public NodeClient nodeClient = null;
    /**
     * Character offset of the next chunk to send; advanced by chunkSize after each acknowledged
     * chunk and reset to 0 when message 103 starts a transfer.
     */
    public int sendOffset = 0;
    /**
     * Chunk length in characters, 10240 by default; it is both the segment length asked of
     * ContactAction and the step added to sendOffset, and setChunkSize changes it.
     */
    public int chunkSize = 1024 * 10;
    /**
     * Failure count shared by the sync, CRC and delete request chains; each success handler resets
     * it to 0, and the sync and delete error handlers stop retrying at 3.
     */
    public int errorCount = 0;
    /**
     * Encoded vCard length of the outgoing data, not a number of contacts; 0 makes syncContactData
     * reload it from ContactAction.
     */
    public int contactCount = 0;
    /**
     * sendNumber and receiveNumber count chunks sent and received and appear only in log messages.
     */
    public int sendNumber = 0;
    public int receiveNumber = 0;

    /**
     * Set once registerConnectionListener has registered the node-filtered connection listener;
     * while true, registerNodeListener does nothing.
     */
    public boolean connected = false;
    /**
     * Set when a chunk is sent, cleared when the receiving side finishes saving an END transfer.
     */
    public boolean sending = false;
    /**
     * Whether the peer was last seen nearby, set by onNearbyNode and by the connection listener,
     * where state 2 counts as nearby; both post 111 on a change from false to true.
     */
    public boolean nearby = false;

    /**
     * Collects TRANFER chunk contents on the receiving side until an END request completes the
     * file; emptied after each save.
     */
    public StringBuffer receiveBuffer = new StringBuffer();
    public RpcServerPduReceiver rpcReceiver = null;
    public MLinkApi.OnConnectionChangedListener connectionListener;
    public NodeApi.OnNodesChangedListener nodesChangedListener;

    /**
     * Handler on the ContactSyncThread looper, built by ensureMonitorHandler; every numbered
     * message runs in turn on that one thread, so a blocking wait in one step delays all later
     * ones.
     */
    public static ContactMonitorHandler monitorHandler = null;

    /**
     * Dispatches the numbered sync steps; callbacks and other steps post these numbers to chain
     * the protocol together.
     */
    public class ContactMonitorHandler extends Handler {
        public ContactMonitorHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            LogUtils.debug("ContactMlinkInterface", "message.: what=" + message.what);
            switch (message.what) {
                // 102 hands the received contact vCard file to ContactAction; if the last received
                // state was star it then posts 106, so the star file follows on the same thread.
                case 102:
                    ContactAction.getInstance(appContext).handleServiceContactChange(ContactAction.getContactVcfPath(), false);
                    if (serverReceiveState == ClientSendStateEnum.CONTACT_STAR) {
                        LogUtils.debug("ContactMlinkInterface", "CONTACT_RECEIVE_MESSAGE: send CONTACT_RECEIVE_STAR_MESSAGE");
                        monitorHandler.sendEmptyMessage(106);
                    }
                    break;
                // 106 hands the star vCard file to ContactAction with the star flag set.
                case 106:
                    ContactAction.getInstance(appContext).handleServiceContactChange(ContactAction.getStarVcfPath(), true);
                    stopMonitorService();
                    break;
                // 103 starts a fresh outgoing transfer only when ContactAction has encoded data:
                // counters go back to zero so contactCount is reloaded, and any queued 101 is
                // removed so just one chunk chain runs.
                case 103:
                    if (ContactAction.getInstance(appContext).getEncodedLength() > 0) {
                        sendOffset = 0;
                        sendNumber = 0;
                        contactCount = 0;
                        if (ContactMlinkInterface.monitorHandler.
                                hasMessages(101)) {
                            ContactMlinkInterface.monitorHandler.
                                    removeMessages(101);
                        }
                        LogUtils.debug("ContactMlinkInterface", "send CONTACT_SYNC_MESSAGE, increa status=" +
                                ContactAction.getInstance(ContactMlinkInterface.this.appContext).isIncrementChanged());
                        ContactMlinkInterface.monitorHandler.
                                sendEmptyMessage(101);
                    }
                    break;
                // 107 asks ContactAction to reset its backup, the last step of the delete pass.
                case 107:
                    ContactAction.getInstance(appContext).resetBackup();
                    break;
                // 109 sends the pending deletions joined by commas, so [Ann, Bob] becomes Ann,Bob,
                // then posts 107 without waiting for the reply; with no deletions, 107 is posted
                // only when ContactAction reports an incremental change.
                case 109:
                    List<String> deleteList = ContactAction.getInstance(appContext).getDeleteList();
                    if (deleteList.size() > 0) {
                        String deleteString = joinWithComma(deleteList);
                        sendDeleteContactData(deleteString, false);
                        monitorHandler.
                                sendEmptyMessage(107);
                    } else if (ContactAction.getInstance(appContext).isIncrementChanged())
                        monitorHandler.
                                sendEmptyMessage(107);
                    break;
                // 108 deletes contacts by the comma-separated names stored from a DELETE request.
                case 108:
                    ContactAction.getInstance(appContext).deleteContactsByName(splitNames(receivedDeleteData));
                    break;
                // 110 is posted by an ALLDELETE request from the peer.
                case 110:
                    ContactAction.getInstance(appContext).deleteAllContacts();
                    break;
                // 112 reruns the full sync; onDeleteError posts it again after a failed ALLDELETE.
                case 112:
                    syncContacts();
                    break;
                // 111 is the permission check that leads into the boot handshake, the CRC
                // comparison and, if needed, a transfer.
                case 111:
                    checkPermissionAndSync();
                    break;
                // 114 blocks this thread for up to 40 polls of 500 ms, about 20 seconds; each poll
                // starts an asynchronous node lookup, so the nearby check below sees only lookups
                // that have already completed.
                case 114:
                    // Poll the node list until the watch is reported nearby
                    int watch_retry = 40;
                    while (!nearby && (watch_retry-- > 0)) {
                        // An empty node list makes get(0) throw inside thenApply, failing the
                        // stage, so onNearbyNode is skipped for that poll.
                        nodeClient.getNodes().thenApply(list -> firstNodeOfMonitor(list))
                                .thenAccept(node -> onNearbyNode(node));
                        if (nearby)
                            break;
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // 115 runs init in mode 2 on the handler thread.
                case 115:
                    init(2);
                    break;
                // 101 sends the chunk at sendOffset; each acknowledgement posts 101 again until an
                // END reply ends the chain.
                case 101:
                    syncContactData(sendOffset, chunkSize);
                    break;
                // 113 runs only the boot handshake, blocking until it succeeds or about 20 seconds
                // pass.
                case 113:
                    waitForBoot();
                    break;
                default:
                    break;
            }
        }

        /**
         * No size check: an empty list throws IndexOutOfBoundsException.
         */
        public static Node firstNodeOfMonitor(List<Node> nodes) {
            return nodes.get(0);
        }

        /**
         * Acts only on the first nearby sighting, since nearby is set to true before anything
         * else: it calls registerNodeListener and posts 111.
         */
        private void onNearbyNode(Node node) {
            if ((nearby == false) && node.isNearby()) {
                nearby = true;
                registerNodeListener();
                monitorHandler.sendEmptyMessage(111);
            }
        }
    }

    /**
     * Random value from 0 to 255, sent as the id of every boot, sync, CRC and delete request and
     * returned as the id in the mode 1 replies.
     */
    public int bootId = new Random().nextInt(256);
    /**
     * Set by init: 1 installs the /contact_sync receiver, 2 creates the node client and the
     * connection listeners.
     */
    public int mode = 0;
    /**
     * Set by a boot reply; cleared when the connection leaves state 2, after the third failed
     * chunk send, on the first two delete failures and on a boot error, so the next waitForBoot
     * repeats the handshake.
     */
    public boolean booted = false;
    /**
     * Starts as true, so no transfer starts until a CRC reply other than TRUE arrives.
     */
    public boolean crcSame = true;
    /**
     * Cleared at the start of sendCrcData and set by either the CRC reply or the CRC error
     * handler, which ends the wait loop there.
     */
    public boolean crcResponded = false;
    /**
     * Counts denied READ_CONTACTS checks; rescheduling stops once it reaches 20.
     */
    public int permissionRetryCount = 0;

    /**
     * Written on the receiver thread by a DELETE request and read later by message 108 on the
     * handler thread, so a second DELETE arriving before 108 runs replaces the first.
     */
    public String receivedDeleteData;
    /**
     * Data set being sent, encoded into each chunk's transfer state; checkPermissionAndSync sets
     * PRIMARY, and the END reply during STAR moves it to END.
     */
    public ClientSendStateEnum clientSendState = ClientSendStateEnum.CONTACT_PRIMARY;
    /**
     * Transfer state decoded from the latest incoming request; it picks the file saveBuffer writes
     * and decides whether 102 goes on to 106.
     */
    public ClientSendStateEnum serverReceiveState = ClientSendStateEnum.CONTACT_END;
    public Fragment fragment = null;
    public boolean started = false;
    public String syncRunKey = "key_contactsync_is_run";
    public Activity currentActivity = null;

    /**
     * The Application given on the first call builds the instance; later calls return it and
     * ignore their argument.
     */
    public static ContactMlinkInterface getInstance(Application app) {
        if (instance == null) {
            synchronized (ContactAction.class) {
                instance = new ContactMlinkInterface(app);
            }
        }
        return instance;
    }

    public ContactMlinkInterface(Application app) {
        appContext = app.getApplicationContext();
        application = app;
    }

    /**
     * Can run more than once: the message client is built only when missing, and the node client
     * and its listeners only on the first mode 2 call, while mode 1 adds a new receiver on every
     * call.
     */
    public void init(int mode) {
        this.mode = mode;
        if (messageClient == null) {
            messageClient = MWear.createMessageClient(application);
        }
        // A mode 1 init does not create nodeClient, and every send path calls nodeClient, so
        // sending needs a mode 2 init first.
        if (nodeClient == null && this.mode == 2) {
            nodeClient = MWear.createNodeClient(application);
            new StringBuilder().append("init, mNodeClient=")
                    .append(nodeClient);
            connectionListener = new MLinkApi.OnConnectionChangedListener() {

                @Override
                public void onStateChanged(String nodeid, int connectionState) {
                    new StringBuilder().append("onAvailableChanged:: nodeid=")
                            .append(nodeid).append(",connectionState=")
                            .append(connectionState);
                    // Any state other than 2 drops the handshake, so the next send repeats the
                    // boot request.
                    if (connectionState != 2) {
                        booted = false;
                    }
                    // Only a change in nearby matters; a move from not nearby to state 2 removes a
                    // queued 114 poll, which is no longer needed, and posts 111.
                    if (nearby != (connectionState == 2)) {
                        if (!nearby && connectionState == 2) {
                            if (ContactMlinkInterface.monitorHandler.hasMessages(114)) {
                                ContactMlinkInterface.monitorHandler.removeMessages(114);
                            }
                            ContactMlinkInterface.monitorHandler.
                                    sendEmptyMessage(111);
                        }
                        nearby = (connectionState == 2);
                    }
                }
            };

            // Looks up the first node asynchronously and, once it is found, registers the
            // connection listener filtered to that node.
            registerNodeListener();
            // Registers the connection listener right away, plus a nodes listener that rebuilds
            // its filters whenever the node list changes.
            if (!connected) {
                messageClient.addConnectionListener(connectionListener);
                nodesChangedListener = list -> onNodesChanged(list);
                nodeClient.addNodesListener(nodesChangedListener);
            }

        }
        // Mode 1 answers the peer's /contact_sync requests as they arrive.
        if (mode == 1) {
            rpcReceiver = new RpcServerPduReceiver() {

                @Override
                public MessageLite buildResponse(Context context, PduProtos$Pdu pdu) {
                    // Each reply echoes the request's status upper-cased with this side's bootId;
                    // the sender reads that echo, so END answered with END ends its chunk chain.
                    if ("/contact_sync".equals(pdu.getPath())) {
                        ContactSyncProtos$ContactSync req = (ContactSyncProtos$ContactSync) AnyUtils.unpack(pdu.getData());
                        ContactSyncProtos$ContactSyncResponse response = ContactSyncProtos$ContactSyncResponse.newBuilder().setId(bootId)
                                .setContactsync(req.getStatus().toUpperCase()).build();

                        // The previous state is kept so the END branch can compare it with the new
                        // one.
                        ClientSendStateEnum stateEnum = serverReceiveState;
                        serverReceiveState = ContactAction.codeToState(req.getTranferstate());
                        // Status prefixes are tested in order; ALLDELETE does not start with
                        // DELETE, so the branches do not overlap, and a status matching none, such
                        // as CRC, is only answered.
                        if (req.getStatus().startsWith("END")) {

                            receiveNumber = receiveNumber + 1;
                            log("rpc contact: saveBufferToFile, endrecesize="
                                    + req.getContent().length() + ",mRecevieNumber="
                                    + receiveNumber + ",mServerReceiveStateEnum="
                                    + serverReceiveState);
                            // The END request carries the last chunk, so it is appended before the
                            // whole buffer is written to the file for the decoded state.
                            receiveBuffer.append(req.getContent());
                            saveBuffer(receiveBuffer, serverReceiveState);
                            log("rpc contact: saveBufferToFile, endrecesize="
                                    + receiveBuffer.length());
                            // Emptied so the next transfer starts from nothing.
                            receiveBuffer.setLength(0);
                            // A star END posts 106 to hand over the star file directly; other END
                            // states post 102, which hands over the contact file.
                            if ((serverReceiveState == ClientSendStateEnum.CONTACT_STAR) &&
                                    (stateEnum != ClientSendStateEnum.CONTACT_PRIMARY ||
                                            stateEnum != ClientSendStateEnum.CONTACT_INCREAMENT)) {
                                monitorHandler.sendEmptyMessage(106);
                            } else
                                monitorHandler
                                        .sendEmptyMessage(102);
                            sending = false;
                        } else if (req.getStatus().startsWith("TRANFER")) {
                            receiveNumber = receiveNumber + 1;
                            log("rpc contact: apppend, length = "
                                    + req.getContent().length()
                                    + ",mRecevieNumber=" + receiveNumber);
                            receiveBuffer.append(req.getContent());

                        } else if (req.getStatus().startsWith("DELETE")) {
                            receivedDeleteData = req.getContent();
                            log("mReceiverDeteContactData=" + receivedDeleteData);
                            monitorHandler.sendEmptyMessage(108);
                        } else if (req.getStatus().startsWith("ALLDELETE")) {
                            // ALLDELETE carries no names; message 110 handles it.
                            monitorHandler.sendEmptyMessage(110);
                        }
                        log("rpc contact:" + req.getContent());
                        log("-->RPC recv: " + pdu.toString());
                        log("<--RPC reply: " + response.toString());
                        return response;
                    }
                    // Paths other than /contact_sync get a null reply.
                    return null;
                }
            };
            // The receiver answers only the paths added here.
            rpcReceiver.addPath("/contact_sync");
            messageClient.addPduReceiver(rpcReceiver);
        }
    }

    /**
     * Removes the receiver and listeners that init added.
     */
    public void unregisterListeners() {
        // Nothing is registered before init, and only mode 1 has a receiver.
        if (messageClient == null) {
            return;
        }
        if (rpcReceiver != null) {
            messageClient.removePduReceiver(rpcReceiver);
        }
        messageClient.removeConnectionListener(connectionListener);
        if (nodeClient != null && nodesChangedListener != null) {
            nodeClient.removeNodesListener(nodesChangedListener);
        }
    }

    /**
     * Creates the handler thread only once; later calls, from any instance, reuse the static
     * handler.
     */
    public void ensureMonitorHandler() {
        if (ContactMlinkInterface.monitorHandler == null) {
            HandlerThread monitorThread = new HandlerThread("ContactSyncThread");
            monitorThread.start();
            ContactMlinkInterface.monitorHandler = new
                    ContactMonitorHandler(monitorThread.getLooper());
        }
    }

    /**
     * Full sync: after a successful handshake it deletes the backup files and asks the peer to
     * delete all its contacts with an empty ALLDELETE; without a handshake it does nothing.
     */
    public void syncContacts() {
        waitForBoot();
        if (booted) {
            ContactAction.deleteBackupFiles();
            sendDeleteContactData("", true);
        }
    }

    /**
     * Sends one chunk and returns; the reply posts 101 for the next one. The offset comes from the
     * sendOffset field and the segment length from the chunkSize field.
     */
    public final void syncContactData(int startOffset, int chunkSize) {
        waitForBoot();
        // contactCount is zero after message 103 resets it, so the first chunk of each transfer
        // reloads the length.
        if (contactCount == 0) {
            contactCount = ContactAction.getInstance(appContext).getEncodedLength();
        }
        if (contactCount <= 0) {
            LogUtils.debug("ContactMlinkInterface", "sendContactSyncData: no data");
            return;
        }
        // Marks the chunk that reaches the end: with 25000 characters and chunks of 10240, offsets
        // 0 and 10240 send TRANFER and offset 20480 sends END, since 20480 + 10240 >= 25000.
        boolean isEnd = false;
        if ((sendOffset < contactCount)
                && (sendOffset + this.chunkSize >= contactCount)) {
            isEnd = true;
        }
        // Once the END chunk is acknowledged, sendOffset is already past the data, 30720 in that
        // example, so a later 101 sends nothing.
        if (sendOffset > contactCount) {
            log("->rpc send: send End");
            return;
        }

        sending = true;

        String sendStatus = isEnd ? "END" : "TRANFER";
        log("->rpc send:" + sendOffset + "--"
                + contactCount + ",strSendStatus=" + sendStatus
                + ",sendNumber=" + sendNumber);
        // These stages run on the future's thread, not the handler thread; a missing node, a
        // failed request or a reply of the wrong type all end in onSyncError.
        nodeClient.getNodes()
                .thenApply(ContactMlinkInterface::firstNodeOfSync)
                .thenCompose(node ->
                        sendSyncRequest(sendStatus, node))
                .thenApply(ContactMlinkInterface::asSyncResponse)
                .thenAccept(response ->
                        onSyncResponse(response))
                .exceptionally(e ->
                        onSyncError(e));
    }

    /**
     * Reads the segment at the current sendOffset and chunkSize when the request is built, tagged
     * with the encoded clientSendState.
     */
    private CompletionStage<Object> sendSyncRequest(String sendStatus, Node node) {
        return messageClient.requestProto(node.getId(), "/contact_sync",
                ContactSyncProtos$ContactSync.newBuilder().setId(bootId)
                        .setTranferstate(ContactAction.stateToCode(clientSendState)).setStatus(sendStatus).
                        setContent(ContactAction.getInstance(appContext).
                                getVcardSegment(sendOffset, chunkSize, clientSendState)).build());
    }

    private void onSyncResponse(ContactSyncProtos$ContactSyncResponse
                                        response) {
        log("->rpc response \n" + response.getId() + ": "
                + response.getContactsync());
        errorCount = 0;
        // The offset moves only on success, so a retry after an error resends the same chunk.
        sendOffset = sendOffset + chunkSize;
        sendNumber = sendNumber + 1;
        // An END reply finishes the current data set: PRIMARY and INCREAMENT post 105 and stop
        // here, while STAR moves to END and starts the delete pass with 109.
        if (response.getContactsync().startsWith("END")) {
            boolean isPrimary = clientSendState == ClientSendStateEnum.CONTACT_PRIMARY;
            isPrimary = isPrimary |
                    (clientSendState == ClientSendStateEnum.CONTACT_INCREAMENT);
            if (isPrimary) {
                monitorHandler.sendEmptyMessage(105);
                return;
            }
            if (clientSendState == ClientSendStateEnum.CONTACT_STAR) {
                clientSendState = ClientSendStateEnum.CONTACT_END;
                monitorHandler.sendEmptyMessage(109);
                return;
            }
        }
        // A TRANFER reply, or END in any other state, asks for the next chunk.
        monitorHandler.sendEmptyMessage(101);
    }

    private Void onSyncError(Throwable e) {
        e.printStackTrace();
        errorCount = errorCount + 1;
        log("Error Happened while wating for response "
                + e.toString() + "SendErrorCount:" + errorCount);
        // The first and second failures resend the chunk through 101; the third clears booted and
        // ends the chain.
        if (errorCount < 3) {
            monitorHandler.sendEmptyMessage(101);
        } else {
            booted = false;
        }
        return null;
    }

    /**
     * Throws CompletionException with a NoSuchElementException cause when there is no node, which
     * sends the chain straight to its exceptionally handler.
     */
    public static Node firstNodeOfSync(List<Node> nodes) {
        if ((nodes != null) && (nodes.size() > 0))
            return nodes.get(0);
        else
            throw new CompletionException("Nodes not found.",
                    new NoSuchElementException());
    }

    /**
     * Casts the untyped reply; a reply of another type throws ClassCastException and fails the
     * stage.
     */
    public static ContactSyncProtos$ContactSyncResponse asSyncResponse
            (Object object) {
        return (ContactSyncProtos$ContactSyncResponse) object;
    }

    public static ContactSyncProtos$ContactSyncBootResponse asBootResponse
            (Object object) {
        return (ContactSyncProtos$ContactSyncBootResponse) object;
    }

    /**
     * Returns at once when already booted; otherwise it starts the boot request and blocks the
     * caller for up to 40 sleeps of 500 ms, about 20 seconds, while the callback sets booted. A
     * failed boot leaves booted false, so the loop runs its full length.
     */
    public boolean waitForBoot() {
        if (booted) return booted;
        nodeClient.getNodes().thenApply(ContactMlinkInterface::firstNodeOfBoot)
                .thenCompose(node -> sendBootRequest(node))
                .thenApply(ContactMlinkInterface::asBootResponse)
                .thenAccept(response -> onBootResponse(response))
                .exceptionally(e -> onBootError(e));
        int boot_retry = 40;
        while (boot_retry-- > 0 && !booted) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A reply arriving after the wait ends can still set booted later.
        return booted;
    }

    private CompletionStage<Object> sendBootRequest(Node node) {
        return messageClient.requestProto(node.getId(), "/contact_sync_boot",
                ContactSyncProtos$ContactSyncBootRequest.newBuilder()
                        .setId(bootId).setBoot("boot").build());
    }

    /**
     * No size check: an empty list throws, and the failure reaches onBootError.
     */
    public static Node firstNodeOfBoot(List<Node> nodes) {
        return nodes.get(0);
    }

    /**
     * Any reply counts as success; its content is only logged.
     */
    private void onBootResponse(ContactSyncProtos$ContactSyncBootResponse
                                        bootRsp) {
        log("->contactSyncBootResponse \n" + bootRsp.getId() + ": "
                + bootRsp.getBootrsp());
        booted = true;
    }

    private Void onBootError(Throwable e) {
        booted = false;
        e.printStackTrace();
        log("Error Happened while waiting for response "
                + e.toString());
        return null;
    }

    /**
     * Rebuilds the connection listener's filters from the new node list, one per node id.
     */
    private void onNodesChanged(List<Node> nodes) {
        new StringBuilder()
                .append("node Changed to .")
                .append(Arrays.toString(nodes.toArray()));
        connectionListener.clearFilters();
        if (nodes.size() > 0) nodes.forEach(node -> onNodeAdded(node));
    }

    private void onNodeAdded(Node node) {
        connectionListener.addFilter(node.getId());
    }

    /**
     * No size check: an empty list throws, and since registerNodeListener has no exceptionally
     * stage, no listener is registered.
     */
    public static Node firstNodeOfChange(List<Node> nodes) {
        return nodes.get(0);
    }

    /**
     * Blocks until the CRC reply arrives: the non-short-circuit | decrements retryCount on every
     * check, so the loop sleeps at least ten times, about 5 seconds, then keeps going until the
     * reply or the error handler sets crcResponded.
     */
    public void sendCrcData(final String localContactCrc) {
        LogUtils.debug("ContactMlinkInterface", "sendCrcDataToServer=" + localContactCrc);
        int retryCount = 10;
        crcResponded = false;
        nodeClient.getNodes().thenApply(ContactMlinkInterface::firstNodeOfCrc)
                .thenCompose(node ->
                        sendCrcRequest("CRC", localContactCrc, node))
                .thenApply(ContactMlinkInterface::asCrcResponse)
                .thenAccept(response ->
                        onCrcResponse(response))
                .exceptionally(e -> onCrcError(e));
        while ((retryCount-- > 0) | !crcResponded) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public static Node firstNodeOfCrc(List<Node> nodes) {
        if ((nodes != null) && (nodes.size() > 0))
            return nodes.get(0);
        else
            throw new CompletionException("Nodes not found.",
                    new NoSuchElementException());
    }

    /**
     * CRC requests always carry the END transfer state, with the CRC string as content.
     */
    private CompletionStage<Object> sendCrcRequest(String strSyncStatus, String localContactCrc, Node node) {
        return messageClient.requestProto(node.getId(), "/contact_sync",
                ContactSyncProtos$ContactSync.newBuilder().setId(bootId)
                        .setTranferstate(ContactAction.stateToCode(ClientSendStateEnum.CONTACT_END))
                        .setStatus(strSyncStatus).setContent(localContactCrc).build());
    }

    public static ContactSyncProtos$ContactSyncResponse asCrcResponse(Object object) {
        return (ContactSyncProtos$ContactSyncResponse) object;
    }

    /**
     * crcSame becomes true only for the exact reply TRUE; any other text counts as a difference.
     */
    private void onCrcResponse(ContactSyncProtos$ContactSyncResponse response) {
        if (response.getContactsync().equals("TRUE")) {
            crcSame = true;
        } else crcSame = false;
        crcResponded = true;
        errorCount = 0;
        log("->rpc response  test\n" + response.getId() + ": "
                + response.getContactsync());
    }

    /**
     * Ends the wait in sendCrcData even on failure, leaving crcSame at its previous value.
     */
    private Void onCrcError(Throwable e) {
        errorCount = errorCount + 1;
        crcResponded = true;
        e.printStackTrace();
        log("Error Happened while wating for response "
                + e.toString() + "SendErrorCount:" + errorCount);
        return null;
    }

    /**
     * Returns before the reply comes; DELETE carries comma-joined names and ALLDELETE an empty
     * string.
     */
    public void sendDeleteContactData(String deletedata, boolean isAllDelete) {
        String strSyncStatus = isAllDelete ? "ALLDELETE" : "DELETE";
        LogUtils.debug("ContactMlinkInterface", "sendDeleteContactData=" + deletedata);
        nodeClient.getNodes().thenApply(ContactMlinkInterface::firstNodeOfDelete)
                .thenCompose(node ->
                        sendDeleteRequest(strSyncStatus, deletedata, node))
                .thenApply(ContactMlinkInterface::asDeleteResponse)
                .thenAccept(response ->
                        onDeleteResponse(response))
                .exceptionally(e -> onDeleteError(isAllDelete, e));
    }

    public static Node firstNodeOfDelete(List<Node> nodes) {
        if ((nodes != null) && (nodes.size() > 0))
            return nodes.get(0);
        else
            throw new CompletionException("Nodes not found.",
                    new NoSuchElementException());
    }

    private CompletionStage<Object> sendDeleteRequest(String strSyncStatus, String deleteData, Node node) {
        return messageClient.requestProto(node.getId(), "/contact_sync",
                ContactSyncProtos$ContactSync.newBuilder().setId(bootId)
                        .setTranferstate(ContactAction.stateToCode(ClientSendStateEnum.CONTACT_END))
                        .setStatus(strSyncStatus).setContent(deleteData).build());
    }

    public static ContactSyncProtos$ContactSyncResponse asDeleteResponse(Object object) {
        return (ContactSyncProtos$ContactSyncResponse) object;
    }

    /**
     * The delete list is cleared only after the peer replies.
     */
    private void onDeleteResponse(ContactSyncProtos$ContactSyncResponse response) {
        errorCount = 0;
        log("->rpc response  test\n" + response.getId() + ": "
                + response.getContactsync());
        ContactAction.getInstance(appContext).clearDeleteList();
    }

    /**
     * Shares errorCount with the other chains: on the first two failures it clears booted, so the
     * retry repeats the handshake, and reposts 112 for ALLDELETE or 109 for DELETE.
     */
    private Void onDeleteError(boolean isAllDelete, Throwable e) {
        errorCount++;
        if (errorCount < 3) {
            booted = false;
            monitorHandler.sendEmptyMessage(
                    isAllDelete ? 112 : 109);
        }
        e.printStackTrace();
        log("Error Happened while wating for response "
                + e.toString() + "SendErrorCount:" + errorCount);
        return null;
    }

    /**
     * Joins with commas and no trailing comma; an empty list gives an empty string.
     */
    public String joinWithComma(List<String> stringList) {
        String result = "";
        int lastIndex = stringList.size() - 1;
        for (int i = 0; i <= lastIndex; i++) {
            result = result + stringList.get(i);
            if (i != lastIndex) {
                result = result + ",";
            }
        }
        return result;
    }

    /**
     * String.split drops trailing empty strings, so "a,b," gives [a, b]; the returned list has a
     * fixed size.
     */
    public List<String> splitNames(String names) {
        return Arrays.asList(names.split(","));
    }

    /**
     * Runs on the handler thread and may block it during the boot and CRC waits.
     */
    public void checkPermissionAndSync() {
        int permissionStatus = ContextCompat.checkSelfPermission(application.getApplicationContext(), "android.permission.READ_CONTACTS");
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            final String localContactCrc = ContactAction.getInstance(appContext).buildLocalContactData();
            waitForBoot();
            // An empty CRC string leads to the full sync instead of a comparison.
            if (localContactCrc.length() == 0) {
                syncContacts();
                return;
            }
            // Passes the CRC held in ContactAction's static field and blocks until the peer
            // answers or the request fails.
            sendCrcData(ContactAction.localContactCrc);

            new StringBuilder().append("sendClientContactSync:: boot=").
                    append(booted).append(",avaibale=").append(nearby).
                    append(",isSameCRC=").append(crcSame);
            // Starts a primary transfer only when booted and the peer reported a different CRC;
            // otherwise nothing is sent.
            if (booted & !crcSame) {
                clientSendState = ClientSendStateEnum.CONTACT_PRIMARY;
                monitorHandler.sendEmptyMessage(103);
            }
        } else {
            // Without permission it removes any queued 111 and checks again in 2 seconds; the 20th
            // denial stops the checks.
            permissionRetryCount++;
            if ((permissionRetryCount % 5) == 0) {
                new StringBuilder().append("sendClientContactSync::permissionCheck=")
                        .append(permissionStatus);
            }
            if (monitorHandler.hasMessages(111)) {
                monitorHandler.removeMessages(111);
            }
            if ((permissionRetryCount) < 20) {
                monitorHandler.sendEmptyMessageDelayed(111, 2000);
            }
        }
    }

    public void setChunkSize(final int iChunkSize) {
        chunkSize = iChunkSize;
    }

    /**
     * Replaces any queued 111 with one due in 10 seconds; needs ensureMonitorHandler to have run.
     */
    public void schedulePermissionCheck() {
        monitorHandler.removeMessages(111);
        monitorHandler.sendEmptyMessageDelayed(111, 10000);
    }

    /**
     * Star data goes to the star vCard path and everything else to the contact path.
     */
    public void saveBuffer(final StringBuffer bytes, ClientSendStateEnum stateEnum) {
        String fileName = (stateEnum == ClientSendStateEnum.CONTACT_STAR) ?
                ContactAction.getStarVcfPath() : ContactAction.getContactVcfPath();
        ContactAction.getInstance(appContext).writeDecodedFile(bytes.toString(), fileName);
    }

    public void stopMonitorService() {
        LogUtils.debug("ContactMlinkInterface", "stopContactMonitorService");
    }

    /**
     * Tries only while not yet connected; the asynchronous lookup registers the listener and sets
     * connected.
     */
    public void registerNodeListener() {
        if (nodeClient != null && messageClient != null && !connected) {
            nodeClient.getNodes()
                    .thenApply(ContactMlinkInterface::firstNodeOfChange)
                    .thenAccept(node -> registerConnectionListener(node));
        }
    }

    /**
     * Runs on the future's thread; once connected is set, registerNodeListener makes no further
     * attempts.
     */
    private void registerConnectionListener(Node node) {
        connectionListener.addFilter(node.getId());
        messageClient.addConnectionListener(connectionListener);
        connected = true;
        new StringBuilder().append("registerOnConnectionChangedListener::connectionState=")
                .append(node.isNearby());
    }

    // Logging is disabled.
    public void log(String msg) {
    }
}
