/*
 * Keeps a named preference store in step across connected devices by tagging each key with a
 * version number. Values live in CacheApi under the preference name, and their versions live under
 * the name plus "_version"; the versions table caches those versions in memory. Outgoing values go
 * through broadcastValue, which builds a KVV message and, once NodeClient lists the nodes, sends
 * it to each one via NodeListConsumer and NodeSyncConsumer. Incoming messages reach the
 * PduReceiver registered in the constructor.
 */
package com.meizu.mwear.internal.distributed;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.CacheApi;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.mwear.OnValueChangedListener;
import com.meizu.mwear.PreferenceClient;
import com.meizu.mwear.internal.PreferenceProtos$KVV;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@Deprecated
public final class SyncedPreferenceClient extends PreferenceClient {
    public MessageClient messageClient;
    public NodeClient nodeClient;
    /**
     * In-memory copy of each key's version, filled lazily by the receiver; broadcastValue and
     * saveValue do not update it.
     */
    public final Hashtable<String, Long> versions = new Hashtable();
    /**
     * ListenerEntry keeps identity equality, so registering the same listener twice for a key adds
     * two entries and it is notified twice.
     */
    public final ConcurrentHashMap.KeySetView<ListenerEntry, Boolean> listeners = ConcurrentHashMap.newKeySet();
    public static Hashtable<String, SyncedPreferenceClient> instances = new Hashtable<String, SyncedPreferenceClient>();
    public CacheApi cacheApi;
    /**
     * Store name for versions, e.g. preference "watch" keeps its versions in "watch_version".
     */
    public String versionKey;
    public PduReceiver pduReceiver;

