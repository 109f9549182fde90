/*
 * Android service that owns at most one ProxyServer. onCreate starts it, onDestroy and onUnbind
 * stop it, and binder codes 2 and 3 in ProxyCallback stop or restart it. startServer, stopServer
 * and onUnbind are synchronized on the service and also lock the server while changing its running
 * flag, so these calls run one at a time. onStartCommand moves the service into the foreground and
 * asks the system to restart it if it is killed.
 */
package com.meizu.mlink.http;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

public class MLinkHttpForwardService extends Service implements ProxyServer.Callback {
    public ProxyServer proxyServer = null;

    public final IBinder binder = new ServiceBinder();

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onCreate() {
        super.onCreate();
        startServer();
    }

    public void onDestroy() {
        stopServer();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // On Android O and later a notification needs a channel, so a minimum-importance channel
        // is created first; older versions use the builder without a channel.
        NotificationManager manager = (NotificationManager) getSystemService("notification");
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("music_controller", "mlink", NotificationManager.IMPORTANCE_MIN);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, "music_controller");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed, and recreation
        // runs onCreate, which starts the server again.
        startForeground(1, builder.build());
        return Service.START_STICKY;
    }

    public synchronized boolean onUnbind(Intent intent) {
        // Stops the server, closes its socket and clears proxyServer so that a later
        // startServer can create a new server.
        if (proxyServer != null) {
            synchronized (proxyServer) {
                proxyServer.running = false;
                proxyServer.closeServerSocket(false, proxyServer.serverSocket);
            }
            proxyServer = null;
        }
        return super.onUnbind(intent);
    }

    /**
     * Does nothing while a server exists, so calls from both onCreate and binder code 3 still
     * leave only one server. running is set to true under the server's lock before start() is
     * called.
     */
    public synchronized void startServer() {
        if (proxyServer == null) {
            proxyServer = new ProxyServer(this);
            ProxyServer server = proxyServer;
            synchronized (server) {
                server.running = true;
                server.start();
            }
        }
    }

    /**
     * Clears proxyServer after closing the socket so that a later startServer builds a new server;
     * calling it again without a server does nothing.
     */
    public synchronized void stopServer() {
        if (proxyServer == null) return;
        synchronized (proxyServer) {
            proxyServer.running = false;
            proxyServer.closeServerSocket(false, proxyServer.serverSocket);
        }
        proxyServer = null;
    }

    // Binder handed to clients; gives the callback stub access to this service.
    public class ServiceBinder extends ProxyCallback.Stub {
        /**
         * ProxyCallback.Stub.onTransact casts itself to ServiceBinder and calls this method to
         * reach the service.
         */
        public MLinkHttpForwardService getService() {
            return MLinkHttpForwardService.this;
        }
    }
}
