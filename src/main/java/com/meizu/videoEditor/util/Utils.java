/*
 * Small helpers: an integer clamp, a parser for a signed latitude-longitude string, and an
 * in-place array divide.
 */
package com.meizu.videoEditor.util;

public class Utils {

    public static int clamp(int x, int min, int max) {
        // If min is greater than max, any x above max returns max before the min check runs.
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public static class Location {
        /**
         * The defaults lie outside the valid ±90 latitude and ±180 longitude ranges.
         */
        public float latitude = (float) 91.0;
        public float longitude = (float) 181.0;
    }

    public static Location parseLocation(String location) {
        String invalidFormat = "input string " + location + " is not correct format!";
        if (null == location || location.length() < 4) {
            throw new IllegalArgumentException(invalidFormat);
        }
        if (location.charAt(0) != '+' && location.charAt(0) != '-') {
            throw new IllegalArgumentException(invalidFormat);
        }
        // find the second '+' or '-' sign
        int index = location.indexOf('+', 1);
        if (index < 0) {
            index = location.indexOf('-', 1);
            if (index < 0) {
                throw new IllegalArgumentException(invalidFormat);
            }
        }
        Location loc = new Location();
        try {
            loc.latitude = Float.parseFloat(location.substring(0, index));
            // The longitude substring keeps its sign and runs to the end, so trailing text such as
            // a '/' fails parseFloat and becomes the IllegalArgumentException below.
            loc.longitude = Float.parseFloat(location.substring(index));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(invalidFormat);
        }
        return loc;
    }

    public static void divideEach(float[] buffer, float num) {
        for (int i = 0; i < buffer.length; i++) {
            // A zero divisor gives infinity or NaN under float rules rather than an exception.
            buffer[i] /= num;
        }
    }

}
