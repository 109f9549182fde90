/*
 * Checks the framing of TransportChannel and BaseDevice with two End devices joined in memory. A
 * write on a channel whose device is one End is cut into frames, and handleFrame hands each one
 * straight to the peer's onReceiveFrame, which rebuilds the packet and reports it through its
 * LinkListener. Other tests feed hand-built frames to onReceiveFrame to check repeated and refused
 * frames, and call write with no device, an empty packet or an oversized one to check the return
 * codes.
 */
package com.meizu.mlink.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meizu.mlink.transport.callback.LinkListener;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link's framing: a channel's writer cuts packets into frames, and the device at the other
 * end puts them together again, as two devices joined by a radio would.
 */
public class TransportTest {

    /** One end of a link whose radio hands each frame to the other end. */
    static final class End extends BaseDevice<Object> {
        /**
         * The other end; while null, frames are only recorded.
         */
        End peer;
        final List<byte[]> sent = new CopyOnWriteArrayList<>();
        final List<byte[]> received = new CopyOnWriteArrayList<>();
        /**
         * Filled from onStatus, so it holds the status codes the device reports for refused
         * frames.
         */
        final List<Integer> errors = new CopyOnWriteArrayList<>();

        End() {
            callback = new LinkListener() {
                @Override public void onError(int errCode) { }
                @Override public void onData(byte[] data) { received.add(data); }
                @Override public void onStatus(int status) { errors.add(status); }
                @Override public void onTransferState(TransferState state) { }
            };
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public int handleFrame(Frame frame) {
            // Each frame is turned to bytes once, recorded as sent, then passed synchronously to
            // the peer, so the peer sees frames in the order they were written.
            byte[] bytes = frame.toBytes();
            sent.add(bytes);
            if (peer != null) {
                peer.onReceiveFrame(bytes);
            }
            return 0;
        }
    }

    /**
     * Polls every 10 ms until the list holds at least size items, failing with "timed out" after
     * 10 seconds.
     */
    private static void await(List<?> list, int size) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (list.size() < size) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /**
     * Builds a frame by hand: the byte 51, the indicator, then total, index and sequence as
     * big-endian ints, then the body, so the header is 1+1+4+4+4 = 14 bytes.
     */
    private static byte[] frame(byte indicator, int total, int index, int sequence, byte[] body) {
        return ByteBuffer.allocate(14 + body.length).put((byte) 51).put(indicator).putInt(total).putInt(index)
                .putInt(sequence).put(body).array();
    }

    @Test
    public void aPacketLongerThanAFrameArrivesWhole() throws Exception {
        End phone = new End();
        End watch = new End();
        phone.peer = watch;
        TransportChannel channel = new TransportChannel();
        channel.device = phone;
        byte[] packet = new byte[100];
        for (int i = 0; i < packet.length; i++) {
            packet[i] = (byte) i;
        }

        // write returns 0 when it accepts the packet; arrival at the watch is awaited rather than
        // assumed.
        assertEquals(0, channel.write(packet, 1));
        await(watch.received, 1);
        assertArrayEquals(packet, watch.received.get(0));
        // 32-byte frames carry 18 bytes each.
        assertEquals(6, phone.sent.size());
        for (byte[] frame : phone.sent) {
            assertTrue(frame.length <= 32);
        }
    }

    @Test
    public void aRepeatedFrameIsDeliveredOnce() {
        End watch = new End();
        // A one-frame packet: total 3 matches the 3-byte body at index 0, with sequence 7.
        byte[] frame = frame((byte) 0, 3, 0, 7, new byte[]{1, 2, 3});
        assertTrue(watch.onReceiveFrame(frame));
        // The repeat is still accepted and returns true, but received stays at one packet.
        assertTrue(watch.onReceiveFrame(frame));
        assertEquals(1, watch.received.size());
    }

    @Test
    public void framesThatBreakTheRulesAreRefused() {
        End watch = new End();
        // Both frames are refused with false, and each refusal is reported through onStatus,
        // -10007 for the first and -10008 for the second in that order, with nothing delivered.
        assertFalse(watch.onReceiveFrame(frame((byte) 0, 40, 0, 1, new byte[40])));
        assertFalse(watch.onReceiveFrame(frame((byte) 2, 40, 1, 2, new byte[4])));
        assertEquals(List.of(-10007, -10008), watch.errors);
        assertTrue(watch.received.isEmpty());
    }

    @Test
    public void aChannelRefusesWritesItCannotCarry() {
        TransportChannel channel = new TransportChannel();
        // With no device set, write returns -10009.
        assertEquals(-10009, channel.write(new byte[]{1}, 1));
        channel.device = new End();
        // Once a device is set, an empty packet gives -10005, and 32769 bytes, one byte over 32
        // KiB, gives -10006.
        assertEquals(-10005, channel.write(new byte[0], 1));
        assertEquals(-10006, channel.write(new byte[32 * 1024 + 1], 1));
    }
}
