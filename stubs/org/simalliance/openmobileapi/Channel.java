/* Stand-in for the Open Mobile API channel (see SEService): answers each APDU from the handed answers. */
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Channel {
    private final Session session;
    private final boolean basic;
    private final byte[] selectResponse;
    private boolean closed;

    Channel(Session session, boolean basic, byte[] selectResponse) {
        this.session = session;
        this.basic = basic;
        this.selectResponse = selectResponse;
    }

    public byte[] transmit(byte[] command) throws IOException {
        if (closed) {
            throw new IllegalStateException("channel is closed");
        }
        if (command == null || command.length < 4) {
            throw new IllegalArgumentException("command must be at least 4 bytes");
        }
        return SEService.answer(command);
    }

    public byte[] getSelectResponse() {
        return selectResponse;
    }

    public boolean isBasicChannel() {
        return basic;
    }

    public boolean isClosed() {
        return closed;
    }

    public Session getSession() {
        return session;
    }

    public void close() {
        if (!closed) {
            closed = true;
            session.closed(this);
        }
    }
}
