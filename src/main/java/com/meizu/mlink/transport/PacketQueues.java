/*
 * Holds outgoing packages in three lists by priority: urgent, priority and default. pollNext only
 * peeks at the head of a randomly weighted queue, so the caller removes the package afterwards
 * with remove2, which finds the list from the package's priority.
 */
package com.meizu.mlink.transport;

import java.util.ArrayList;

public final class PacketQueues {
    public final double[] weights = new double[3];

    public final ArrayList<AppDataPackage> defaultQueue = new ArrayList<AppDataPackage>();

    public final ArrayList<AppDataPackage> priorityQueue = new ArrayList<AppDataPackage>();

    public final ArrayList<AppDataPackage> urgentQueue = new ArrayList<AppDataPackage>();

    // Picks a non-empty queue at random, weighted by its priority, and returns its head.
    public final AppDataPackage pollNext() {
        double probability = 0.0D;
        // Only non-empty queues get weight; for example, with the urgent list empty the weights
        // are 0, 0.1 and 0.05, so the priority list is chosen about two thirds of the time.
        this.weights[0] = this.urgentQueue.size() != 0 ? 0.85D : 0.0D;
        this.weights[1] = this.priorityQueue.size() != 0 ? 0.1D : 0.0D;
        this.weights[2] = this.defaultQueue.size() != 0 ? 0.05D : 0.0D;
        double[] queue = this.weights;
        double total = 0.0D;
        for (double aQueue : queue) {
            total += aQueue;
        }
        double random = Math.random() * total;
        queue = this.weights;
        int i = 0;
        for (int n = 0; ; ++n) {
            // Falls back to the last queue if rounding leaves the running sum at or below the
            // drawn value.
            if (n >= queue.length) {
                i = this.weights.length - 1;
                break;
            }
            probability += queue[n];
            if (probability > random) {
                i = n;
                break;
            }
        }
        ArrayList<AppDataPackage> whichQueue;
        if (i == 0) {
            whichQueue = this.urgentQueue;
        } else if (i == 1) {
            whichQueue = this.priorityQueue;
        } else {
            whichQueue = this.defaultQueue;
        }
        // At least one list must be non-empty: with all empty the total is 0, the default list is
        // picked and get(0) throws IndexOutOfBoundsException.
        return whichQueue.get(0);

    }

    public final void remove2(AppDataPackage buffer) {
        ArrayList<AppDataPackage> whichQueue;
        // Must match the mapping write used when adding, so priority must not change while the
        // package is queued.
        if (buffer.priority == 2) {
            whichQueue = this.urgentQueue;
        } else if (buffer.priority == 1) {
            whichQueue = this.priorityQueue;
        } else {
            whichQueue = this.defaultQueue;
        }
        whichQueue.remove(buffer);
    }

    public final int size() {
        int sizeOfAllPackages = 0;
        sizeOfAllPackages += this.urgentQueue.size();
        sizeOfAllPackages += this.priorityQueue.size();
        sizeOfAllPackages += this.defaultQueue.size();
        return sizeOfAllPackages;
    }
}
