/*
 * Represents one link-layer frame: a 14-byte header (prefix, indicator, totalLength, param,
 * sequenceId, in big-endian order) followed by a body. parse splits raw bytes into header and
 * body, and toBytes joins them again. The body is kept flipped so every reader starts at position
 * 0.
 */
package com.meizu.mlink.transport;

import java.nio.ByteBuffer;

public final class Frame {

    public static int frameCount;

    public FrameHeader header;

    public ByteBuffer body;

    public int frameSize;

    public static final class FrameHeader {
        public byte prefix;
        public byte indicator;
        public int totalLength;
        public int param;
        public int sequenceId;

        @Override
        public final String toString() {
            return new StringBuffer().append("[pre=").append(this.prefix).append(", ind=").append(this.indicator).append(", tot=").append(this.totalLength).append(", p1=").append(this.param).append(", seq=").append(this.sequenceId).append("]").toString();
        }
    }

    // Header layout: prefix(1) indicator(1) totalLength(4) param(4) sequenceId(4) = 14 bytes
    public static Frame parse(byte[] data) {
        // Inputs shorter than the header, including null, return null after logging.
        if (data != null && data.length >= 14) {
            Frame frame;
            FrameHeader header;
            if (data.length < 14) {
                header = null;
            } else {
                header = new FrameHeader();
                ByteBuffer buf = ByteBuffer.wrap(data);
                header.prefix = buf.get();

                header.indicator = buf.get();
                header.totalLength = buf.getInt();
                header.param = buf.getInt();
                header.sequenceId = buf.getInt();
            }
            if (header == null) {
                return null;
            }
            frame = new Frame();
            // For example, 20 input bytes give a 6-byte body copied from offset 14 and a frameSize
            // of 20.
            frame.body = ByteBuffer.allocate(data.length - 14);
            System.out.println("frame.mBody.put(" + (data.length - 14) + ")");
            frame.body.put(data, 14, data.length - 14);
            // Flipping sets position 0 and the limit to the body length, so getBodyBuffer and
            // toBytes see the whole body.
            frame.body.flip();
            frame.header = header;
            frame.frameSize = data.length;
            return frame;
        }
        System.out.println("Frame, data length is too short");
        return null;
    }

    public final void setBody(byte[] data, int start, int size) {
        if (size <= 0) {
            // An empty body is rejected here; frameSize becomes the body size plus the 14 header
            // bytes.
            throw new IllegalArgumentException("set frame size first, size " + size);
        }
        body = ByteBuffer.allocate(size);
        for (int i = start; i < start + size; i++) {
            body.put(data[i]);
        }
        this.body.flip();
        frameSize = size + 14;
    }

    @Override
    public final String toString() {
        StringBuffer builder = new StringBuffer();
        String bytesString = "";
        byte[] buffer = toBytes();
        if (buffer != null) {
            try {
                StringBuilder sb = new StringBuilder();
                for (byte b : buffer) {
                    // Masking with 0xFF prints bytes as unsigned, so -1 becomes 0XFF, and
                    // one-digit values are padded, so 10 becomes 0X0A.
                    String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() == 1) {
                        hex = '0' + hex;
                    }
                    sb.append("0X").append(hex.toUpperCase()).append(",");
                }
                bytesString = sb.toString();
            } catch (Exception e) {
                bytesString = "";
            }
        }
        builder.append(bytesString);
        return builder.toString();
    }

    public final ByteBuffer getBodyBuffer() {
        // Returns a new buffer over the same array at position 0, so callers can read it without
        // moving body's position; writes through it change the body.
        return ByteBuffer.wrap(this.body.array());
    }

    public final byte[] toBytes() {
        ByteBuffer result = ByteBuffer.allocate(frameSize);
        result.put(this.header.prefix);
        result.put(this.header.indicator);
        result.putInt(this.header.totalLength);
        result.putInt(this.header.param);
        result.putInt(this.header.sequenceId);
        result.put(this.body);
        // put consumed body; flipping rewinds it so the frame can be serialised or read again.
        this.body.flip();
        return result.array();
    }
}
