package com.meizu.wear.logreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pInfo;

import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wear.logreport.p2phelper.IOHelper;
import com.meizu.wear.watch.watchface.LinkedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The watch asks the phone to take its logs; the phone starts the socket service and receives the
 * log file from the watch's group. WearApp is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogReportTest {

    @Test
    public void theWatchsLogFileIsReceivedAndSaved() throws Exception {
        LinkedWatch link = new LinkedWatch();
        FileProtos$DeviceNameResponse answer = AnyUtils.unpack(link.request("/logreport/createGroup", null, "l1").getData());
        assertEquals(22, answer.getCode());
        Intent[] started = new Intent[1];
        LinkedWatch.await(() -> {
            Intent next;
            while ((next = shadowOf(link.app).getNextStartedService()) != null) {
                if (SocketService.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        SocketService service = Robolectric.buildService(SocketService.class, started[0]).create().get();
        try {
            service.onStartCommand(started[0], 0, 1);
        } catch (NullPointerException e) {
            // Robolectric's Wi-Fi P2P channel has no listener map, so its peer discovery (the
            // command's last step) fails here; the socket helper is already set up.
        }

        // The watch, owner of the Wi-Fi P2P group, serves one log file on the service's port.
        byte[] log = "12-16 04:00:00 I watch: booted\n".getBytes(StandardCharsets.UTF_8);
        byte[] name = "watch.log".getBytes(StandardCharsets.UTF_8);
        try (ServerSocket watch = new ServerSocket(65431, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread server = new Thread(() -> {
                try (Socket socket = watch.accept(); DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
                    out.writeInt(name.length);
                    out.write(name);
                    out.writeInt(log.length);
                    out.write(log);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            server.start();
            WifiP2pInfo group = new WifiP2pInfo();
            group.groupFormed = true;
            group.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
            service.getP2pListener().onConnectionInfoAvailable(group);
            NotificationManager notifications = (NotificationManager) link.app.getSystemService(Context.NOTIFICATION_SERVICE);
            LinkedWatch.await(() -> shadowOf(notifications).getNotification(2004) != null);
            server.join();
        }
        File saved = new File(IOHelper.saveDirectory, "watch.log");
        assertTrue(saved.exists());
        assertEquals("12-16 04:00:00 I watch: booted\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aLogSentAgainUnderTheSameNameReplacesTheOldOne() throws Exception {
        // The watch sends its whole file each time, with no offset to resume from.
        for (String log : new String[]{"first report\n", "second\n"}) {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(sent);
            out.writeInt("watch.log".length());
            out.writeBytes("watch.log");
            out.writeInt(log.length());
            out.writeBytes(log);
            IOHelper.receiveAndSave(new ByteArrayInputStream(sent.toByteArray()));
        }
        File saved = new File(IOHelper.saveDirectory, "watch.log");
        assertEquals("second\n", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aLengthThatArrivesInPiecesIsReadWhole() throws Exception {
        // The network may hand the 4-byte length over in several reads, here one byte each.
        ByteArrayInputStream trickle = new ByteArrayInputStream(new byte[]{0, 0, 1, 2}) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals(258, IOHelper.readLength(trickle));
    }
}
