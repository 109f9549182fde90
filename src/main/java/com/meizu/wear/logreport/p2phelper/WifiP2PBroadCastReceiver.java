/*
 * Turns system Wi-Fi P2P broadcasts into calls on a WifiP2PListener: state changes, peer lists,
 * connection changes and this device's details. register adds the receiver once per instance for
 * those actions. A connection change with a live link asks WifiP2PHelper for connection info;
 * otherwise the listener gets null. A peer change hands the list in its extra to the listener and
 * then asks the helper for peers. Nothing reaches a listener until setListener is called, and
 * callbacks run on the main thread when registered without a handler.
 */
package com.meizu.wear.logreport.p2phelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.text.TextUtils;

/**
 * @Desc 处理 Wifi p2p 消息的广播监听
 */
public class WifiP2PBroadCastReceiver extends BroadcastReceiver {

    public WifiP2pManager manager;
    public WifiP2pManager.Channel channel;

    public WifiP2PListener listener;

    // 标记广播是否已注册
    public boolean registered;

    public WifiP2PBroadCastReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        this.manager = manager;
        this.channel = channel;
    }

    public void register(Context context) {
        if (context != null && !registered) {
            IntentFilter intentFilter = new IntentFilter();
            // 监听wifi是否开启/关闭
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            // 监听是否发现可用设备（变化的列表），这里需要调用p2p的requestPeers方法进行获取
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            // wifi p2p的连接状态是否发生变化，需要调用requestConnectionInfo请求最新的连接信息
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            // 当前的设备信息发生变化
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            // wifi p2p 设备搜索进行的不同阶段（启动和结束）
            intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
            // This custom action is in the filter, but onReceive has no branch for it, so such
            // broadcasts pass through unhandled.
            intentFilter.addAction("p2pGroupInfo");
            context.registerReceiver(this, intentFilter);
            // registered is set here and never cleared in this class, so later register calls on
            // the same instance do nothing.
            registered = true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // A null manager also ends handling, even for actions that never use it.
        if (context == null || intent == null || TextUtils.isEmpty(intent.getAction()) || manager == null) {
            return;
        }

        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            // Any other state, including the -1 default when the extra is missing, reports false.
            boolean enabled = state == WifiP2pManager.WIFI_P2P_STATE_ENABLED;
            if (listener != null) {
                listener.onWifiP2pEnabled(enabled);
            }
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // 更新wifi p2p设备列表
            WifiP2pDeviceList deviceList = intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST);
            if (listener != null && deviceList != null) {
                listener.onPeersAvailable(deviceList.getDeviceList());
            }
            // Peers are requested from the helper after the listener runs, whether or not the
            // extra held a list.
            WifiP2PHelper.getInstance(context).requestPeers();
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            // wifi p2p的连接状态发生变化
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            // With no listener set, the link is treated as down, and the else branch then finds no
            // listener and does nothing.
            if (networkInfo != null && networkInfo.isConnected() && manager != null && listener != null) {
                // 已连接，去获取连接状态，如IP等
                WifiP2PHelper.getInstance(context).requestConnectionInfo();
            } else {
                // 已断开
                if (listener != null) {
                    // This null is what SocketService's onConnectionInfoAvailable treats as a
                    // failed connection.
                    listener.onConnectionInfoAvailable(null);
                }
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            if (listener != null) {
                listener.onSelfDeviceAvailable(device);
            }
        }
    }

    public void setListener(WifiP2PListener listener) {
        this.listener = listener;
    }
}