    /**
     * The receiver is registered last, after every field it reads has been set.
     */
    public SyncedPreferenceClient(Context context, String preferenceName) {
        super(context, preferenceName);
        this.versionKey = preferenceName + "_version";
        this.cacheApi = CacheApi.getInstance(context);
        this.messageClient = MWear.createMessageClient(context);
        this.nodeClient = MWear.createNodeClient(context);
        this.pduReceiver = new PduReceiver(this.getPreferencePath()) {
            // A newer remote value is stored and reported; an older one makes us send our own value back.
            @Override
            public final void onPduReceived(Context context, PduProtos$Pdu pdu) {
                // A PDU with no data, or data that does not unpack to a KVV, is dropped without
                // reply.
                if (!pdu.hasData()) {
                    return;
                }
                PreferenceProtos$KVV kv = (PreferenceProtos$KVV) AnyUtils.unpack(pdu.getData());
                if (kv == null) {
                    return;
                }

                // The cached version is tried first; on a miss the thread blocks up to 8 seconds
                // on the stored one, and a timeout or failure leaves it null.
                Long version = SyncedPreferenceClient.this.versions.get(kv.getKey());
                if (version == null) {
                    try {
                        version = SyncedPreferenceClient.this.cacheApi.getLong(SyncedPreferenceClient.this.versionKey, kv.getKey()).get(8L, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (version != null) {
                        SyncedPreferenceClient.this.versions.put(kv.getKey(), version);
                    }
                }

                // A key with no known version counts as 0, and that is cached so later messages
                // skip the store lookup.
                long oldVersion = version == null ? 0L : version;
                SyncedPreferenceClient.this.versions.put(kv.getKey(), oldVersion);
                // Example: with local version 3, incoming 5 is saved and reported with version 5,
                // incoming 2 makes this device re-send its value at version 3, and incoming 3 does
                // nothing.
                if (kv.getVersion() > oldVersion) {
                    Object newValue = SyncedPreferenceClient.getValue(kv);
                    if (newValue != null) {
                        SyncedPreferenceClient.this.saveValue(kv.getKey(), newValue, kv.getVersion());
                        SyncedPreferenceClient.this.versions.put(kv.getKey(), kv.getVersion());
                    }
                    // When the message carried no value, listeners are still called and receive
                    // null.
                    SyncedPreferenceClient.this.notifyListeners(kv.getKey(), SyncedPreferenceClient.getValue(kv));
                } else if (kv.getVersion() < oldVersion) {
                    // The local value is read from the preference store, with the incoming value
                    // type choosing the getter; each read waits up to 8 seconds and a failure
                    // leaves it null.
                    String oldKey = SyncedPreferenceClient.this.getPreferenceName();
                    String key = kv.getKey();
                    Object value = null;
                    switch (kv.getValueCase()) {
                        case BOOL:
                            try {
                                value = SyncedPreferenceClient.this.cacheApi.getBoolean(oldKey, key).get(8L, TimeUnit.SECONDS);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case STRING:
                            try {
                                value = SyncedPreferenceClient.this.cacheApi.getString(oldKey, key).get(8L, TimeUnit.SECONDS);
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case LONG:
                            try {
                                value = SyncedPreferenceClient.this.cacheApi.getLong(oldKey, key).get(8L, TimeUnit.SECONDS);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case INTEGER:
                            try {
                                value = SyncedPreferenceClient.this.cacheApi.getInteger(oldKey, key).get(8L, TimeUnit.SECONDS);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case FLOAT:
                            try {
                                value = SyncedPreferenceClient.this.cacheApi.getFloat(oldKey, key).get(8L, TimeUnit.SECONDS);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case VALUE_NOT_SET:
                            value = null;
                    }
                    if (value != null) {
                        // The local value is sent with the local, higher version, so a peer
                        // running this receiver stores it; nothing is sent if the read failed.
                        SyncedPreferenceClient.broadcastValue(SyncedPreferenceClient.this, kv.getKey(), value, oldVersion);
                    }
                }

            }
        };
        this.messageClient.addPduReceiver(this.pduReceiver);
    }

    /**
     * Returns the boxed value for whichever case is set, or null when none is.
     */
    private static Object getValue(PreferenceProtos$KVV kv) {
        switch (kv.getValueCase()) {
            case BOOL:
                return kv.getBool();
            case STRING:
                return kv.getString();
            case INTEGER:
                return kv.getInteger();
            case LONG:
                return kv.getLong();
            case FLOAT:
                return kv.getFloat();
            default:
                return null;
        }
    }

    /**
     * Returns at once; node listing and the per-node sends run when the getNodes future completes,
     * and a failure there is logged with the key. The value is not saved locally and the caller
     * supplies the version.
     */
    public static void broadcastValue(SyncedPreferenceClient client, String key, Object value, long version) {
        PreferenceProtos$KVV kv;
        PreferenceProtos$KVV.Builder builder = PreferenceProtos$KVV.newBuilder();
        builder.setKey(key);
        builder.setVersion(version);
        if (value instanceof Boolean) {
            builder.setBool((Boolean) value);
        } else if (value instanceof Integer) {
            builder.setInteger((Integer) value);
        } else if (value instanceof String) {
            builder.setString((String) value);
        } else if (value instanceof Long) {
            builder.setLong((Long) value);
        } else {
            // Only the five KVV types are accepted; any other type, null included, throws before
            // anything is sent.
            if (!(value instanceof Float)) {
                throw new RuntimeException("value " + value + " type not supported yet.");
            }

            builder.setFloat((Float) value);
        }
        kv = builder.build();
        if (kv != null) {
            client.nodeClient.getNodes()
                    .thenAccept(new NodeListConsumer(client, kv))
                    .exceptionally(new SyncErrorHandler(key));
        }

    }

    @Override
    public final void registerBooleanListener(String key, PreferenceClient.OnBooleanValueChangedListener listener) {
        this.cacheApi.getBoolean(this.getPreferenceName(), key).thenAccept(new BooleanListenerConsumer(listener, key)).exceptionally(new SwallowErrorFunction());
        this.addListener(key, listener);
    }

    public final void addListener(String key, OnValueChangedListener listener) {
        ListenerEntry entry = new ListenerEntry(key, listener);
        this.listeners.add(entry);
    }

    /**
     * Runs each matching listener on the calling thread; the concurrent set lets other threads
     * register while this loop is iterating.
     */
    public final void notifyListeners(String key, Object value) {
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            ListenerEntry entry = (ListenerEntry) iterator.next();
            if (entry.key.equals(key)) {
                entry.listener.onValueChanged(key, value);
            }
        }

    }

    /**
     * Values of other types are not written, but their version still is.
     */
    public final void saveValue(String key, Object value, long version) {
        String oldKey = this.getPreferenceName();
        String oldVersionKey = this.versionKey;
        if (value instanceof Boolean) {
            this.cacheApi.putBoolean(oldKey, key, (Boolean) value);
        } else if (value instanceof Integer) {
            this.cacheApi.putInteger(oldKey, key, (Integer) value);
        } else if (value instanceof String) {
            this.cacheApi.putString(oldKey, key, (String) value);
        } else if (value instanceof Long) {
            this.cacheApi.putLong(oldKey, key, (Long) value);
        } else if (value instanceof Float) {
            this.cacheApi.putFloat(oldKey, key, (Float) value);
        }

        this.cacheApi.putLong(oldVersionKey, key, version);
    }
}
