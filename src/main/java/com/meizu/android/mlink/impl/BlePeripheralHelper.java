/*
 * Runs the device as a BLE peripheral: it opens a GATT server with one primary service, advertises
 * through AdvertisingSetManager on API 26 and up or LegacyAdvertiser below, and keeps both alive
 * across adapter on/off, bonding and disconnects. A main-looper Handler (handler2) acts as a small
 * state machine, where 7006 handles adapter on, 7007 adapter off, 7008 restarts advertising, 7009
 * is the three-minute reconnect, 7010 retries opening and 7011 restarts the server. Client writes
 * become DataReceivedTask posts on the base handler. Outgoing bytes go through sendData, which
 * queues a notify command and calls waitForWrite, while onNotificationSent calls notifyWriteEnd
 * and finishCommand. gattServer, remoteDevice and connected are shared between the GATT callbacks
 * and the handler messages.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.android.mlink.impl.peripherial.AdvertisingSetManager;
import com.meizu.android.mlink.impl.peripherial.LegacyAdvertiser;
import com.meizu.android.mlink.proto.ProtoUuids;
import com.meizu.android.mlink.proto.utils.ByteUtils;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.sdk.BluetoothState;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public final class BlePeripheralHelper extends BleBaseHelper implements Handler.Callback
{
    /**
     * Created once in the constructor and passed to every openGattServer call, so the same
     * callback instance serves each reopened server.
     */
    public GattServerCallbackImpl gattCallback = null;
    /**
     * Null while the adapter is off or after a failed open; openGattServer replaces it, and
     * closeGattServer nulls it and then reopens.
     */
    public BluetoothGattServer gattServer;

    /**
     * Set by each descriptor write; sendData only logs when it is false and still sends.
     */
    public boolean isDataNotification = false;
    /**
     * Set on STATE_CONNECTED and cleared only by message 7008; sendData, the write callback and
     * sendDescriptorResponse all need it non-null.
     */
    public BluetoothDevice remoteDevice = null;
    // List of devices connected via GATT to this server.
    public List<BluetoothDevice> connectedDevices;
    /**
     * sendData returns -10010 while this is false.
     */
    public boolean connected = false;

    // handles messages on the main looper
    public final Handler handler2 = new Handler(Looper.getMainLooper(), this);

    /**
     * Always returns true, so the Handler treats every message, known or not, as consumed.
     */
    @Override
    public final boolean handleMessage(final Message msg)
    {
        Timber.tag("AndroidBlePeriphHelper").d("handleMessage " + msg);
        switch (msg.what)
        {
            // bluetooth turned on
            case 7006:
            {
                // Removing before posting keeps at most one pending restart and one pending
                // reconnect, so repeated ON broadcasts don't stack; with the 3 s delay from
                // stateReceiver, reopening happens about 5 s after ON and the first reconnect
                // about 23 s after.
                handler.removeCallbacks(restartRunnable);
                handler.postDelayed(restartRunnable, 2000);
                handler2.removeMessages(7009);
                handler2.sendEmptyMessageDelayed(7009, 20000);
                break;
            }
            // bluetooth turned off
            case 7007:
            {
                // With the adapter off, the openGattServer call inside closeGattServer gets no
                // server and schedules 7010, so retries run every 3 s until Bluetooth returns.
                closeGattServer();
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    peripheral.stopAdvertising();
                }else{
                    legacyPeripheral.stopAdvertising();
                }
                break;
            }
            // restart advertising and reset the command queue
            case 7008:
            {
                boolean started;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    // Reads the flag under the advertiser's own lock; if it is already
                    // advertising, the message does nothing and the current remoteDevice is kept.
                    synchronized (peripheral.startLock)
                    {
                        started = peripheral.started;
                    }
                }
                else
                {
                    synchronized (legacyPeripheral.lock)
                    {
                        started = legacyPeripheral.started;
                    }
                }
                if (started)
                {
                    break;
                }
                // Clearing the device makes sendData return -20005 until a client connects again.
                remoteDevice = null;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    peripheral.startAdvertising();
                }else{
                    legacyPeripheral.startAdvertising();
                }
                // The queue reset goes through the base handler, so it runs after commands already
                // posted there.
                handler.post(new ResetQueueTask(this));
                break;
            }
            // reconnect to the remote device, retried every three minutes
            case 7009:
            {
                // When both a server and a device exist, the old connection is dropped and a
                // reconnect with autoConnect is requested. A false result closes the server and
                // returns without rescheduling here; closeGattServer schedules the next 7009
                // itself.
                if (gattServer != null && remoteDevice != null)
                {
                    gattServer.cancelConnection(remoteDevice);
                    boolean result = gattServer.connect(remoteDevice, true);
                    if(!result){
                        Timber.tag("AndroidBlePeriphHelper").d("mGattServer connect fail");
                        closeGattServer();
                        break;
                    }

                }
                // Also reached when there is no server or device, so the three-minute cycle keeps
                // running; any connection state change cancels it.
                Timber.tag("AndroidBlePeriphHelper").d("MSG_RE_CONNECT delay180000");
                handler2.sendEmptyMessageDelayed(7009, 1000 * 60 * 3);
                break;
            }

            // open the gatt server
            case 7010:
            {
                // Retry target scheduled by openGattServer when no server could be opened.
                openGattServer();
                break;
            }
            // restart the gatt server
            case 7011:
            {
                Timber.tag("AndroidBlePeriphHelper").d("restart SERVER mGattServer = "+gattServer);
                // closeGattServer drops the link, reopens the server and, if one existed,
                // schedules 7009.
                closeGattServer();
                break;
            }

            default:
                break;
        }
        return true;
    }

    /**
     * Registered in the constructor; it turns adapter broadcasts into handler2 messages so the
     * work runs on the main looper.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            final String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {

                // A missing extra defaults to STATE_OFF and is treated as the adapter turning off.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                Timber.tag("AndroidBlePeriphHelper").d("BluetoothStateReceiver = " + state);

                switch (state)
                {
                    case BluetoothAdapter.STATE_ON:
                        handler2.removeMessages(7006);
                        handler2.removeMessages(7007);
                        // Earlier pending on and off messages are cancelled, so only the latest ON
                        // is acted on, 3 s later.
                        handler2.sendEmptyMessageDelayed(7006, 3000);
                        break;

                    case BluetoothAdapter.STATE_OFF:
                        handler2.sendEmptyMessageDelayed(7007, 0);
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Registered only when the transport's address was not bonded at construction; on BOND_BONDED
     * it discards the current server and builds a new one.
     */
    public final BroadcastReceiver bondReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            final String action = intent.getAction();
            if (action == null) return;
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            {
                // Integer.MIN_VALUE never equals BOND_BONDED, so an intent without the extra is
                // ignored.
                final int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
                if (state == BluetoothDevice.BOND_BONDED)
                {
                    if(gattServer != null){
                        gattServer.clearServices();
                        gattServer.close();
                    }
                    // Nulled here even when there was no server: openGattServer closes an old
                    // server only while the adapter is enabled, and otherwise it schedules the
                    // 7010 retry.
                    gattServer = null;
                    openGattServer();
                }
            }
        }
    };

    /**
     * Exactly one of these two is set, picked by the same SDK check used at every call site.
     */
    public AdvertisingSetManager peripheral;
    @Deprecated
    public LegacyAdvertiser legacyPeripheral;

    /**
     * Order matters: the callback must exist before openGattServer passes it on, and the
     * connected-device snapshot is taken before any client can connect.
     */
    public BlePeripheralHelper(final Context context, final AndroidBleDevice transport)
    {
        super(context, transport);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            peripheral = AdvertisingSetManager.getInstance(context);
        }else{
            legacyPeripheral = LegacyAdvertiser.getInstance(context);
        }

        if (gattCallback == null)
        {
            gattCallback = new GattServerCallbackImpl();
        }
        // onConnectionStateChange uses this snapshot to decide whether to report a connection.
        refreshConnectedDevices();

        // after bluetoothManager and gattCallback init, open Gatt Server.
        openGattServer();

        // peripheral mode.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            peripheral.startAdvertising();
        }else{
            legacyPeripheral.startAdvertising();
        }


        // add BroadcastReceiver
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.context.registerReceiver(stateReceiver, filter);
        // Compares bonded addresses with transport.address; the bond receiver is needed only when
        // no match is found.
        if (!isBonded())
        {
            registerBondReceiver();
        }
    }

    /**
     * Replaces the list with the manager's current GATT connections; if bluetoothManager is null,
     * the previous list, possibly null, stays.
     */
    public final void refreshConnectedDevices()
    {
        int profile = BluetoothProfile.GATT;
        if (bluetoothManager != null)
        {
            connectedDevices = bluetoothManager.getConnectedDevices(profile);
        }

    }

    /**
     * Posted 2 s after adapter ON: it reopens the server, touches the local companion and restarts
     * advertising.
     */
    public final Runnable restartRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            openGattServer();
            CompanionManager.getInstance(context).getLocalCompanion();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                peripheral.startAdvertising();
            }else{
                legacyPeripheral.startAdvertising();
            }
        }
    };

    /**
     * Opens the server only when BluetoothState reports the adapter enabled, then adds the single
     * primary service; if no server exists, it schedules a retry instead.
     */
    public final void openGattServer()
    {

        if (BluetoothState.getInstance().isEnabled())
        {
            // Closing the old server first keeps a single live server instance.
            if (null != gattServer)
            {
                gattServer.clearServices();
                gattServer.close();
                gattServer = null;
            }
            try
            {
                // Looks up a four-argument openGattServer (Context, boolean, callback, int) by
                // reflection; any reflection failure is printed and the public two-argument
                // overload below is used.
                Method method = bluetoothManager.getClass().getMethod("openGattServer", //$NON-NLS-1$
                        new Class[]{Context.class, boolean.class, BluetoothGattServerCallback.class, int.class});

                try
                {
                    gattServer = (BluetoothGattServer) method.invoke(bluetoothManager, new Object[]{context, false, gattCallback, 1});
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
            if (gattServer == null)
            {
                gattServer = bluetoothManager.openGattServer(context, gattCallback);
            }

        }

        // Reached when the adapter is disabled or both opens failed; the remove-then-send pair
        // keeps exactly one 7010 retry 3 s out.
        if (gattServer == null)
        {
            Timber.tag("AndroidBlePeriphHelper").d("please enable the Bluetooth first");
            handler2.removeMessages(7010);
            handler2.sendEmptyMessageDelayed(7010, 3000);
            return;
        }
        // initialize server
        int defaultType = ProtoUuids.DEFAULT_TYPE;
        // The characteristic UUIDs are built from the hex of the same constant plus fixed
        // suffixes; this one takes client writes, which need an encrypted link.
        UUID serviceCharacteristicOut = UUID.fromString(ByteUtils.toHexString(2098956)
                + "-0002-574c-03ab-004d45495a55"); //$NON-NLS-1$

        BluetoothGattCharacteristic characteristicsOut = new BluetoothGattCharacteristic(serviceCharacteristicOut,
                BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_WRITE_ENCRYPTED);

        // The notify characteristic uses ProtoUuids.getServiceUuid and the service uses
        // ProtoUuids.getCharacteristicUuid; sendData looks both up with the same calls, so any
        // change must be made in both places.
        UUID characteristicsUuid = ProtoUuids.getServiceUuid(2098956);
        BluetoothGattCharacteristic characteristicsIn = null;

        characteristicsIn = new BluetoothGattCharacteristic(characteristicsUuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ_ENCRYPTED);


        UUID descriptorID = UUID.fromString(ByteUtils.toHexString(2098956)
                + "-0005-574c-03ab-004d45495a55"); //$NON-NLS-1$

        // Clients write this descriptor to switch notifications on; onDescriptorWriteRequest turns
        // the written value into isDataNotification.
        BluetoothGattDescriptor bluetoothGattDescriptor = new BluetoothGattDescriptor(descriptorID,
                BluetoothGattDescriptor.PERMISSION_WRITE_ENCRYPTED);


        characteristicsIn.addDescriptor(bluetoothGattDescriptor);
        UUID serviceTypeUuid = ProtoUuids.getCharacteristicUuid(2098956);

        BluetoothGattService service = new BluetoothGattService(serviceTypeUuid,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);

        service.addCharacteristic(characteristicsOut);
        service.addCharacteristic(characteristicsIn);

        List<BluetoothGattService> services = gattServer.getServices();
        if(services != null && services.size() !=0) {
            String message = "clearServices fail " + gattServer.getServices().size();
        }
        // The result of adding the service arrives later in onServiceAdded, which only logs it.
        gattServer.addService(service);
    }

    /**
     * data Sent
     */
    public final int sendData(final byte[] data)
    {
        // Returns 0 once the command is queued and waitForWrite returns; -20005 with no device or
        // server, restarting at once via 7011; -20002 when the service is missing, restarting in 3
        // s; -10010 when not connected.
        if (!isDataNotification)
        {
            Timber.tag("AndroidBlePeriphHelper").d("notification not set, which means client not ready.");
        }

        if (remoteDevice == null || gattServer == null)
        {
            Timber.tag("AndroidBlePeriphHelper").d("device is not ready while send data.");
            handler2.removeMessages(7011);
            handler2.sendEmptyMessageDelayed(7011, 0);
            // peripheral not ready
            return -20005;
        }

        final BluetoothGattService service = gattServer.getService(ProtoUuids.getCharacteristicUuid(2098956));
        if (service == null)
        {
            Timber.tag("AndroidBlePeriphHelper").d("transfer service uuid is not present while send data.");
            handler2.removeMessages(7011);
            handler2.sendEmptyMessageDelayed(7011, 3000);
            // gatt service not found
            return -20002;
        }
        // Once the service is found, cancel any restart scheduled by an earlier failed send so it
        // cannot tear down a working server.
        handler2.removeMessages(7011);
        if (!connected)
        {
            Timber.tag("AndroidBlePeriphHelper").d("BLE_ERR_PERIPHERAL_DISCONNECTED");
            ready = false;
            return -10010;
        }
        ready = true;
        // A fresh one-count latch is made before queueing, so waitForWrite below has this send's
        // latch to wait on.
        writeLatch = new CountDownLatch(1);

        // Runs later from the command queue; the final false argument sends a notification, not an
        // indication, to remoteDevice.
        Command2 command2 = new Command2("send data")
        {
            @Override
            public void run()
            {
                ready = true;

                try
                {

                    final BluetoothGattCharacteristic characteristic =
                            service.getCharacteristic(ProtoUuids.getServiceUuid(2098956));

                    characteristic.setValue(data);

                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                    boolean result = gattServer.notifyCharacteristicChanged(remoteDevice, characteristic, false);
                    Timber.tag("AndroidBlePeriphHelper").d("notifyCharacteristicChanged result " + result);
                    if (!result)
                    {
                    }
                }
                catch (Exception e)
                {
                    Timber.tag("AndroidBlePeriphHelper").d("notifyCharacteristicChanged exception");
                    // Any exception, such as a missing characteristic, restarts the server through
                    // closeGattServer.
                    closeGattServer();
                }
                finally
                {
                    // ready is cleared after every attempt, whether it succeeded or threw.
                    ready = false;
                }
            }
        };
        // nextCommand is called only when the add succeeded.
        if (commandQueue.add(command2))
        {
            nextCommand();
        } else
        {
            Timber.tag("AndroidBlePeriphHelper").d("sendData, add queue fail ");
        }
        // This path returns 0 whatever notifyCharacteristicChanged reported.
        waitForWrite();
        return 0;
    }


    /**
     * Posts a state-0 notification to the base handler first; with a server, it cancels the link,
     * closes, reopens and schedules 7009 in 3 min, and without one it only reopens.
     */
    public final void closeGattServer()
    {
        handler.post(new Command2("disconnect")
        {
            @Override
            public void run()
            {
                notifyConnectionState(0);
            }
        });
        if (null != gattServer)
        {

            if (remoteDevice != null){
                Timber.tag("AndroidBlePeriphHelper").d("disconnect cancelConnection " + remoteDevice);
                gattServer.cancelConnection(remoteDevice);
            }

            try
            {
                gattServer.clearServices();
                gattServer.close();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            gattServer = null;
             // Reopening at once keeps a server ready for the next client; with the adapter off
             // this starts the 7010 retry loop.
             openGattServer();
            Timber.tag("AndroidBlePeriphHelper").d("disconnect and clear");
            handler2.removeMessages(7009);
            handler2.sendEmptyMessageDelayed(7009, 1000 * 60 * 3);
        }
        else
        {
            Timber.tag("AndroidBlePeriphHelper").d("disconnect mGattServer == null ");
            openGattServer();
        }

    }

    public final void registerBondReceiver()
    {
        context.registerReceiver(bondReceiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /**
     * False when the adapter is null, when the bonded set is empty or when no address equals
     * transport.address.
     */
    public final boolean isBonded()
    {
        boolean result = false;

        if (bluetoothAdapter != null)
        {
            final Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            for (final BluetoothDevice device : bondedDevices)
            {
                if (device.getAddress().equals(transport.address))
                {
                    result = true;
                    break;
                }
            }
        }
        Timber.tag("AndroidBlePeriphHelper").d("isBonded "+result);
        return result;
    }

    /**
     * Shares gattServer, remoteDevice, connected and ready with the handler code; write data is
     * handed to the base handler instead of being handled inline.
     */
    public final class GattServerCallbackImpl extends BluetoothGattServerCallback
    {
        /**
         * Lets DataReceivedTask reach the outer helper's transportCallback.
         */
        BlePeripheralHelper getHelper()
        {
            return BlePeripheralHelper.this;
        }

        @Override
        public void onConnectionStateChange(BluetoothDevice device, int status, int newState)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onConnectionStateChange status: " + status + " new state: " + newState);

            // Every connection change cancels the pending three-minute reconnect.
            handler2.removeMessages(7009);

            if (newState == BluetoothProfile.STATE_CONNECTED)
            {

                Timber.tag("AndroidBlePeriphHelper").d("Connected to mac address " + device.getAddress() + " status " + status);
                connected = true;
                remoteDevice = device;
                // only if client connect in the connectedDevices, notify connected.
                if(connectedDevices != null && connectedDevices.contains(device)){
                    notifyConnectionState(2);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    // Advertising stops while a client is connected and restarts on disconnect.
                    peripheral.stopAdvertising();
                }else
                {
                    legacyPeripheral.stopAdvertising();
                }
            }

            if (newState == BluetoothProfile.STATE_DISCONNECTED)
            {
                Timber.tag("AndroidBlePeriphHelper").d("Disconnected from mac address " + device.getAddress() + " status " + status);
                notifyConnectionState(0);
                if (handler2 != null)
                {
                    handler2.removeMessages(15000);
                }

                connected = false;


                // closeGattServer reopens a fresh server and schedules the reconnect before
                // advertising restarts.
                closeGattServer();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    peripheral.startAdvertising();
                }else
                {
                    legacyPeripheral.startAdvertising();
                }

                handler.post(new ResetQueueTask(BlePeripheralHelper.this));

            }
            // Refreshing after every change means the next STATE_CONNECTED check sees connections
            // as of this event.
            refreshConnectedDevices();
        }

        @Override
        public void onServiceAdded(final int status, final BluetoothGattService service)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onServiceAdded: " + status);
        }

        @Override
        public void onCharacteristicReadRequest(final BluetoothDevice device, final int requestId,
                                                final int offset, final BluetoothGattCharacteristic characteristic)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onCharacteristicReadRequest: " + characteristic);
            String report = String.format("onCharacteristicReadRequest:%s,%s,%s,%s,%s",
                    device.getName(), device.getAddress(), requestId, offset, characteristic.getUuid());
            Timber.tag("AndroidBlePeriphHelper").i(report);
        }

        @Override
        public void onCharacteristicWriteRequest(final BluetoothDevice device, final int requestId,
                                                 final BluetoothGattCharacteristic characteristic, final boolean preparedWrite,
                                                 final boolean responseNeeded, final int offset, final byte[] value)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onCharacteristicWriteRequest requestId: " + requestId + " preparedWrite: " +
                    preparedWrite + " value length " + value.length);
            Timber.tag("AndroidBlePeriphHelper").d("GATT: "+gattServer+" mRemoteDevice "+remoteDevice);
            // Data is forwarded only with both a server and a connected device; otherwise the
            // value is dropped and the server restarted.
            if (gattServer != null && remoteDevice != null)
            {
                // Posting lets this callback return at once; onData runs later on the base
                // handler.
                handler.post(new DataReceivedTask(this, value));
            }
            else
            {
                closeGattServer();
            }

        }


        @Override
        public void onExecuteWrite(final BluetoothDevice device, final int requestId, final boolean execute)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onExecuteWrite requestId: " + requestId + " execute: " + execute);
        }

        @Override
        public void onNotificationSent(final BluetoothDevice device, final int status)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onNotificationSent " + status);
            // Completes the send: it clears ready, calls notifyWriteEnd and moves the command
            // queue on with finishCommand.
            ready = false;
            notifyWriteEnd();
            finishCommand();
        }

        @Override
        public void onMtuChanged(BluetoothDevice device, int mtu)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onMtuChanged: " + mtu);
            if (dataCallback != null)
            {
                // The MTU is passed as bytes from ByteUtils.intToBytes, and only when a
                // dataCallback is set.
                byte[] mtUbytes = ByteUtils.intToBytes(mtu);
                // command 3 reports the new MTU
                transport.onCommand(3, mtUbytes);
            }

        }

        @Override
        public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset,
                                            BluetoothGattDescriptor descriptor)
        {
            Timber.tag("AndroidBlePeriphHelper").d("onDescriptorReadRequest requestId: " + requestId);
            String log = String.format("onDescriptorReadRequest:%s,%s,%s,%s,%s",
                    device.getName(),
                    device.getAddress(),
                    requestId,
                    offset,
                    descriptor.getUuid());
            Timber.tag("AndroidBlePeriphHelper").i(log);

            sendDescriptorResponse(device, requestId, offset);
        }

        @Override
        public void onDescriptorWriteRequest(final BluetoothDevice device, final int requestId,
                                             final BluetoothGattDescriptor descriptor, final boolean preparedWrite, final boolean responseNeeded,
                                             final int offset, final byte[] value)
        {
            String valueStr = Arrays.toString(value);
            String report = String.format("onDescriptorWriteRequest:%s,%s,%s,%s,%s,%s,%s,%s",
                    device.getName(),
                    device.getAddress(),
                    requestId,
                    descriptor.getUuid(),
                    preparedWrite,
                    responseNeeded,
                    offset,
                    valueStr);
            Timber.tag("AndroidBlePeriphHelper").i(report);
            sendDescriptorResponse(device, requestId, offset);
            // Compares string forms of the arrays: [1, 0] gives true, while [2, 0] (indicate) or
            // [0, 0] (disable) gives false.
            isDataNotification = Arrays.toString(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE).equals(valueStr);
            Timber.tag("AndroidBlePeriphHelper").d("isDataNotification "+isDataNotification+ "  valueStr "+valueStr);
        }
    }

    /**
     * send descriptor response
     */
    private boolean sendDescriptorResponse(final BluetoothDevice device, final int requestId, final int offset)
    {
        // Returns false without responding when there is no server or remote device; otherwise it
        // returns true whenever sendResponse did not throw, even if sendResponse reported false.
        boolean result = false;
        if (gattServer == null || remoteDevice == null)
        {
            Timber.tag("AndroidBlePeriphHelper").d("sendResponse fail mGattServer" + gattServer + "  mRemoteDevice " + remoteDevice);
            return false;
        }


        String descriptString = "DESC_" + (int) (Math.random() * 100.0);
        try
        {
            Timber.tag("AndroidBlePeriphHelper").d(" sendResponse back to GATT Client");
            // Status 0 is GATT_SUCCESS; the payload is "DESC_" followed by a number from 0 to 99.
            boolean sendResult = gattServer.sendResponse(device, requestId, 0, offset, descriptString.getBytes());
            Timber.tag("AndroidBlePeriphHelper").d("sendResponse result" + sendResult);
            result = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Timber.tag("AndroidBlePeriphHelper").d("sendResponse fail" + e.getMessage());
        }
        return result;
    }
}
