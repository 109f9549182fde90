package com.meizu.imagepicker.utils;

import android.os.Build;
import android.util.Log;

import java.io.Closeable;
import java.text.DecimalFormat;

public class Utils {
    private static final String TAG = "Utils";
    /**
     * True only on eng and userdebug system builds.
     */
    public static final boolean isDebugBuild = "eng".equals(Build.TYPE) || "userdebug".equals(Build.TYPE);

    // Throws AssertionError if the input is false.
    public static void assertTrue(boolean cond) {
        if (!cond) {
            throw new AssertionError();
        }
    }

    /**
     * A null argument fails with AssertionError, not NullPointerException.
     */
    public static <T> T checkNotNull(T object) {
        assertTrue(object != null);
        return object;
    }

    /**
     * Catches any Throwable from close() and only logs it.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Throwable t) {
            Log.w(TAG, "close fail", t);
        }
    }

    // Returns the largest power of two less than or equal to the input.
    // Throws IllegalArgumentException when x <= 0.
    public static int floorPowerOfTwo(int x) {
        if (x <= 0) throw new IllegalArgumentException();
        // For example, 6 gives 4 and 8 gives 8.
        return Integer.highestOneBit(x);
    }

    // Returns the input value x clamped to the range [min, max].
    public static int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    // Returns the ceiling value of log2(). The result is undefined when x <= 0.
    public static int ceilLog2(float x) {
        int i;
        for (i = 0; i < 31; i++) {
            if ((1 << i) >= x) break;
        }
        return i;
    }

    // Returns the floor value of log2(). The result is undefined when x <= 0.
    public static int floorLog2(float x) {
        // For example, 5 gives 2, x below 1 gives -1, and the result never exceeds 30.
        int i;
        for (i = 0; i < 31; i++) {
            if ((1 << i) > x) break;
        }
        return i - 1;
    }

    public static boolean objectsEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    /**
     * Filled once at class load. It is a public mutable array, so writes to it affect every user.
     */
    public static long[] crcTable = new long[256];

    static {
        // Lookup table for a reflected 64-bit CRC
        long poly = 0x95AC9329AC4BC9B5L;
        // Reflected form: shift right and xor the polynomial whenever the low bit was set.
        for (int i = 0; i < 256; i++) {
            long crc = i;
            for (int j = 0; j < 8; j++) {
                crc = (crc >>> 1) ^ ((crc & 1L) == 0 ? 0L : poly);
            }
            crcTable[i] = crc;
        }
    }

    /**
     * Shared formatter that prints at most two decimals. For example, 1.5 gives "1.5" and 2.0
     * gives "2".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("#.##");
}
