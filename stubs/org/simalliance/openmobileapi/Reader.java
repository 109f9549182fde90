/* Stand-in for the Open Mobile API reader (see SEService): one embedded secure element. */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Reader {
    private final SEService service;
    private final String name;
    private final List<Session> sessions = new ArrayList<>();

    Reader(SEService service, String name) {
        this.service = service;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SEService getSEService() {
        return service;
    }

    public boolean isSecureElementPresent() {
        return true;
    }

    public synchronized Session openSession() throws IOException {
        if (!service.isConnected()) {
            throw new IOException("service not connected");
        }
        Session session = new Session(this);
        sessions.add(session);
        return session;
    }

    public synchronized void closeSessions() {
        for (Session session : new ArrayList<>(sessions)) {
            session.close();
        }
        sessions.clear();
    }
}
