/*
 * Opens and caches Open Mobile API channels to secure elements for a given applet AID, channel
 * type and card type. pullNfcChannel first reuses a channel held by NfcObjectContainer. Otherwise
 * it connects the SEService, waiting until the connection callback fires, then gets or opens a
 * Session for the card type through getSession, opens an OmaNfcChannel on it and stores the result
 * in the container. Sessions are cached per card type in a map that releaseNfc closes and sets to
 * null along with the service, so the next pull rebuilds everything. setContext must be called
 * before the first connection because the SEService is built with that context.
 */
package com.meizu.apdu.oma.fundation;

import android.content.Context;

import androidx.annotation.Keep;

import com.meizu.apdu.bean.Content;
import com.meizu.apdu.internal.INfcChannel;
import com.meizu.apdu.service.SnowballNfcException;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.synctask.SynchronizedManager;
import com.meizu.tsmcommon.util.ValueUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;
import org.simalliance.openmobileapi.Session;

public class OmaNfcService {
    private final String TAG = "OmaNfcService";

    /**
     * Passed to the SEService constructor; it is null until setContext is called.
     */
    private Context context;
    /**
     * Holds the last NfcObject that pullNfcChannel looked up, and is overwritten on every call.
     */
    private NfcObject mNfcObject;
    /**
     * Open sessions keyed by card type. The map is null before the first pull and after
     * releaseNfc, so every user checks for null or rebuilds it.
     */
    private Map<Integer, Session> sessions;
    private SEService seService;
    /**
     * The reader chosen by the most recent getSession that had to open a session; it is not
     * updated when a cached session is reused.
     */
    private Reader currentReader;

    /**
     * Returns the cached session for cardType, or picks a reader by name and opens a new session
     * on it. It can return null when openSession fails with an IOException, because that path only
     * logs and releases; pullNfcChannel turns the null into an exception.
     */
    private Session getSession(int cardType) throws SnowballNfcException {
        Session session = sessions.get(cardType);
        if (session == null) {
            try {
                Reader[] readers = seService.getReaders();
                // An empty reader list triggers one full reconnect. releaseNfc sets the session
                // map to null, so the map is recreated before getSeService waits for a fresh
                // service and the readers are fetched again.
                if (readers == null || readers.length == 0) {
                    LogUtil.e(TAG, "getSession readers is null,need shutdown and getService");
                    releaseNfc();
                    sessions = new HashMap<Integer, Session>();
                    getSeService();
                    readers = seService.getReaders();
                }
                // If there are still no readers after the reconnect, this fails; there is no
                // second retry.
                if (readers == null || readers.length == 0) {
                    throw new SnowballNfcException("readers is null");
                } else {
                    // Reset so that a reader chosen for an earlier card type cannot satisfy this
                    // lookup.
                    currentReader = null;
                    // Every reader is checked and a later match overwrites an earlier one, so with
                    // readers named SIM1 and SIM2 and cardType 2, the SIM2 reader is used.
                    for (Reader reader : readers) {
                        if (!ValueUtil.isEmpty(reader.getName())) {
                            LogUtil.e(TAG, "getSession readerName = " + reader.getName());
                            // 1 selects the SD reader, 2 the SIM reader, anything else the eSE reader
                            if (cardType == 1) {
                                if (reader.getName().contains("SD")) {
                                    currentReader = reader;
                                }
                            } else if (cardType == 2) {
                                if (reader.getName().contains("SIM")) {
                                    currentReader = reader;
                                }
                            } else {
                                if (reader.getName().contains("eSE")) {
                                    currentReader = reader;
                                }
                            }
                        }
                    }
                    if (currentReader == null) {
                        throw new SnowballNfcException("no reader for cardType " + cardType);
                    }
                    try {
                        session = currentReader.openSession();
                        // Cached only on success, so a failed open is tried again on the next
                        // call.
                        sessions.put(cardType, session);
                        LogUtil.e(TAG, "getSession openSession successfully  ");

                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.e(TAG, "getSession openSession failure: " + e.getMessage());
                        // releaseNfc sets sessions to null and shuts the service down; session
                        // stays null and is returned as null.
                        releaseNfc();
                    }
                }
            } catch (Exception e) {
                // Any exception that reaches this handler tears down the service and all sessions
                // first, then only its message is rethrown as SnowballNfcException and the
                // original stack trace is dropped.
                releaseNfc();
                throw new SnowballNfcException(e.getMessage());
            }

        } else {
            LogUtil.e(TAG, "pullNFCChannel session is last time object ");
        }
        return session;
    }

