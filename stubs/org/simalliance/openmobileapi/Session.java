/* Stand-in for the Open Mobile API session (see SEService). */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class Session {
    private final Reader reader;
    private final List<Channel> channels = new ArrayList<>();
    private boolean closed;
    private boolean basicOpen;

    Session(Reader reader) {
        this.reader = reader;
    }

    public Reader getReader() {
        return reader;
    }

    public byte[] getATR() {
        return null;
    }

    public boolean isClosed() {
        return closed;
    }

    public synchronized Channel openBasicChannel(byte[] aid) throws IOException {
        if (basicOpen) {
            return null;
        }
        Channel channel = open(aid, true);
        basicOpen = true;
        return channel;
    }

    public synchronized Channel openLogicalChannel(byte[] aid) throws IOException {
        return open(aid, false);
    }

    private Channel open(byte[] aid, boolean basic) throws IOException {
        if (closed) {
            throw new IllegalStateException("session is closed");
        }
        byte[] select = select(aid);
        byte[] reply = SEService.answer(select);
        String hex = SEService.hex(reply);
        if (!SEService.ANSWERS.containsKey(SEService.hex(select))) {
            reply = new byte[]{(byte) 0x90, 0x00};
        } else if (!hex.endsWith("9000")) {
            throw new NoSuchElementException("select failed, SW " + hex);
        }
        Channel channel = new Channel(this, basic, reply);
        channels.add(channel);
        return channel;
    }

    static byte[] select(byte[] aid) {
        int n = aid == null ? 0 : aid.length;
        byte[] cmd = new byte[5 + n];
        cmd[1] = (byte) 0xA4;
        cmd[2] = 0x04;
        cmd[4] = (byte) n;
        if (n > 0) {
            System.arraycopy(aid, 0, cmd, 5, n);
        }
        return cmd;
    }

    synchronized void closed(Channel channel) {
        channels.remove(channel);
        if (channel.isBasicChannel()) {
            basicOpen = false;
        }
    }

    public synchronized void closeChannels() {
        for (Channel channel : new ArrayList<>(channels)) {
            channel.close();
        }
    }

    public void close() {
        closeChannels();
        closed = true;
    }
}
