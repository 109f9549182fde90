/*
 * A started service that finds a peer over Wi-Fi P2P, connects to it, pulls one file over a socket
 * and then posts a notification. onStartCommand registers the click receiver, puts p2pListener on
 * the shared WifiP2PHelper, makes a fresh ClientSocketHelper and starts discovery. The listener
 * connects to the first peer whose name starts with "Android". Once connection info gives the
 * group owner's address, the socket helper connects there, and a result of 1 shows the done
 * notification. Tapping it opens a file-manager activity on the watchlog folder and stops the
 * service, whose onDestroy disconnects P2P and releases the helpers.
 */
package com.meizu.wear.logreport;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.wear.logreport.p2phelper.ClientSocketHelper;
import com.meizu.wear.logreport.p2phelper.SocketBase;
import com.meizu.wear.logreport.p2phelper.WifiP2PHelper;
import com.meizu.wear.logreport.p2phelper.WifiP2PListener;

import java.util.Collection;

public class SocketService extends Service {
    public static String channelId = "Channel_DoneId";
    public static String channelName = "Channel_Done";

    /**
     * Static and shared by cancelNotification and showNotification; cancelNotification fills it
     * lazily when it is still null.
     */
    public static NotificationManager notificationManager;
    public static String TAG = "SocketService";

    public ClientSocketHelper clientSocketHelper;
    public IntentFilter intentFilter;
    /**
     * Set true once a connect call reports success; while it is true, onPeersAvailable makes no
     * new connect attempt. It is reset on each start, on destroy and after a notification click.
     */
    public boolean connected = false;
    /**
     * Not cleared when the service starts again, so a peer chosen earlier is still connected to by
     * onPeersAvailable when a later list holds no new match.
     */
    public WifiP2pDevice peerDevice;

