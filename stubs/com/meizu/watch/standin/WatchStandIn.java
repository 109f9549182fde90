package com.meizu.watch.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import com.meizu.android.mlink.proto.base.CommonSubProto;
import com.meizu.android.mlink.proto.base.DeviceIdSubProto;
import com.meizu.android.mlink.proto.base.MacAddressSubProto;
import com.meizu.android.mlink.proto.v1_6.WatchProto;
import com.meizu.android.mlink.proto.utils.IdUtils;
import com.meizu.mlink.internal.PduProtos$Pdu;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the watch, a device that is not rebuilt. It lives under Robolectric's Bluetooth
 * shadows (reached by reflection, so that this file builds without Robolectric): it advertises
 * itself to the phone's running BLE scans, accepts the phone's GATT connection with the watch's
 * service, records every frame the phone writes (and the packets those frames carry), and
 * delivers to the phone the packets, PDUs and control commands that a run or a test hands it. It
 * answers nothing by itself. What it records is written on the phone's threads and read by tests
 * while the link runs, so its lists are copy-on-write.
 */
public final class WatchStandIn {
    public static final int WATCH_TYPE = 2098956;
    private static final String UUID_TAIL = "-574c-03ab-004d45495a55";
    private static final int FRAME_SIZE = 32;
    private static final int HEADER_SIZE = 14;

    public final String leAddress;
    public final String brAddress;
    public final String companionId;
    public final BluetoothDevice device;
    /** Every frame the phone wrote, in order. */
    public final List<byte[]> frames = new CopyOnWriteArrayList<>();
    /** The packets the phone's data frames carry, reassembled. */
    public final List<byte[]> packets = new CopyOnWriteArrayList<>();
    /** The control commands (SYNC_MTU 3, SYNC_COMPANION_ID 4) the phone sent, with their bodies. */
    public final List<int[]> commands = new CopyOnWriteArrayList<>();
    private final Map<Integer, ByteArrayOutputStream> assemblies = new HashMap<>();
    private BluetoothGatt gatt;
    private BluetoothGattCallback phoneCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private int sequence;

    public WatchStandIn(String leAddress, String brAddress, String companionId) {
        this.leAddress = leAddress;
        this.brAddress = brAddress;
        this.companionId = companionId;
        this.device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(leAddress);
    }

    private static String prefix() {
        return String.format("%08x", WATCH_TYPE);
    }

    /** The watch is paired with the phone. */
    public void pair() {
        call(shadow(device), "setBondState", new Class<?>[]{int.class}, BluetoothDevice.BOND_BONDED);
    }

