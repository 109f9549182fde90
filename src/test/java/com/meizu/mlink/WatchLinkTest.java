package com.meizu.mlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.CacheApi;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.PreferenceClient;
import com.meizu.mwear.internal.PreferenceProtos$KVV;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.watch.standin.WatchStandIn;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's link to a watch, through the watch stand-in under Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchLinkTest {
    private static final String WATCH_ID = "5e6f7081";

    private Application app;
    private LinkedWatch link;
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        link = new LinkedWatch(LinkedWatch.resetSingletons(), null);
        app = link.app;
        watch = link.watch;
    }

    @Test
    public void scanningFindsTheWatchAndConnectingOpensTheLink() throws Exception {
        MLinkDevice found = link.scan();
        assertEquals(WATCH_ID, found.getId());
        assertEquals(NodeProtos$NodeType.WATCH, found.getType());

        // No assertion follows: the test passes as long as connect returns without throwing.
        link.connect(found);
    }

    @Test
    public void aFeatureRequestIsWrittenToTheWatch() throws Exception {
        link.connect(link.scan());
        CompletableFuture<Void> sent = MWear.createMessageClient(app).sendMessage(WATCH_ID, "/watch/battery");
        // The send future is awaited first and then get is called, which rethrows as an
        // ExecutionException if the send completed exceptionally.
        LinkedWatch.await(sent::isDone);
        sent.get();
        LinkedWatch.await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals("/watch/battery")));
        // The last PDU the watch received is addressed with WATCH_ID, the id passed to
        // sendMessage.
        assertEquals(WATCH_ID, watch.receivedPdus().get(watch.receivedPdus().size() - 1).getNodeId());
    }

    @Test
    public void aPduFromTheWatchReachesTheRegisteredReceiver() throws Exception {
        link.connect(link.scan());
        CompletableFuture<PduProtos$Pdu> received = new CompletableFuture<>();
        // The receiver is registered for one path and completes the future with the first PDU it
        // is given; complete ignores any later call.
        MWear.createMessageClient(app).addPduReceiver(new PduReceiver("/watch/steps") {
            @Override
            public void onPduReceived(Context context, PduProtos$Pdu pdu) {
                received.complete(pdu);
            }
        });
        // The PDU is only delivered once MLinkApi's service future is done, keeping the delivery
        // from racing the receiver's registration.
        LinkedWatch.await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath("/watch/steps")
                .setData(AnyUtils.packSerializable(1234)).build());
        LinkedWatch.await(received::isDone);
        // packSerializable(1234) on the watch side must unpack on the phone to the same Integer,
        // 1234.
        assertEquals(Integer.valueOf(1234), AnyUtils.unpack(received.get().getData()));
    }
    @Test
    public void aRequestAwaitsTheWatchsAnswer() throws Exception {
        link.connect(link.scan());
        CompletableFuture<Float> answer = MWear.createMessageClient(app).request(WATCH_ID, "/watch/battery");
        // The request is recognised by its rpc_req query key; its value is what ties the answer
        // back to the request future.
        LinkedWatch.await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getQueryMap().containsKey("rpc_req")));
        PduProtos$Pdu request = watch.receivedPdus().get(watch.receivedPdus().size() - 1);
        // The reply reuses the request's path and puts the rpc_req value under rpc_rsp: a request
        // tagged "x" is answered with rpc_rsp "x". The empty default would only apply if the key
        // were absent, which the wait above rules out.
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath(request.getPath())
                .putQuery("rpc_rsp", request.getQueryOrDefault("rpc_req", "")).setData(AnyUtils.packSerializable(0.8f)).build());
        LinkedWatch.await(answer::isDone);
        // The packed 0.8f comes back as the value the request future completes with.
        assertEquals(Float.valueOf(0.8f), answer.get());
    }

    @Test
    public void thePairedWatchIsListedAsANodeUntilRemoved() throws Exception {
        NodeApi nodes = NodeApi.getInstance(app);
        // Node lists may be reported from another thread while the test polls, so a copy-on-write
        // list keeps the adds and the reads apart.
        List<List<Node>> heard = new CopyOnWriteArrayList<>();
        nodes.addOnNodesChangedListener(heard::add);
        // The listener and the service are in place before connecting, so the node change caused
        // by the connection is heard.
        LinkedWatch.await(() -> nodes.getServiceAsync().isDone());
        link.connect(link.scan());
        LinkedWatch.await(() -> heard.stream().anyMatch(list -> list.stream().anyMatch(n -> n.getId().equals(WATCH_ID))));
        CompletableFuture<List<Node>> listed = nodes.getRemoteNodes();
        LinkedWatch.await(listed::isDone);
        assertEquals(WATCH_ID, listed.get().get(0).getId());
        // While connected, the listed watch is reported as nearby.
        assertTrue(listed.get().get(0).isNearby());

        // Removal is checked three ways: the companion list empties, every GATT the shadow
        // recorded for the watch's device is closed, and isAvailable reports false.
        CompletableFuture<Void> removed = nodes.removeRemoteCompanion(WATCH_ID);
        LinkedWatch.await(removed::isDone);
        LinkedWatch.await(() -> CompanionManager.getInstance(app).getAllCompanions().isEmpty());
        // Its link is closed: the phone has closed its GATT connection to the watch.
        LinkedWatch.await(() -> shadowOf(watch.device).getBluetoothGatts().stream().allMatch(g -> shadowOf(g).isClosed()));
        // invoke calls isAvailable by name with the watch's id, and the boolean is read from its
        // result under the same key.
        assertFalse(link.invoke("isAvailable", WATCH_ID).getBoolean("isAvailable"));
    }
    @Test
    public void theWatchsRequestIsAnsweredByTheFeaturesRpcReceiver() throws Exception {
        link.connect(link.scan());
        // The anonymous subclass registers its path in an instance initializer, so the path is set
        // before addPduReceiver takes the receiver; buildResponse's return value is what the phone
        // sends back.
        MWear.createMessageClient(app).addPduReceiver(new RpcServerPduReceiver() {
            {
                addPath("/phone/time");
            }

            @Override
            public Object buildResponse(Context context, PduProtos$Pdu pdu) {
                return "12:00";
            }
        });
        LinkedWatch.await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setPath("/phone/time").putQuery("rpc_req", "r1").build());
        // The answer is found by its rpc_rsp value matching the request's rpc_req, "r1".
        LinkedWatch.await(() -> watch.receivedPdus().stream().anyMatch(p -> "r1".equals(p.getQueryOrDefault("rpc_rsp", ""))));
        PduProtos$Pdu answer = watch.receivedPdus().get(watch.receivedPdus().size() - 1);
        assertEquals("/phone/time", answer.getPath());
        assertEquals("12:00", AnyUtils.unpack(answer.getData()));
    }
    @Test
    public void aNewerPreferenceFromTheWatchIsKeptAndReported() throws Exception {
        link.connect(link.scan());
        List<Boolean> values = new CopyOnWriteArrayList<>();
        // The client is named settings, and the preference PDUs below use the path
        // /_pref_/settings that matches that name.
        MWear.createPreferenceClient(app, "settings").registerBooleanListener("raise_to_wake",
                new PreferenceClient.OnBooleanValueChangedListener() {
                    @Override
                    public void onBooleanValueChanged(String key, Boolean value) {
                        values.add(value);
                    }
                });
        LinkedWatch.await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
        // Version 5 is the baseline that the older value, at version 3, is compared against
        // further down.
        PreferenceProtos$KVV kv = PreferenceProtos$KVV.newBuilder().setKey("raise_to_wake").setVersion(5).setBool(true).build();
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setPath("/_pref_/settings").setData(AnyUtils.pack(kv)).build());
        LinkedWatch.await(() -> values.contains(Boolean.TRUE));
        // The client reports without waiting for its cache write, which may land just after.
        LinkedWatch.await(() -> Boolean.TRUE.equals(CacheApi.getInstance(app).getBoolean("settings", "raise_to_wake").join()));

        // An older one is refused: the phone sends its own value back at the newer version.
        PreferenceProtos$KVV older = kv.toBuilder().setVersion(3).setBool(false).build();
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setPath("/_pref_/settings").setData(AnyUtils.pack(older)).build());
        // The phone's send-back is awaited on the preference path before the test checks that
        // nothing changed.
        LinkedWatch.await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals("/_pref_/settings")));
        // The listener never saw false, and the cache below still holds true.
        assertFalse(values.contains(Boolean.FALSE));
        assertEquals(Boolean.TRUE, CacheApi.getInstance(app).getBoolean("settings", "raise_to_wake").join());
    }
    @Test
    public void theLocalNodeIsThisPhone() throws Exception {
        CompletableFuture<Node> local = NodeApi.getInstance(app).getLocalNode();
        LinkedWatch.await(local::isDone);
        // The local node needs no scan or connect; it reports id 1a2b3c4d and type PHONE.
        assertEquals("1a2b3c4d", local.get().getId());
        assertEquals(NodeProtos$NodeType.PHONE, local.get().getType());
    }
}
