/*
 * FIFO of buffer units shared between threads: every method takes the same lock object, so
 * producers and consumers can enqueue and dequeue concurrently.
 */
package com.meizu.flyme.SMediaPlayer;

import java.util.LinkedList;

public class BufferUnitQueue {

    public final int capacity = 8;
    public final LinkedList<BufferUnit> queue;
    public final Object lock;

    public BufferUnitQueue() {
        queue = new LinkedList<>();
        lock = new Object();
    }

    public void enqueue(BufferUnit unit) {
        // Null units are dropped, so a null from peek or dequeue means the queue was empty.
        if (unit == null) {
            return;
        }
        synchronized (lock) {
            queue.add(unit);
        }
    }

    public void clear() {
        synchronized (lock) {
            queue.clear();
        }
    }

    public boolean isEmpty() {
        synchronized (lock) {
            return (queue.size() == 0);
        }
    }

    public BufferUnit peek() {
        synchronized (lock) {
            return queue.peek();
        }
    }

    public BufferUnit dequeue() {
        BufferUnit polled = null;
        synchronized (lock) {
            // Checking emptiness inside the lock keeps another thread from draining the list
            // between the check and pop, which throws on an empty list.
            if (queue.isEmpty()) {
                return null;
            }
            polled = queue.pop();
        }
        return polled;
    }

    public int size() {
        synchronized (lock) {
            return queue.size();
        }
    }
}
