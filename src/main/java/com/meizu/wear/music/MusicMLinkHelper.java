/*
 * Links the music feature to a connected wear node over the MWear message channel on the path
 * "/Music". The constructor runs setupClients, which creates the message and node clients from
 * MusicApp.get(), so MusicApp must be constructed first. setupClients also registers a PDU
 * receiver that unpacks incoming Control, Event and Volume messages and hands them to the
 * MLinkListener. The send methods build Cover, Metadata or State protos and send them
 * asynchronously to the first node from getNodes, logging any failure. unregisterReceiver removes
 * that receiver.
 */
package com.meizu.wear.music;

import android.content.Context;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;

public class MusicMLinkHelper {

    public MessageClient messageClient;
    public NodeClient nodeClient;

    public MLinkListener listener;
    public PduReceiver pduReceiver;

    public MusicMLinkHelper(MLinkListener listener) {
        this.listener = listener;

        setupClients();
    }

    private void sendCoverToNode(byte[] bytes, Node node) {
        new StringBuilder().append("node is: ").append(node.getId())
                .append("/").append(node.getType())
                .append("/").append(node.getName());

        // A null byte array becomes an empty cover; for example, sendCover(null) sends data of
        // length 0.
        MusicProtos$Cover cover = MusicProtos$Cover.newBuilder()
                .setData(ByteString.copyFrom(bytes == null ? new byte[0] : bytes))
                .build();
        messageClient.sendProtoMessage(node.getId(), "/Music", cover);
    }

    /**
     * Returns null so it can serve as the exceptionally handler at the end of a future chain that
     * yields Void.
     */
    public static Void logCoverError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e("MusicMLink",
                "Error happened when firing message: " + throwable.toString());
        return null;
    }

    private void sendMetadataToNode(MusicProtos$Metadata.Builder metadata, Node node) {
        new StringBuilder().append("node is: ").append(node.getId())
                .append("/").append(node.getType())
                .append("/").append(node.getName());

        // The builder is built at send time, once the node lookup has completed.
        messageClient.sendProtoMessage(node.getId(), "/Music", metadata.build());
    }

    public static Void logMetadataError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e("MusicMLink",
                "Error happened when firing message: " + throwable.toString());
        return null;
    }

    private void sendPlayStateToNode(int playState, long currentPos, Node node) {
        new StringBuilder().append("node is: ").append(node.getId())
                .append("/").append(node.getType())
                .append("/").append(node.getName());
        messageClient.sendProtoMessage(node.getId(), "/Music", MusicProtos$State.newBuilder()
                .setState5(playState).setPosition3(currentPos).build());
    }

    public static Void logPlayStateError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e("MusicMLink",
                "Error happened when firing message: " + throwable.toString());
        return null;
    }

    public interface MLinkListener {
        void onWearEvent(MusicProtos$Event.EventType event);
        void onWearControl(int keyCode);
        void onVolumeChanged(float volume);
    }

    public final void setupClients() {
        messageClient = MWear.createMessageClient(MusicApp.get());
        nodeClient = MWear.createNodeClient(MusicApp.get());

        pduReceiver = new PduReceiver() {
            @Override
            public void onPduReceived(Context context, PduProtos$Pdu pdu) {
                // Unpacks the payload once to learn its type, and each branch unpacks it again to
                // cast it; payloads of any other type are ignored.
                GeneratedMessageLite object = (GeneratedMessageLite) AnyUtils.unpack(pdu.getData());
                if (object instanceof MusicProtos$Control) {
                    MusicProtos$Control control = (MusicProtos$Control)AnyUtils.unpack(pdu.getData());
                    listener.onWearControl(control.getKeycode());
                } else if (object instanceof MusicProtos$Event) {
                    MusicProtos$Event event = (MusicProtos$Event)AnyUtils.unpack(pdu.getData());
                    listener.onWearEvent(event.getType());
                } else if (object instanceof MusicProtos$Volume) {
                    MusicProtos$Volume volume = (MusicProtos$Volume)AnyUtils.unpack(pdu.getData());
                    listener.onVolumeChanged(volume.getVolumeRatio());
                }
            }
        };
        // Only PDUs on "/Music" reach this receiver.
        pduReceiver.addPath("/Music");
        messageClient.addPduReceiver(pduReceiver);
    }

    public void sendCover(byte[] bytes) {
        Log.i("MusicMLink", "sendCover：bytes: " + (bytes == null ? 0 : bytes.length));
        // Only the first node is used; an empty node list makes get(0) throw, and the
        // exceptionally step logs that.
        nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenAccept(node -> sendCoverToNode(bytes, node))
                .exceptionally(MusicMLinkHelper::logCoverError);
    }

    public void sendMetadata(MusicInfo musicInfo) {
        Log.i("MusicMLink", "sendMetadata：" + musicInfo);

        MusicProtos$Metadata.Builder metadata = MusicProtos$Metadata.newBuilder();
        // A null info sends a Metadata message with no fields set.
        if (musicInfo != null) {
            metadata.setTitle7(musicInfo.getTitle())
                    .setArtist3(musicInfo.getArtist())
                    .setDuration4(musicInfo.getDuration())
                    .setAppName5(musicInfo.getAppName());
        }
        nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenAccept(node -> sendMetadataToNode(metadata, node))
                .exceptionally(MusicMLinkHelper::logMetadataError);
    }

    public void sendPlayState(int playState, long currentPos) {
        Log.i("MusicMLink", "sendPlayState：" + playState + "，position：" + currentPos);
        nodeClient.getNodes()
                .thenApply(nodes -> nodes.get(0))
                .thenAccept(node -> sendPlayStateToNode(playState, currentPos, node))
                .exceptionally(MusicMLinkHelper::logPlayStateError);
    }

    /**
     * Uses the receiver created in setupClients, which the constructor has already run.
     */
    public void unregisterReceiver() {
        messageClient.removePduReceiver(pduReceiver);
    }
}