    /**
     * The advertisement: the watch's WatchProto (header, companion id, BR/EDR address) as
     * manufacturer data 0x03AB, handed to every scan the phone is running.
     */
    public void advertise() {
        CommonSubProto common = new CommonSubProto();
        common.setDefaultMzClass();
        common.setDefaultVersion();
        DeviceIdSubProto id = new DeviceIdSubProto();
        id.setDeviceId(IdUtils.idToLong(companionId));
        MacAddressSubProto mac = new MacAddressSubProto();
        mac.setMacAddress(brAddress);
        WatchProto proto = new WatchProto();
        proto.setCommon(common);
        proto.setDeviceIdSubProto(id);
        proto.setMacAddressSubProto(mac);
        byte[] data = proto.toBytes();
        ByteBuffer record = ByteBuffer.allocate(data.length + 4);
        record.put((byte) (data.length + 3)).put((byte) 0xFF).put((byte) 0xAB).put((byte) 0x03).put(data);
        ScanRecord scanRecord = ScanRecord.parseFromBytes(record.array());
        ScanResult result = new ScanResult(device, scanRecord, -50, SystemClock.elapsedRealtimeNanos());
        Object scanner = shadow(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        @SuppressWarnings("unchecked")
        Collection<ScanCallback> callbacks = (Collection<ScanCallback>) call(scanner, "getScanCallbacks", new Class<?>[0]);
        for (ScanCallback callback : new ArrayList<>(callbacks)) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /**
     * Accepts the GATT connection the phone opened to the watch: offers the watch's service and
     * reports the link as connected. Returns false while the phone has opened none.
     */
    public boolean acceptConnection() {
        @SuppressWarnings("unchecked")
        List<BluetoothGatt> gatts = (List<BluetoothGatt>) call(shadow(device), "getBluetoothGatts", new Class<?>[0]);
        if (gatts.isEmpty()) {
            return false;
        }
        gatt = gatts.get(gatts.size() - 1);
        Object shadowGatt = shadow(gatt);
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(prefix() + "-0001" + UUID_TAIL), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(prefix() + "-0004" + UUID_TAIL),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(prefix() + "-0005" + UUID_TAIL),
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(UUID.fromString(prefix() + "-0002" + UUID_TAIL),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(tx);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, notifyCharacteristic);
        phoneCallback = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, new Recorder());
        call(shadowGatt, "notifyConnection", new Class<?>[]{String.class}, leAddress);
        return true;
    }

    /** Hands one packet to the phone, cut into frames as the link carries them. */
    public synchronized void deliver(byte[] packet) {
        int seq = sequence++;
        int body = FRAME_SIZE - HEADER_SIZE;
        int count = Math.max(1, (packet.length + body - 1) / body);
        for (int i = 0; i < count; i++) {
            int from = i * body;
            int size = Math.min(body, packet.length - from);
            byte indicator = (byte) (count == 1 ? 0 : i == 0 ? 1 : i == count - 1 ? 3 : 2);
            notifyFrame(frame(indicator, packet.length, i, seq, packet, from, size));
        }
    }

    public void deliverPdu(PduProtos$Pdu pdu) {
        deliver(pdu.toByteArray());
    }

    /** Hands the phone one control command, e.g. 3 (SYNC_MTU) with the MTU as four bytes. */
    public synchronized void deliverCommand(int command, byte[] body) {
        notifyFrame(frame((byte) -128, body.length, command, sequence++, body, 0, body.length));
    }

    /** The PDUs among the packets the phone sent. */
    public synchronized List<PduProtos$Pdu> receivedPdus() {
        List<PduProtos$Pdu> pdus = new ArrayList<>();
        for (byte[] packet : packets) {
            try {
                pdus.add(PduProtos$Pdu.parseFrom(packet));
            } catch (Exception e) {
                // a packet that is no PDU
            }
        }
        return pdus;
    }

    private static byte[] frame(byte indicator, int total, int param, int seq, byte[] data, int from, int size) {
        ByteBuffer frame = ByteBuffer.allocate(HEADER_SIZE + size);
        frame.put((byte) 51).put(indicator).putInt(total).putInt(param).putInt(seq);
        frame.put(data, from, size);
        return frame.array();
    }

    private void notifyFrame(byte[] frame) {
        notifyCharacteristic.setValue(frame);
        phoneCallback.onCharacteristicChanged(gatt, notifyCharacteristic);
    }

    private synchronized void record(byte[] frame) {
        frames.add(frame);
        ByteBuffer buffer = ByteBuffer.wrap(frame);
        buffer.get();
        byte indicator = buffer.get();
        buffer.getInt();
        int param = buffer.getInt();
        int seq = buffer.getInt();
        byte[] body = new byte[buffer.remaining()];
        buffer.get(body);
        if (indicator == -128) {
            commands.add(new int[]{param, body.length >= 4 ? ByteBuffer.wrap(body).getInt() : 0});
            return;
        }
        ByteArrayOutputStream assembly = assemblies.computeIfAbsent(seq, k -> new ByteArrayOutputStream());
        assembly.write(body, 0, body.length);
        if (indicator == 0 || indicator == 3) {
            packets.add(assemblies.remove(seq).toByteArray());
        }
    }

    /** Sits between the phone's GATT callback and the shadow GATT, and keeps what is written. */
    private final class Recorder extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            phoneCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phoneCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            phoneCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            phoneCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            record(characteristic.getValue().clone());
            phoneCallback.onCharacteristicWrite(g, characteristic, status);
        }
    }

    private static Object shadow(Object instance) {
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow");
            return shadow.getMethod("extract", Object.class).invoke(null, instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the watch stand-in runs under Robolectric", e);
        }
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
