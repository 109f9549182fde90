/*
 * Base for a device data link that turns raw incoming frames into complete packages or commands.
 * onReceiveFrame validates each frame against the device's LinkConfig and keeps one FrameAssembly
 * per sequenceId in the LinkWriter's sessions map. It appends frame bodies until the declared
 * total length has arrived, then hands application data to callback.onData or commands to
 * onCommand. Errors go to callback.onStatus through onError. The LinkWriter is created with this
 * device, and the code casts its link back to BaseDevice to reach config and callback, so the
 * writer, config and listener are state shared by receiving and TransportChannel.write.
 */
package com.meizu.mlink.transport;

import java.nio.ByteBuffer;

import com.meizu.android.mlink.proto.base.CompositeSubProto;
import com.meizu.mlink.transport.callback.LinkListener;

import timber.log.Timber;

/**
 * 设备(数据通路)基类，负责帧的接收、重组与数据转发
 */
public class BaseDevice<T> implements DeviceListener {

    public int deviceType;
    public String deviceName;
    public String deviceId;
    public String address;
    public int rssi;
    public int autoConnect = 1;

    public DeviceRole role = DeviceRole.ROLE_UNSET;

    public LinkConfig config;

    /**
     * Built with this device as its link; onReceiveFrame keeps the last frame and the open
     * reassembly sessions on it.
     */
    public LinkWriter frameProcessor = new LinkWriter(this);

    /**
     * Receives transfer states, data and status codes; when null, data is dropped and errors are
     * only logged.
     */
    public LinkListener callback;

    public CompositeSubProto protoBase;


    public T attachment;

    public BaseDevice() {
        // config must exist before the first frame, since onReceiveFrame reads sizeLimit and
        // retryCount from it.
        config = new LinkConfig();
        config.resetInterval();
    }

    @Override
    public void onError(int error) {
        // Receive errors such as -10007 and -10008 are reported through onStatus, not onError.
        if (callback != null) {
            callback.onStatus(error);
        } else {
            Timber.tag("BaseDevice").i("mTransportCallback = " + callback);
        }
    }