    /**
     * Closes the channels of every cached session but keeps the sessions and the service open,
     * then clears NfcObjectContainer's list. A failure on one session is printed and the loop goes
     * on to the rest.
     */
    public void closeChannelAll() {
        if (sessions != null && sessions.size() > 0) {
            Iterator iterator = sessions.values().iterator();
            while (iterator.hasNext()) {
                Session session = (Session) iterator.next();
                try {
                    session.closeChannels();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            NfcObjectContainer.getInstance().list().clear();
            LogUtil.e(TAG, "closeChannelAll(), successfully ");
        } else {
            LogUtil.e(TAG, "closeChannelAll(), sessions is null");
        }
    }

    /**
     * Connects to the SEService synchronously: the service is built on a new thread, and the
     * calling thread waits on the shared lock from SynchronizedManager until the connection
     * callback assigns seService and signals.
     */
    public void getSeService() {
        LogUtil.e(TAG, "getSeService begin...");
        long time = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                seService = new SEService(context, new SEService.CallBack() {
                    @Keep
                    @Override
                    public void serviceConnected(SEService seService1) {
                        LogUtil.e(TAG, "getSeService success");
                        seService = seService1;
                        SynchronizedManager.getInstance().getLock().signal();
                    }
                });
            }
        }).start();
        // blocks until serviceConnected signals
        SynchronizedManager.getInstance().getLock().await();
        LogUtil.e(TAG, "getSeService end!! seService = " + seService + ", costTime = " + (System.currentTimeMillis() - time));
    }

    /**
     * Returns a channel for aid, channelType and cardType. A match already in NfcObjectContainer
     * is returned without touching the service. Otherwise a new channel is opened, and
     * SnowballNfcException is thrown when the container is full, the service cannot be obtained,
     * no session is available or the open returns no response.
     */
    public NfcObject pullNfcChannel(String aid, int channelType, int cardType) throws SnowballNfcException {
        LogUtil.e(TAG, "pullNFCChannel start ");
        long time = System.currentTimeMillis();
        mNfcObject = NfcObjectContainer.getInstance().pull(aid, channelType, cardType);
        if (mNfcObject != null) {
            LogUtil.e(TAG, "pullNFCChannel() get old channel, return");
            return mNfcObject;
        } else {
            // The capacity check comes before any connection work, so a full container fails
            // without connecting.
            if (NfcObjectContainer.getInstance().isFull()) {
                throw new SnowballNfcException("channels full in NfcObjectContainer");
            } else {
                if (seService == null) {
                    getSeService();
                } else {
                    LogUtil.e(TAG, "pullNFCChannel seService is last time object");
                }
                LogUtil.e(TAG, "pullNFCChannel seService = " + seService);
                if (seService == null) {
                    throw new SnowballNfcException("seService is null");
                } else {
                    // Recreated here because releaseNfc leaves it null.
                    if (sessions == null) {
                        sessions = new HashMap<Integer, Session>();
                    }
                    Session session = getSession(cardType);
                    if (session == null) {
                        throw new SnowballNfcException("Session is null ");
                    } else {
                        LogUtil.e(TAG, "pullNFCChannel currentReader = " + currentReader.getName());
                        // A channelType of 0 is logged as a basic channel and any other value as
                        // logical; the response bytes from openChannel are stored with the
                        // channel.
                        INfcChannel channel = new OmaNfcChannel(aid, channelType, session);
                        byte[] response = channel.openChannel();
                        if (null == response) {
                            LogUtil.e(TAG, "pullNFCChannel failed to getChannel for " + aid + " channelType=" + channelType + "-" + (channelType == 0 ? "basic" : "logical"));
                            throw new SnowballNfcException("openChannel failure");
                        } else {
                            // Pushed and then pulled back so the caller receives the container's
                            // NfcObject rather than the raw channel.
                            NfcObjectContainer.getInstance().push(channel, response, aid, channelType, cardType);
                            mNfcObject = NfcObjectContainer.getInstance().pull(aid, channelType, cardType);
                            LogUtil.e(TAG, "pullNFCChannel end, costTime: " + (System.currentTimeMillis() - time) + ", get channel: " + mNfcObject);
                            return mNfcObject;
                        }
                    }
                }
            }
        }
    }

    /**
     * Tears down in order: channels, then sessions, then the service, and finally empties
     * NfcObjectContainer; afterwards sessions and seService are null, so the next pullNfcChannel
     * reconnects. A failing closeChannels is printed and the session is still closed, and a
     * failing shutdown is printed and the field is still cleared.
     */
    public void releaseNfc() {
        if (sessions != null && sessions.size() > 0) {
            Iterator iterator = sessions.values().iterator();
            Session session;
            while (iterator.hasNext()) {
                session = (Session) iterator.next();
                try {
                    session.closeChannels();
                    LogUtil.e(TAG, "releaseNfc " + "session closeChannels execute successfully");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                session.close();
                LogUtil.e(TAG, "releaseNfc " + "session self close execute successfully");
            }
            sessions.clear();
        }
        // Set to null even when the map was already empty, so callers must recreate it before use.
        sessions = null;
        if (seService != null) {
            try {
                seService.shutdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.e(TAG, "releaseNfc " + "success.");
            seService = null;
        }
        NfcObjectContainer.getInstance().removeAll();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Removes the container entry keyed by the content's instance id, channel type and media type;
     * the media type fills the argument position that the card type takes in pullNfcChannel.
     */
    public void closeChannel(Content content) {
        NfcObjectContainer.getInstance().remove(content.getInstance_id(), content.getChannelType(), content.getMediaType());
    }


    /**
     * Must be set before the first pullNfcChannel, since getSeService builds the SEService with
     * this context.
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
