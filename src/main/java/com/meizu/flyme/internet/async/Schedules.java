/*
 * Hands out one cached Schedule per Type. MAIN wraps the main looper, and every other type gets
 * its own daemon HandlerThread, created on the first request. getSchedule is synchronized so that
 * concurrent first calls share one instance, and getEventSchedule also keeps the EVENT schedule in
 * a field.
 */
package com.meizu.flyme.internet.async;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Schedules {

    public static Schedule eventSchedule;

    // 缓存所有的Schedule
    public static Map<Schedule.Type, Schedule> schedules = new HashMap<>();

    public static Schedule getEventSchedule() {
        if (null == eventSchedule) {
            eventSchedule = Schedules.getSchedule(Schedule.Type.EVENT);
        }
        return eventSchedule;
    }

    public static synchronized Schedule getSchedule(Schedule.Type type) {
        Schedule schedule = null;
        schedule = schedules.get(type);
        // A cache hit returns at once, so each type's thread is started only once.
        if (schedule != null) return schedule;

        switch (type) {
            case MAIN:
                schedule = new Schedule(Looper.getMainLooper());
                break;
            case IO:
                schedule = new Schedule(createHandlerThread("io").getLooper());
                break;
            case COMPUTATION:
                schedule = new Schedule(createHandlerThread("computation").getLooper());
                break;
            case EVENT:
                schedule = new Schedule(createHandlerThread("event").getLooper());
                break;
            default:
                break;
        }
        schedules.put(type, schedule);
        return schedule;
    }

    public static HandlerThread createHandlerThread(String threadName) {
        HandlerThread handlerThread = new HandlerThread(threadName);
        // Daemon, so these looper threads do not keep the JVM alive; the thread is started before
        // getLooper is called, and getLooper waits until the looper is ready.
        handlerThread.setDaemon(true);
        handlerThread.start();
        return handlerThread;
    }
}