    // Parses an incoming frame, reassembles multi-frame packages and dispatches
    // completed commands or application data.
    public final boolean onReceiveFrame(byte[] data) {
        LinkWriter processor = this.frameProcessor;
        DeviceListener owner = processor.link;
        // Every frame, even one rejected below, first reports a ControlTransferState built with
        // true to the listener.
        ControlTransferState state = new ControlTransferState(true);
        ((BaseDevice) owner).forwardTransferState(state);
        int length = data.length;
        LinkConfig ownerConfig = ((BaseDevice) processor.link).config;
        // A raw frame may be at most sizeLimit minus retryCount bytes long; the package total is
        // bounded separately by sizeLimit * 1024 below.
        int maxFrameLength = ownerConfig.sizeLimit - ownerConfig.retryCount;
        // stays -10007 when the frame is too large, cannot be parsed or has an invalid length
        int result = -10007;
        handle:
        {
            if (length > maxFrameLength) {
                System.out.println("LY, frame mtu error.");
            } else {
                Frame frame;
                try {
                    // Any parse failure is swallowed and treated as a malformed frame, which ends
                    // with -10007.
                    frame = Frame.parse(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    frame = null;
                }
                if (frame != null) {
                    // pendingFrame is the frame accepted last; a repeat counts as success, so the
                    // caller gets true and no error is reported.
                    Frame lastFrame = processor.pendingFrame;
                    if (lastFrame != null) {
                        Frame.FrameHeader lastHeader = lastFrame.header;
                        Frame.FrameHeader newHeader = frame.header;
                        // the same frame received twice is ignored
                        if (lastHeader.sequenceId == newHeader.sequenceId && lastHeader.param == newHeader.param) {
                            System.out.println("LY, parseFrame " + frame.header);
                            result = 0;
                            break handle;
                        }
                    }
                    // Stored before the header checks, so even a rejected frame becomes the
                    // reference for the duplicate test.
                    processor.pendingFrame = frame;
                    Frame.FrameHeader header = frame.header;
                    if (header == null) {
                        System.out.println("LY, frame format exception.");
                    } else {
                        System.out.println("LY, header " + header.toString());
                        // Every valid frame starts with prefix byte 51; anything else ends with
                        // -10007.
                        if (header.prefix != 51) {
                            System.out.println("LY, wrong prefix indicator " + header.prefix);
                        } else {
                            byte indicator = header.indicator;
                            // Indicators 0 (single frame), 1 (first of several) and -128 (command)
                            // open a session keyed by sequenceId; a second start while that
                            // session is open is dropped as success.
                            if (indicator == 1 || indicator == 0 || indicator == -128) {
                                if (processor.sessions.containsKey(header.sequenceId)) {
                                    System.out.println("LY, wrong data frame, duplicated sequenceId");
                                    result = 0;
                                    break handle;
                                }
                                // The whole package must fit within sizeLimit * 1024 bytes, and
                                // the first body must not exceed the declared total; otherwise the
                                // frame fails with -10007.
                                if (header.totalLength < 0 || header.totalLength > ownerConfig.sizeLimit * 1024
                                        || frame.getBodyBuffer().remaining() > header.totalLength) {
                                    System.out.println("LY, wrong data frame, invalid total length " + header.totalLength);
                                    break handle;
                                }
                                FrameAssembly assembly = new FrameAssembly(header.totalLength);
                                processor.sessions.put(header.sequenceId, assembly);
                            }
                            // Middle (2) and last (3) frames need an open session, otherwise
                            // -10008 is reported.
                            if (!processor.sessions.containsKey(header.sequenceId)) {
                                System.out.println("LY, wrong data frame, start frame is missing");
                                result = -10008;
                            } else {
                                FrameAssembly assembly = processor.sessions.get(header.sequenceId);
                                boolean complete;
                                // assembly.sequenceId holds the param of the last frame added (-1
                                // for a new session), so a frame repeating that param is skipped
                                // and the call still succeeds.
                                if (assembly.sequenceId != header.param) {
                                    byte kind = header.indicator;
                                    if (kind == 0) {
                                        // A single frame's body becomes the package; it is
                                        // complete only if that body fills the whole declared
                                        // length.
                                        assembly.buffer = new AppDataPackage(header.totalLength, frame.getBodyBuffer());
                                        assembly.complete = true;
                                        assembly.sequenceId = header.param;
                                    } else if (kind != 1) {
                                        if (kind == 2) {
                                            AppDataPackage appData = assembly.buffer;
                                            ByteBuffer body = frame.getBodyBuffer();
                                            // Checking for room first keeps put from overflowing;
                                            // a chunk too big for the remaining space, or a
                                            // session with no buffer, drops the session and fails
                                            // with -10007.
                                            if (appData == null || body.remaining() > appData.buffer.remaining()) {
                                                System.out.println("LY, wrong data frame, body exceeds total length");
                                                processor.sessions.remove(Integer.valueOf(header.sequenceId));
                                                break handle;
                                            }
                                            Timber.tag("AppDataPackage").d("-- >> append");
                                            appData.buffer.put(body);
                                            assembly.sequenceId = header.param;
                                        } else if (kind == 3) {
                                            AppDataPackage appData = assembly.buffer;
                                            ByteBuffer body = frame.getBodyBuffer();
                                            if (appData == null || body.remaining() > appData.buffer.remaining()) {
                                                System.out.println("LY, wrong data frame, body exceeds total length");
                                                processor.sessions.remove(Integer.valueOf(header.sequenceId));
                                                break handle;
                                            }
                                            Timber.tag("AppDataPackage").d("-- >> append");
                                            appData.buffer.put(body);
                                            assembly.sequenceId = header.param;
                                            // Marking complete does not by itself deliver: the
                                            // check below also needs exactly totalLength bytes
                                            // received.
                                            assembly.complete = true;
                                        } else if (kind == -128) {
                                            assembly.buffer = new AppDataPackage(header.totalLength, frame.getBodyBuffer());
                                            assembly.complete = true;
                                            assembly.sequenceId = header.param;
                                        } else {
                                            // Unknown indicators change nothing, so the session
                                            // stays open.
                                            System.out.println("fake frame received");
                                        }
                                    } else {
                                        // A first frame starts the buffer but leaves the session
                                        // incomplete until the last frame arrives.
                                        assembly.buffer = new AppDataPackage(header.totalLength, frame.getBodyBuffer());
                                        assembly.sequenceId = header.param;
                                    }
                                    if (assembly.buffer != null) {
                                        // The array length is the allocated total, so this logs
                                        // the capacity rather than the bytes received so far.
                                        System.out.println("addFrame total size = "
                                                + assembly.buffer.toByteBuffer().array().length);
                                    }
                                    if (assembly.complete) {
                                        AppDataPackage appData = assembly.buffer;
                                        // For example, totalLength 300 with a 180-byte first body
                                        // and a 120-byte last body fills the buffer exactly and
                                        // completes; a 100-byte last body leaves 20 bytes
                                        // remaining, so the session stays open.
                                        complete = appData != null && appData.toByteBuffer().array().length == assembly.capacity
                                                && !appData.buffer.hasRemaining();
                                    } else {
                                        complete = false;
                                    }
                                } else {
                                    complete = false;
                                }
                                if (complete) {
                                    // For a command, param is the command code and the single
                                    // frame's body is its data.
                                    if (header.indicator == -128) {
                                        int command = header.param;
                                        System.out.println("LY, processCommand " + command);
                                        // Commands 3 (SYNC_MTU) and 4 (SYNC_COMPANION_ID) carry a
                                        // big-endian int in their first four bytes, read here only
                                        // for logging.
                                        if (command != 3) {
                                            if (command == 4) {
                                                int value = frame.getBodyBuffer().getInt();
                                                System.out.println("LY, SYNC_COMPANION_ID  " + value);
                                            }
                                        } else {
                                            int value = frame.getBodyBuffer().getInt();
                                            System.out.println("LY, SYNC_MTU  " + value);
                                        }
                                        // The body goes to the link's onCommand, which does
                                        // nothing in BaseDevice itself.
                                        processor.link.onCommand(command, frame.getBodyBuffer().array());
                                    } else {
                                        // The full backing array is delivered; with no callback
                                        // the data is discarded, but the session is still closed.
                                        byte[] payload = assembly.buffer.toByteBuffer().array();
                                        BaseDevice receiver = (BaseDevice) processor.link;
                                        System.out.println("BD, onReadPackage data size =" + payload.length);
                                        LinkListener listener = receiver.callback;
                                        if (listener != null) {
                                            listener.onData(payload);
                                        }
                                    }
                                    // Removing the finished session frees its sequenceId for a new
                                    // start frame.
                                    processor.sessions.remove(Integer.valueOf(header.sequenceId));
                                }
                                result = 0;
                            }
                        }
                    }
                } else {
                    System.out.println("LY, frame format exception.");
                }
            }
        }
        // Non-zero results go to onError and make the method return false.
        if (result != 0) {
            onError(result);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing here; command frames reach this after reassembly.
     */
    @Override
    public void onCommand(int cmd, byte[] data) {
    }

    public final void forwardTransferState(TransferState transferState) {
        // Without a callback the state is dropped silently.
        if (callback != null) {
            callback.onTransferState(transferState);
        }
    }

    @Override
    public int handleFrame(Frame frame) {
        return 0;
    }

    public void onReset() {

    }

    @Override
    public boolean isReady() {
        return true;
    }


    // 用于打印
    @Override
    public final String toString() {
        // Covers identity and link fields only, not config, callback or attachment.
        return "BaseDevice{" +
                "mDeviceId='" + deviceId + '\'' +
                ", mName='" + deviceName + '\'' +
                ", mAddress='" + address + '\'' +
                ", mRssi=" + rssi +
                ", mRole=" + role +
                ", mType=" + deviceType +
                ", autoConnect=" + autoConnect +
                '}';
    }
}
