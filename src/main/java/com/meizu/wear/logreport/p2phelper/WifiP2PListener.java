/*
 * Callbacks for Wi-Fi P2P state and results. WifiP2PHelper calls the discover, peers, connect,
 * connection-info and disconnect callbacks.
 */
package com.meizu.wear.logreport.p2phelper;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;

import java.util.Collection;

/**
 * What WifiP2PHelper and WifiP2PBroadCastReceiver report about Wi-Fi P2P.
 */
public interface WifiP2PListener {
    void onWifiP2pEnabled(boolean available);

    void onDiscoverResult(boolean isSuccess);

    void onPeersAvailable(Collection<WifiP2pDevice> deviceList);

    void onConnectResult(boolean isSuccess);

    void onConnectionInfoAvailable(WifiP2pInfo info);

    void onSelfDeviceAvailable(WifiP2pDevice selfDevice);

    void onGroupInfoAvailable(WifiP2pGroup group);

    void onRemoveGroupResult(boolean isSuccess);

    /**
     * Receives the outcome of the group removal that WifiP2PHelper.disconnect starts.
     */
    void onDisconnectResult(boolean isSuccess);
}