    public static void cancelNotification(Context context, int notificationId) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancel(notificationId);
    }

    /**
     * Tapping fires a broadcast with the donetofile action, which notificationClickReceiver
     * handles while registered, and auto-cancel removes the notification. From Android O the
     * channel id is also required; showNotification creates that channel.
     */
    @SuppressLint("WrongConstant")
    public Notification buildNotification() {
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.logreport_icon_small)
                .setContentTitle("已接收并保存手表Log文件")
                .setAutoCancel(true)
                .setContentText("点击查看");

        Intent intent = new Intent();
        intent.setAction("com.meizu.wear.logreport.donetofile");
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(this, 0, intent, 0);
        builder.setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelId);
        }

        return builder.build();
    }

    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a second one, so this
            // can run on every call.
            NotificationChannel channelCall = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channelCall);
        }
        // The fixed id 2004 means a later notification replaces an earlier one instead of
        // stacking.
        notificationManager.notify(2004, buildNotification());
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Log.e(TAG, "SocketService   onCreate ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The P2P link is dropped before the helper is released, and the click receiver registered
        // in onStartCommand is unregistered here.
        connected = false;
        WifiP2PHelper.getInstance(this).disconnect();
        WifiP2PHelper.getInstance(this).release();
        unregisterReceiver(notificationClickReceiver);
        if (clientSocketHelper != null) {
            clientSocketHelper.release();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command repeats the whole setup, so connected is cleared and the click
        // receiver is registered again with a filter that holds only the notification's action.
        connected = false;
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.meizu.wear.logreport.donetofile");
        registerReceiver(notificationClickReceiver, intentFilter);
        //初始化wifip2p相关
        WifiP2PHelper.getInstance(this)
                .setListener(getP2pListener())
                .init();

        // A helper left from an earlier start is released first, so its socket and streams are
        // closed before the field is replaced.
        if (clientSocketHelper != null) {
            clientSocketHelper.release();
        }

        // This listener only logs; the file result arrives through the callback given to
        // connectAsync instead.
        clientSocketHelper = new ClientSocketHelper(new SocketBase.OnReceiveListener() {
            @Override
            public void onReceive(String msg) {
                Log.e(SocketService.getTag(), "ServerSocketHelper init ");
            }
        });
        // Discovery starts after the listener is set and the helper is initialised, so peer
        // updates reach p2pListener.
        WifiP2PHelper.getInstance(this).discoverPeers();

        // With START_NOT_STICKY, the system does not recreate the service after killing it until
        // something starts it again.
        return START_NOT_STICKY;
    }

    public NotificationClickReceiver notificationClickReceiver = new NotificationClickReceiver();

    public static String getTag() {
        return TAG;
    }

    /**
     * Receives WifiP2PHelper events. Only peer lists, connect results and connection info drive
     * the flow; the other callbacks log or do nothing.
     */
    public WifiP2PListener p2pListener = new WifiP2PListener() {
        @Override
        public void onDiscoverResult(boolean isSuccess) {

            Log.e(SocketService.getTag(), isSuccess ? "扫描设备成功" : "扫描设备失败");
        }

        @Override
        public void onConnectResult(boolean isSuccess) {
            String connectMsg = isSuccess ? "调用连接成功" : "调用连接失败";

            // Only success sets connected; after a failed connect it stays false, so the next peer
            // list can try again.
            if (isSuccess) {
                connected = true;
            }
            Log.e(SocketService.getTag(), connectMsg);
        }

        @Override
        public void onWifiP2pEnabled(boolean available) {
            Log.e(SocketService.getTag(), available ? "wifi p2p 可用" : "wifi p2p 不可用");
        }


        @Override
        public void onPeersAvailable(Collection<WifiP2pDevice> deviceList) {

            if (deviceList.isEmpty()) return;
            int deviceListCount = deviceList.size();


            // Once connected, further peer lists are ignored so no second connect is issued.
            if (connected)
                return;

            // For each device examined up to the match, discovery is stopped and started again.
            // The first name starting with "Android" becomes peerDevice and ends the loop.
            // Example: for a list of "Phone" then "Android_1a", discovery restarts twice and
            // "Android_1a" is chosen.
            for (WifiP2pDevice d : deviceList) {
                WifiP2PHelper.getInstance(SocketService.this).stopDiscoverPeers();
                WifiP2PHelper.getInstance(SocketService.this).discoverPeers();

                if (d.deviceName.startsWith("Android")) {
                    peerDevice = d;
                    break;
                }
            }

            if (peerDevice != null) {
                Log.e(TAG, " onPeersAvailable start connect ");
                WifiP2PHelper.getInstance(SocketService.this).connect(peerDevice);
            }
        }

        @Override
        public void onSelfDeviceAvailable(WifiP2pDevice selfDevice) {
            // selfDevice为本机设备信息
        }

        @Override
        public void onRemoveGroupResult(boolean isSuccess) {

            Log.e(SocketService.getTag(), isSuccess ? "移除群组成功" : "移除群组失败");

        }

        @Override
        public void onDisconnectResult(boolean isSuccess) {
            String connectMsg = isSuccess ? "断开连接成功" : "断开连接失败";
            Log.e(SocketService.getTag(), connectMsg);
        }

        @Override
        public void onGroupInfoAvailable(WifiP2pGroup group) {
        }

        @Override
        public void onConnectionInfoAvailable(WifiP2pInfo info) {

            // The broadcast receiver passes null when the P2P link is down, so this check covers
            // disconnects as well as an empty address.
            if (info == null || TextUtils.isEmpty(info.groupOwnerAddress.getHostAddress())) {
                Log.e(SocketService.getTag(), "连接失败");
                return;
            }
            String hostAddress = info.groupOwnerAddress.getHostAddress();
            Log.e(SocketService.getTag(), "onConnectionInfoAvailable: ip  is  " + hostAddress);

            // The group owner's address is the server IP to connect to. connectAsync runs the
            // transfer on its own thread, so onTransferResult is called on that thread, not the
            // main one.
            getClientSocketHelper(SocketService.this).connectAsync(hostAddress, result -> onTransferResult(result));
        }

        // Result 1 means success and 2 means failure; only 1 acts, showing notification 2004 and
        // cancelling notification 1004.
        private void onTransferResult(int result) {
            // 1 表示文件接收成功
            if (result == 1) {
                showNotification();
                cancelNotification(getApplicationContext(), 1004);
                Log.e(SocketService.getTag(), "onConnectionInfoAvailable - receive success");
            }
        }
    };

    public static ClientSocketHelper getClientSocketHelper(SocketService socketService) {
        return socketService.clientSocketHelper;
    }

    public static WifiP2pDevice getPeerDevice(SocketService socketService) {

        return socketService.peerDevice;
    }

    public static void setPeerDevice(SocketService socketService, WifiP2pDevice peerDevice) {
        socketService.peerDevice = peerDevice;
    }

    public WifiP2PListener getP2pListener() {
        return p2pListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "SocketService   onBind ");
        return null;
    }

    /**
     * Reuses the incoming broadcast intent, points it at a file-manager activity with the watchlog
     * folder as an extra, and launches it in a new, cleared task.
     */
    public class NotificationClickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.setClassName("com.meizu.filemanager", "com.meizu.filemanager.managefile.FileManagerActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("init_directory", "sdcard/watchlog/");
            try {
                context.startActivity(intent);
                // The service stops and clears connected only when startActivity does not throw;
                // if it throws, the exception is logged and the service keeps running.
                SocketService.this.stopSelf();
                SocketService.this.connected = false;
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(SocketService.getTag(), "NotificationClickReceiver  Exception: " + e.toString());
            }
        }
    }
}
