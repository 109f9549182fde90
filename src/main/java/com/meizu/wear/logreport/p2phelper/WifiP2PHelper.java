/*
 * Keeps one process-wide Wi-Fi P2P session and reports its results to a single listener. Call init
 * first: it gets the system P2P manager, opens a channel and registers the broadcast receiver.
 * Until init succeeds, every other call does nothing. The discover, connect and disconnect calls
 * send their success or failure through Result. The two request calls pass the returned peers or
 * connection info straight to the listener. release unregisters and drops the manager, channel,
 * receiver and listener, so the next init builds them all again.
 */
package com.meizu.wear.logreport.p2phelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;

/**
 * One Wi-Fi P2P session of the app: discovers the watch, connects to it and hands every result to
 * the listener.
 */
@SuppressLint("MissingPermission")
public class WifiP2PHelper {
    private static WifiP2PHelper instance;

    private final Context context;
    private WifiP2pManager manager;
    private WifiP2pManager.Channel channel;
    private WifiP2PBroadCastReceiver receiver;
    private WifiP2PListener listener;

    private WifiP2PHelper(Context context) {
        // Holds the application context because the singleton lives as long as the process.
        this.context = context.getApplicationContext();
    }

    public static synchronized WifiP2PHelper getInstance(Context context) {
        // Only the first caller's context is used; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new WifiP2PHelper(context);
        }
        return instance;
    }

    public WifiP2PHelper setListener(WifiP2PListener listener) {
        this.listener = listener;
        if (receiver != null) {
            receiver.setListener(listener);
        }
        return this;
    }

    /**
     * Opens the P2P channel and listens to the P2P broadcasts; does nothing where the device has
     * no Wi-Fi P2P.
     */
    public void init() {
        // A repeated init keeps the existing channel and receiver and only sets the listener and
        // registers again.
        if (manager == null) {
            manager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
            if (manager == null) {
                return;
            }
            // Callbacks run on the main thread; no channel-disconnect listener is given.
            channel = manager.initialize(context, Looper.getMainLooper(), null);
            receiver = new WifiP2PBroadCastReceiver(manager, channel);
        }
        // Done on every init, so a listener set before the receiver existed still reaches it.
        receiver.setListener(listener);
        receiver.register(context);
    }

    public void discoverPeers() {
        if (manager == null) {
            return;
        }
        manager.discoverPeers(channel, new Result() {
            @Override
            void report(boolean success) {
                listener.onDiscoverResult(success);
            }
        });
    }

    public void stopDiscoverPeers() {
        if (manager != null) {
            manager.stopPeerDiscovery(channel, null);
        }
    }

    public void requestPeers() {
        if (manager != null) {
            // The answer comes back asynchronously; it is dropped if the listener was cleared
            // meanwhile.
            manager.requestPeers(channel, peers -> {
                if (listener != null) {
                    listener.onPeersAvailable(peers.getDeviceList());
                }
            });
        }
    }

    public void requestConnectionInfo() {
        if (manager != null) {
            manager.requestConnectionInfo(channel, info -> {
                if (listener != null) {
                    listener.onConnectionInfoAvailable(info);
                }
            });
        }
    }

    public void connect(WifiP2pDevice device) {
        if (manager == null) {
            return;
        }
        WifiP2pConfig config = new WifiP2pConfig();
        // Only the peer address is set; every other field of the config keeps its default.
        config.deviceAddress = device.deviceAddress;
        manager.connect(channel, config, new Result() {
            @Override
            void report(boolean success) {
                listener.onConnectResult(success);
            }
        });
    }

    /**
     * Leaves the P2P group, which ends the connection to the watch.
     */
    public void disconnect() {
        if (manager == null) {
            return;
        }
        // Disconnects by removing the group, and reports through onDisconnectResult rather than
        // onRemoveGroupResult.
        manager.removeGroup(channel, new Result() {
            @Override
            void report(boolean success) {
                listener.onDisconnectResult(success);
            }
        });
    }

    /**
     * Stops listening to the P2P broadcasts and closes the channel.
     */
    public void release() {
        if (receiver != null && receiver.registered) {
            context.unregisterReceiver(receiver);
            receiver.registered = false;
        }
        if (channel != null) {
            channel.close();
        }
        // Clearing these makes every call a no-op until init runs again.
        manager = null;
        channel = null;
        receiver = null;
        listener = null;
    }

    /**
     * Turns onSuccess and onFailure into report(true) and report(false) and drops the failure
     * reason code. Because the listener is checked when the callback fires, a result that arrives
     * after release is discarded.
     */
    private abstract class Result implements WifiP2pManager.ActionListener {
        abstract void report(boolean success);

        @Override
        public void onSuccess() {
            if (listener != null) {
                report(true);
            }
        }

        @Override
        public void onFailure(int reason) {
            if (listener != null) {
                report(false);
            }
        }
    }
}
