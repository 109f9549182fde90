/*
 * Answers RPC requests by their path. A createGroup request starts SocketService, which begins
 * Wi-Fi P2P discovery and the file receive. Its reply is a device-name response built from fixed
 * values. Requests with an empty or unknown path get null.
 */
package com.meizu.wear.logreport;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mwear.RpcServerPduReceiver;

import java.util.Random;

public class LogReportPduReceiver extends RpcServerPduReceiver {
    public int randomCode = new Random().nextInt(256);
    public BluetoothAdapter bluetoothAdapter;

    public LogReportPduReceiver() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public Object buildResponse(Context context, PduProtos$Pdu request) {
        Log.e("LogReportPduReceiver", "onRespond ");
        // An empty or null path returns null here, before the switch, because switching on a null
        // String would throw.
        if (TextUtils.isEmpty(request.getPath())) {
            return null;
        }
        switch (request.getPath()) {
            case "/logreport/createGroup":
                startSocketService(context);
                return buildDeviceNameResponse(context, request);
        }
        return null;
    }

    /**
     * Returns code 22 and the literal name "deviceName"; neither the context nor the request is
     * read.
     */
    public final FileProtos$DeviceNameResponse buildDeviceNameResponse(Context context, PduProtos$Pdu request) {
        Log.e("LogReportPduReceiver", "FileProtos$DeviceNameResponse deviceName is deviceName");
        return FileProtos$DeviceNameResponse.newBuilder()
                .setCode(22)
                .setDeviceName("deviceName")
                .build();
    }

    public final void startSocketService(Context context) {
        Intent intent = new Intent();
        // Setting both the class name and the action to SocketService's class name makes the
        // intent explicit, aimed at that service inside this package.
        intent.setClassName(context.getPackageName(), SocketService.class.getName());
        intent.setAction(SocketService.class.getName());
        context.startService(intent);
    }
}
