/*
 * Accepts application data for sending. write checks the data, wraps it in an AppDataPackage,
 * files it in the device writer's queue for the given priority and asks the writer to start
 * writing. callback is the listener that CallbackForwarder relays events to.
 */
package com.meizu.mlink.transport;

import com.meizu.mlink.transport.callback.LinkListener;

public final class TransportChannel {
    public LinkListener callback;
    public BaseDevice device = null;

    public final int write(byte[] data, int priority) {
        BaseDevice device = this.device;
        if (device == null) {
            System.out.println("write, empty device");
            return -10009;
        }
        LinkWriter processor = device.frameProcessor;
        int result;
        // Checks in order: null or empty data gives -10005, more than sizeLimit * 1024 bytes gives
        // -10006, and more than 51200 queued packages gives -10004.
        if (data != null && data.length != 0) {
            if (data.length > ((BaseDevice) processor.link).config.sizeLimit * 1024) {
                result = -10006;
            } else if (processor.packageQueue.size() > 51200) {
                result = -10004;
            } else {
                // Enqueueing holds the queue's lock; the size check above runs before taking it.
                synchronized (processor.packageQueue) {
                    AppDataPackage appData = new AppDataPackage(data);
                    appData.priority = priority;
                    PacketQueues queues = processor.packageQueue;
                    int level = appData.priority;
                    (level == 2 ? queues.urgentQueue : level == 1 ? queues.priorityQueue : queues.defaultQueue).add(appData);
                    processor.startWrite();
                    result = 0;
                }
            }
        } else {
            result = -10005;
        }
        return result;
    }
}
