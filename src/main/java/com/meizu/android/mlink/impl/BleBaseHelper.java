/*
 * Runs BLE work one command at a time on a single background handler thread. Callers add Command2
 * objects to commandQueue and call nextCommand, which posts the queue head to the handler;
 * finishCommand then removes that head and starts the next one. The busy flag, set inside
 * synchronized(this), stops nextCommand from posting while a command runs. waitForWrite and
 * notifyWriteEnd share writeLatch so that one thread can block until another reports a write end,
 * for at most 15 seconds. Connection state changes reach the listener on the same handler thread,
 * after any work already posted there.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.meizu.mlink.transport.callback.DataListener;
import com.meizu.mlink.transport.callback.FrameListener;
import com.meizu.mlink.transport.callback.LinkStateListener;

import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public abstract class BleBaseHelper {
  public Context context;
  public BluetoothAdapter bluetoothAdapter;
  public BluetoothManager bluetoothManager = null;
  public int connectionState = 0;
  public AndroidBleDevice transport;
  public LinkStateListener stateCallback;
  public DataListener transportCallback;
  public FrameListener dataCallback;
  /**
   * The running command stays at the head until finishCommand polls it, so the queue size includes
   * the running command.
   */
  public final ConcurrentLinkedDeque commandQueue = new ConcurrentLinkedDeque<Command2>();
  public boolean busy;
  public Handler handler;
  public volatile boolean ready;
  /**
   * waitForWrite and notifyWriteEnd only log and return while this is null; waitForWrite sets it
   * back to null after each wait.
   */
  public CountDownLatch writeLatch;
  public boolean writeTimeout = false;
  public int mtuSize;

  public int commandAttempts;

  /**
   * startHandlerThread runs first so that handler is non-null before anything posts to it.
   */
  public BleBaseHelper(Context context, final AndroidBleDevice transport) {
    this.context = context;
    this.transport = transport;
    startHandlerThread();
    bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    Timber.tag("AndroidBleBaseHelper")
        .d(StringBuilders.newBuilder("Bluetooth state: ").append(bluetoothAdapter.isEnabled())
        .toString());

    if (bluetoothManager == null) {
      try {
        bluetoothManager =
            (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
      } catch (Exception exception) {
        Timber.tag("AndroidBleBaseHelper")
            .d("Exception: " + exception);
      }
    }

    setReady();
    mtuSize = 32;
  }

  /**
   * Peeks rather than removes the head; finishCommand removes it after run returns or throws.
   */
  public final void nextCommand() {
    synchronized (this) {
      if (busy) {
        Timber.tag("AndroidBleBaseHelper")
            .d("nextCommand is busy");
        return;
      }
      final Command2 command = (Command2) commandQueue.peek();
      if (command == null) {
        Timber.tag("AndroidBleBaseHelper")
            .d("empty queue");
        return;
      }
      Timber.tag("AndroidBleBaseHelper")
          .d("nextCommand excution");
      // Set while holding the lock, so a second caller stops at the busy check instead of posting
      // the same head twice.
      busy = true;
      commandAttempts = 0;
      handler.post(new Command2("main") {
        @Override
        public void run() {
          Timber.tag("AndroidBleBaseHelper")
              .i(StringBuilders.newBuilder(">>> RUN START :").append(command.name.toUpperCase())
              .toString());
          try {
            command.run();

          } catch (Exception exception) {
            Timber.tag("AndroidBleBaseHelper")
                .d("command exception for device '" + name + "'" + exception.getMessage());
            if (command != null) {
              command.onError();
            }

          } finally {
            // Runs after both success and failure, so a throwing command still leaves the queue
            // and the next one starts.
            finishCommand();
            Timber.tag("AndroidBleBaseHelper").i(
                StringBuilders.newBuilder("<<< RUN END   :").append(command.name.toUpperCase())
                .toString());
          }
        }
      });

      // Re-check the queue shortly in case the current command is still pending.
      handler.postDelayed(new Command2("looper") {
        @Override
        public void run() {
          nextCommand();
        }
      }, 100L);
    }

  }

  /**
   * Runs on the handler thread after each command. Removing the head before clearing busy means
   * the following nextCommand call peeks the next entry.
   */
  public final void finishCommand() {
    commandQueue.poll();
    busy = false;
    Timber.tag("AndroidBleBaseHelper").d(
        StringBuilders.newBuilder("command queue size ").append(commandQueue.size()).toString());
    nextCommand();
  }

  public final boolean isBusy() {
    if (commandQueue.size() > 10) {
      return true;
    }

    if (this.writeLatch != null && this.writeLatch.getCount() >= 0) {
      return true;
    }

    return this.ready;
  }

  /**
   * Returns false at once when no latch exists, so a false result alone does not prove that a
   * write finished.
   */
  public final boolean waitForWrite() {
    if (this.writeLatch == null) {
      Timber.tag("AndroidBleBaseHelper")
          .d("not begin");
      return false;
    }

    // Assumes timeout; cleared once the latch has been counted down, so true means no write end
    // arrived within 15000 ms or the wait was interrupted.
    this.writeTimeout = true;
    try {
      if (this.writeLatch.await(15 * 1000, TimeUnit.MILLISECONDS)) {
        this.writeTimeout = false;
      }
    } catch (Exception e) {
      Timber.tag("AndroidBleBaseHelper")
          .d("waitWriteEnd exception " + e);
    }
    // Each wait needs a new latch; a later notifyWriteEnd with no latch only logs.
    this.writeLatch = null;
    Timber.tag("AndroidBleBaseHelper")
        .d(StringBuilders.newBuilder("writeTimeout ").append(writeTimeout).toString());
    return this.writeTimeout;
  }

  /**
   * Posting keeps the state change in order after commands already on the handler. stateCallback
   * must be an AndroidBleDevice, or the cast throws ClassCastException.
   */
  public final void notifyConnectionState(int state) {
    handler.post(new Command2("connection state") {
      @Override
      public void run() {
        connectionState = state;
        if (stateCallback != null) {
          ((AndroidBleDevice) stateCallback).onConnectionStateChanged(state);
        }
      }
    });

  }

  /**
   * Drops every queued command and clears busy; a command already posted to the handler still
   * runs.
   */
  public final void resetCommandQueue2() {
    Timber.tag("AndroidBleBaseHelper")
        .d("resetCommandQueue()");
    this.commandQueue.clear();
    this.busy = false;
  }

  public final void setReady() {
    this.ready = true;
  }

  public final void resetConnectionState() {
    this.connectionState = 0;
  }

  /**
   * Counts the latch down once, which releases a thread blocked in waitForWrite.
   */
  public final void notifyWriteEnd() {
    if (this.writeLatch == null) {
      Timber.tag("AndroidBleBaseHelper")
          .d("not begin");
      return;
    }

    writeTimeout = false;
    this.writeLatch.countDown();
  }

  /**
   * One looper thread means posted commands and notifications run one at a time, in posting order.
   */
  public final void startHandlerThread() {
    HandlerThread thread = new HandlerThread("gatt handler thread");
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  /**
   * A queued command; the default run does nothing.
   */
  public static class Command2 implements Runnable {

    public final String name;

    /**
     * Logs every construction, including the "main", "looper" and "connection state" wrappers
     * created in this class.
     */
    public Command2(String name) {
      Timber.tag("AndroidBleBaseHelper")
          .d(StringUtils2.concat("mName ", name));
      this.name = name;
    }

    @Override
    public void run() {

    }

    /**
     * nextCommand calls this when run throws; the default only logs the name followed by -1.
     */
    public void onError() {
      Timber.tag("AndroidBleBaseHelper")
          .d(StringBuilders.newBuilder("mName : onError ").append(name).append(" : ")
          .append(-1).toString());
    }
  }
}
