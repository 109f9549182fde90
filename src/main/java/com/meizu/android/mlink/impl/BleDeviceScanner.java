/*
 * Scans for Bluetooth LE advertisements that carry manufacturer data under id 939, turns each
 * matching one into an AndroidBleDevice and reports it to a LinkEventListener. onScanResult reads
 * a class code from the manufacturer data and then parses it with LightProto, TrueWirelessProto or
 * WatchProto; the true-wireless path also checks an accessory signature. Parsed devices go into a
 * static cache keyed by device id. startScan clears that cache, starts the platform scanner and
 * arms a 12-second timeout message on the main looper. handleMessage stops the scan when that
 * message arrives, or stopScan ends it earlier.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;

import com.meizu.android.mlink.proto.utils.AccessoryKeys;
import com.meizu.android.mlink.proto.utils.ByteUtils;
import com.meizu.android.mlink.proto.v1_6.LightProto;
import com.meizu.android.mlink.proto.v1_6.TrueWirelessProto;
import com.meizu.android.mlink.proto.v1_6.WatchProto;
import com.meizu.mlink.transport.callback.LinkEventListener;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public final class BleDeviceScanner implements Handler.Callback {
  /**
   * Static, so every scanner instance shares it; it is keyed by deviceId and keeps the first
   * instance seen for each id.
   */
  public static final ConcurrentHashMap<String, AndroidBleDevice> deviceCache = new ConcurrentHashMap();
  public final Context context;
  public LinkEventListener deviceFoundCallback;
  public final Handler handler;
  public BluetoothAdapter bluetoothAdapter;
  /**
   * Read by startScan when it builds ScanSettings, so a change only takes effect on the next scan.
   */
  public int scanMode = ScanSettings.SCAN_MODE_BALANCED;
  public BluetoothLeScanner leScanner;
  public ScanCallback scanCallback = new ScanCallback() {
    public final void onBatchScanResults(List<ScanResult> results) {
      super.onBatchScanResults(results);
      Timber.tag("AndroidBleScanner").d("onBatchScanResults " + results);
    }

    public final void onScanFailed(int errorCode) {
      super.onScanFailed(errorCode);
      Timber.tag("AndroidBleScanner").d("onScanFailed " + errorCode);
    }

    public final void onScanResult(int callbackType, ScanResult result) {
      super.onScanResult(callbackType, result);
      Context context = BleDeviceScanner.this.context;
      ScanRecord scanRecord = result.getScanRecord();
      byte[] manufacturerData;
      try {
        // A failure here is treated the same as an advertisement with no data for this id, and the
        // result is dropped.
        manufacturerData = scanRecord.getManufacturerSpecificData(939);
      } catch (Exception e) {
        e.printStackTrace();
        manufacturerData = null;
      }

      AndroidBleDevice newDevice;
      parse: {
        if (manufacturerData != null) {
          int length = manufacturerData.length;
          int deviceClass;
          // ByteBuffer reads big-endian, so getInt(2) joins bytes 2 to 5 with byte 2 as the most
          // significant; bytes 0x00 0x00 0x00 0x01 there give 1. Six or more bytes are needed for
          // that read, and shorter data gets class 0.
          if (length > 5) {
            ByteBuffer header = ByteBuffer.allocate(manufacturerData.length);
            header.put(manufacturerData);
            deviceClass = header.getInt(2);
          } else {
            deviceClass = 0;
          }

          if (deviceClass == 2098956) {
            if (length < 6) {
              Timber.tag("BleDeviceParser").d("onScanResult ignore for len " + length);
              newDevice = null;
              break parse;
            }
          } else {
            // Class 0 means either data shorter than 6 bytes or four zero bytes at offset 2, and
            // both are rejected.
            if (deviceClass == 0) {
              Timber.tag("BleDeviceParser").d("onScanResult ignore for len " + length);
              newDevice = null;
              break parse;
            }
            if (length < 10) {
              Timber.tag("BleDeviceParser").d("onScanResult ignore for common len " + length);
              newDevice = null;
              break parse;
            }
          }

          List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
          if (serviceUuids != null) {
            Iterator<ParcelUuid> iterator = serviceUuids.iterator();
            if (iterator.hasNext()) {
              ParcelUuid uuid = iterator.next();
              Timber.tag("BleDeviceParser").d("onScanResult uuid " + uuid);
              // Makes room for part of the first service UUID after the manufacturer data.
              length += 16;
            }
          }

          ByteBuffer buffer = ByteBuffer.allocate(length);
          buffer.put(manufacturerData);
          String formattedAddress = "";
          if (serviceUuids != null && serviceUuids.get(0) != null) {
            ParcelUuid uuid = serviceUuids.get(0);
            // substring(2, 21) keeps 19 characters of the UUID text, and removing its three dashes
            // leaves 16 hex digits, so 8 bytes are written.
            buffer.put(uuid == null ? null
                : ByteUtils.hexStringToBytes(uuid.toString().substring(2, 21).replaceAll("-", "")));
          }
          ((Buffer) buffer).flip();

          Timber.tag("BleDeviceParser").d("========= dump device ============\n");
          Timber.tag("BleDeviceParser").d("onScanResult device " + result.getDevice() + ", name " + result.getDevice().getName());
          Timber.tag("BleDeviceParser").d("onScanResult RSSI " + result.getRssi());
          Timber.tag("BleDeviceParser").d("onScanResult cod " + ByteUtils.intToHex(deviceClass) + "\n");

          // Each class code selects one parser. The parsed proto is kept in protoBase for the
          // light and watch paths, but not for the audio path.
          if (deviceClass == -16777215) {
            byte[] data = buffer.array();
            BluetoothDevice device = result.getDevice();
            LightProto proto = new LightProto();
            if (proto.parse(data)) {
              Timber.tag("BleDeviceParser").d("receive a light: " + proto.toString());
              newDevice = new AndroidBleDevice(context);
              newDevice.deviceName = device.getName();
              newDevice.address = device.getAddress();
              newDevice.attachment = device;
              newDevice.deviceId = device.getAddress();
              newDevice.address2 = device.getAddress();
              newDevice.deviceType = -16777215;
              newDevice.linkState = 0;
              newDevice.protoBase = proto;
            } else {
              newDevice = null;
            }
          } else if (deviceClass == 2098948) {
            byte[] data = buffer.array();
            BluetoothDevice device = result.getDevice();
            TrueWirelessProto proto = new TrueWirelessProto();
            if (proto.parse(data)) {
              Timber.tag("BleDeviceParser").d("receive a audio: " + proto.toString());
              // The signature sent in the advertisement; it is compared below with one computed
              // locally.
              byte[] receivedSign = proto.getAccessorySign().toBytes();
              String address = device.getAddress();
              short vid = proto.getVendorInfo().vid;
              byte[] expectedSign;
              // No expected signature can be computed without an address and a non-zero vid, so
              // the device is rejected.
              if (address != null && vid != 0) {
                if (!address.contains(":")) {
                  // Puts a colon after every two characters and drops the final one, so
                  // "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". formattedAddress starts empty.
                  for (int i = 0; i < address.length(); i += 2) {
                    formattedAddress = formattedAddress + address.substring(i, i + 2) + ":";
                  }
                  address = formattedAddress.substring(0, 17);
                }

                // Big-endian: the high byte comes first, to match the layout of the registered
                // vendor ids.
                byte[] vidBytes = {(byte) (vid >>> 8 & 0xff), (byte) (vid & 0xff)};
                System.out.println("vid is " + ByteUtils.formatBytes(vidBytes));
                int[] vendorTable;
                // Only the two known vendor ids have a table. Any other vid leaves expectedSign
                // null, so the device is rejected.
                if (ByteUtils.bytesEqual(AccessoryKeys.FIRST_VENDOR_ID, vidBytes)) {
                  System.out.println("Acme company vid.");
                  vendorTable = AccessoryKeys.FIRST_VENDOR_TABLE;
                } else if (ByteUtils.bytesEqual(AccessoryKeys.SECOND_VENDOR_ID, vidBytes)) {
                  System.out.println("Globex company vid.");
                  vendorTable = AccessoryKeys.SECOND_VENDOR_TABLE;
                } else {
                  vendorTable = null;
                }

                if (vendorTable == null) {
                  System.out.println("accessory error for not registered in Contoso first.");
                  expectedSign = null;
                } else {
                  // Derive the expected accessory signature from the vendor id and the device address
                  int[] seeds = new int[4];
                  // Four 32-bit seeds, each made from the vid, constants from SIGN_PARAMS and
                  // SIGN_SEEDS, and a fixed offset. The int arithmetic wraps on overflow.
                  for (int i = 0; i < 4; i++) {
                    int offset = AccessoryKeys.SIGN_SEEDS[i];
                    int[] params = AccessoryKeys.SIGN_PARAMS;
                    seeds[i] = (vid + params[11 - i]) * params[i + 2] + offset + 9241;
                  }
                  expectedSign = new byte[16];
                  int[] state = new int[4];
                  int[] mix = new int[4];
                  String[] parts = address.toLowerCase().split(":");
                  // Each of the six parts is parsed as hex. A part that is not hex throws
                  // NumberFormatException out of the callback.
                  if (parts.length == 6) {
                    for (String part : parts) {
                      System.out.println("count sign address " + (Integer.parseInt(part, 16) & 0xff));
                    }
                    byte[] addressBytes = new byte[6];
                    for (int i = 0; i < 6; i++) {
                      // Stores the address in reverse order: AA:BB:CC:DD:EE:FF gives FF EE DD CC
                      // BB AA.
                      addressBytes[5 - i] = (byte) (Integer.parseInt(parts[i], 16) & 0xff);
                    }
                    System.out.println("count addr: " + ByteUtils.formatBytes(addressBytes));
                    for (int i = 0; i < 4; i++) {
                      state[i] = seeds[i];
                      // i % 3 * 2 picks byte pairs 0–1, 2–3, 4–5, then 0–1 again for i = 3.
                      int index = i % 3 * 2;
                      // Each mix word is a little-endian byte pair plus a 16-bit term built from
                      // the high three bytes scaled by SIGN_PARAMS[i + 8], then reduced to 16
                      // bits.
                      mix[i] = (addressBytes[index] & 0xff) + ((addressBytes[index + 1] & 0xff) << 8) + ((((addressBytes[3]
                          & 0xff) << 5) + ((addressBytes[4] & 0xff) << 7) + ((addressBytes[5] & 0xff) << 9))
                          * AccessoryKeys.SIGN_PARAMS[i + 8] & 0xffff);
                      mix[i] = 0xffff & mix[i];
                    }
                    for (int i = 0; i < 4; i++) {
                      System.out.println("signtemp " + i + "=" + Integer.toHexString(state[i]));
                    }
                    System.out.println("vid=" + Integer.toHexString(vid));
                    // Four rounds. Because + binds tighter than ^, each step XORs the state with
                    // (state >>> a) + (state << b) + mix, where the shift counts come from
                    // SIGN_PARAMS[i] and SIGN_PARAMS[i + 4].
                    for (int round = 0; round < 4; round++) {
                      for (int i = 0; i < 4; i++) {
                        int[] params = AccessoryKeys.SIGN_PARAMS;
                        state[i] = state[i] ^ (state[i] >>> params[i]) + (state[i] << params[i + 4]) + mix[i];
                      }
                    }
                    // Writes each state word little-endian into four bytes, so state[1] fills
                    // bytes 4 to 7 of the 16-byte signature.
                    for (int i = 0; i < 4; i++) {
                      int offset = i * 4;
                      expectedSign[offset] = (byte) (state[i] >> 0);
                      expectedSign[offset + 1] = (byte) (state[i] >> 8);
                      expectedSign[offset + 2] = (byte) (state[i] >> 16);
                      expectedSign[offset + 3] = (byte) (state[i] >> 24);
                    }
                    System.out.println("accessory is " + ByteUtils.formatBytes(expectedSign));
                  } else {
                    System.out.println("address error...");
                    expectedSign = null;
                  }
                }
              } else {
                System.out.println("address " + address + " null or vid " + (int) vid + " 0");
                expectedSign = null;
              }

              // A device is accepted only when both signatures exist and match byte for byte.
              if (receivedSign != null && expectedSign != null && ByteUtils.bytesEqual(receivedSign, expectedSign)) {
                newDevice = new AndroidBleDevice(context);
                newDevice.deviceName = "ref to class BleDeviceParser";
                newDevice.address = device.getAddress();
                newDevice.attachment = device;
                newDevice.deviceId = device.getAddress();
                newDevice.address2 = device.getAddress();
                newDevice.deviceType = 2098948;
                newDevice.linkState = 0;
              } else {
                Timber.tag("BleDeviceParser").d("accessory error... ");
                newDevice = null;
              }
            } else {
              newDevice = null;
            }
          } else if (deviceClass == 2098956) {
            byte[] data = buffer.array();
            BluetoothDevice device = result.getDevice();
            WatchProto proto = new WatchProto();
            // The watch payload must be exactly the size WatchProto expects, padding included,
            // before it is parsed.
            if (data.length == proto.getLength()) {
              if (proto.parse(data)) {
                Timber.tag("BleDeviceParser").d("onScanResult watchProto " + proto);
                String deviceId = ByteUtils.bytesToHex(proto.getDeviceId().toBytes());
                // Strips leading zero bytes from the hex id, two digits at a time, so "0000A1B2"
                // becomes "A1B2".
                while (deviceId.startsWith("00")) {
                  deviceId = deviceId.substring(2);
                }
                String bredrAddress = proto.getBredrAddress().macAddress;
                Timber.tag("BleDeviceParser").d("findWatchDevice " + data);
                Timber.tag("BleDeviceParser").d("findWatchDevice deviceID " + deviceId);
                Timber.tag("BleDeviceParser").d("findWatchDevice LE deviceAddress " + device.getAddress());
                Timber.tag("BleDeviceParser").d("findWatchDevice BR deviceAddress " + bredrAddress);
                newDevice = new AndroidBleDevice(context);
                newDevice.deviceName = device.getName();
                newDevice.address = device.getAddress();
                newDevice.attachment = device;
                newDevice.deviceId = deviceId;
                newDevice.address2 = bredrAddress;
                newDevice.deviceType = 2098956;
                newDevice.protoBase = proto;
              } else {
                Timber.tag("BleDeviceParser").d("findWatchDevice parse error.");
                newDevice = null;
              }
            } else {
              Timber.tag("BleDeviceParser").d("findWatchDevice length error.");
              newDevice = null;
            }
          } else {
            newDevice = null;
          }

          if (newDevice != null) {
            newDevice.rssi = result.getRssi();
          }
        } else {
          newDevice = null;
        }
      }

      // For a device already cached, only the cached entry's RSSI is refreshed. The newly parsed
      // object is discarded and the cached one is passed to the listener.
      if (newDevice != null) {
        newDevice.rssi = result.getRssi();
        String deviceId = newDevice.deviceId;
        AndroidBleDevice cacheDevice = deviceCache.get(deviceId);
        if (cacheDevice == null) {
          deviceCache.put(deviceId, newDevice);
        } else {
          cacheDevice.rssi = result.getRssi();
        }

        Timber.tag("AndroidBleScanner").d("newDevice.getAddress() = " + newDevice.address + "  newDevice.getBredrAddress() = " + newDevice.address2 + " scanMode " + BleDeviceScanner.this.scanMode);
        if (BleDeviceScanner.this.deviceFoundCallback != null) {
          // With no target, every accepted advertisement is reported, repeats included. With a
          // target, only ids ending in it are reported.
          if (BleDeviceScanner.this.targetAddress == null) {
            try {
              BleDeviceScanner.this.deviceFoundCallback.onFrame(deviceCache.get(newDevice.deviceId));
            } catch (ClassCastException e) {
              e.printStackTrace();
            }
          } else if (newDevice.deviceId.endsWith(BleDeviceScanner.this.targetAddress)) {
                Timber.tag("AndroidBleScanner").d("find device " + newDevice);
                try {
                  BleDeviceScanner.this.deviceFoundCallback.onFrame(deviceCache.get(newDevice.deviceId));
                } catch (ClassCastException e) {
                  e.printStackTrace();
                }

                LinkEventListener deviceCallback = BleDeviceScanner.this.deviceFoundCallback;
                // The first match ends the scan. stopScan also clears the listener, so later
                // results are not forwarded.
                stopScan();
                BleDeviceScanner.this.targetAddress = null;
          }
        }
      }

    }
  };
  /**
   * Set by startScan and cleared only by stopScan. The timeout in handleMessage leaves it set.
   */
  public boolean scanning;
  /**
   * A suffix matched against deviceId. A non-null value turns the scan into a search that stops at
   * the first match.
   */
  public String targetAddress;

  public BleDeviceScanner(Context context) {
    this.context = context;
    this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    this.handler = new Handler(Looper.getMainLooper(), this);
    // Creates the LE scanner up front. A null adapter here throws NullPointerException.
    getScanner();
  }

  public final void startScan(LinkEventListener callback) {
    if (this.bluetoothAdapter != null && BluetoothHelper.getInstance(this.context).isEnabled()) {
      // Restarting ends the previous scan first, which also drops the previous listener.
      if (this.scanning) {
        stopScan();
      }

      Timber.tag("AndroidBleScanner").d("startScan..");
      this.scanning = true;
      this.deviceFoundCallback = callback;

      try {
        // Clearing the cache makes each scan report devices as new and store them afresh.
        deviceCache.clear();
        this.getScanner().startScan(this.buildScanFilters(939), (new ScanSettings.Builder()).setScanMode(this.scanMode).build(), this.scanCallback);
        // Removing any pending timeout before arming a new one leaves a single 12-second deadline
        // per scan.
        this.handler.removeMessages(2000);
        this.handler.sendEmptyMessageDelayed(2000, 12000L);
      } catch (NullPointerException e) {
        if (callback != null) {
          callback.onClosed();
        }
      }

      Timber.tag("AndroidBleScanner").d("startScan.....");
    } else {
      Timber.tag("AndroidBleScanner").d("please enable bluetooth first");
      if (callback != null) {
        callback.onClosed();
      }
    }

  }

  public final void stopScan() {
    if (this.scanning) {
      Timber.tag("AndroidBleScanner").d("stopScan..");
      this.scanning = false;
      this.handler.removeMessages(2000);
      if (this.bluetoothAdapter != null && BluetoothHelper.getInstance(this.context).isEnabled()) {
        // The platform scan is stopped only while a listener is registered, and the listener is
        // removed afterwards.
        if (this.deviceFoundCallback != null) {
          Timber.tag("AndroidBleScanner").d("stopScan..  mIDeviceFoundCallback != null");
          try {
            this.getScanner().stopScan(this.scanCallback);
          } catch (NullPointerException e) {
            Timber.tag("AndroidBleScanner").d("stopScan.. NullPointerException " + e.getMessage());
          }

          this.deviceFoundCallback = null;
        }

      } else {
        Timber.tag("AndroidBleScanner").d("please enable bluetooth first");
      }
    }
  }

  /**
   * Runs on the main looper when the 12-second timeout fires. It stops the platform scan but keeps
   * the listener and the scanning flag, then signals the end of the scan through onOpened.
   * Returning false lets the Handler run its own handleMessage as well.
   */
  public final boolean handleMessage(Message msg) {
    if (msg.what == 2000) {
      Timber.tag("AndroidBleScanner").d("handleMessage scanTimeOut()");
      this.handler.removeMessages(2000);
      if (this.bluetoothAdapter == null || !BluetoothHelper.getInstance(this.context).isEnabled()) {
        Timber.tag("AndroidBleScanner").d("please enable bluetooth first");
      } else if (this.deviceFoundCallback != null) {
          Timber.tag("AndroidBleScanner").d("stopScan..  mIDeviceFoundCallback != null");

          try {
            this.getScanner().stopScan(this.scanCallback);
          } catch (NullPointerException e) {
            Timber.tag("AndroidBleScanner").d("stopScan.. NullPointerException " + e.getMessage());
          }
      }

      if (this.deviceFoundCallback != null) {
        this.deviceFoundCallback.onOpened();
      }
    }

    return false;
  }

  /**
   * Creates the adapter and the LE scanner on first use and reuses them after that. The scanner
   * can still be null if the adapter returns none, and callers catch the resulting
   * NullPointerException.
   */
  public final BluetoothLeScanner getScanner() {
    if (this.bluetoothAdapter == null) {
      this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    if (this.leScanner == null) {
      this.leScanner = this.bluetoothAdapter.getBluetoothLeScanner();
    }

    return this.leScanner;
  }

  public final List buildScanFilters(int manufacturerId) {
    List scanFilters = new ArrayList();
    // A filter with null data matches any payload under that manufacturer id. A non-positive id
    // gives an empty list, so the scan is not filtered.
    if (manufacturerId > 0) {
      ScanFilter scanFilter = (new ScanFilter.Builder()).setManufacturerData(manufacturerId, (byte[])null).build();
      scanFilters.add(scanFilter);
    }

    return scanFilters;
  }

  /**
   * Uses the adapter field directly, unlike startScan and stopScan, which ask BluetoothHelper.
   */
  public final boolean isBluetoothEnabled() {
    return this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled();
  }
}
