/*
 * Clamps a float into min..max; setExpansionFraction uses it to keep the fraction within 0 to 1.
 */
package com.meizu.textinputlayout;

class MathUtils {
    public MathUtils() {}

    public static float clamp(float v, float min, float max) {
        if (v < min) {
            return min;
        } else if (v > max) {
            return max;
        }
        return v;
    }
}
