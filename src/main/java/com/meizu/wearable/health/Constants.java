/*
 * Holds stress-level thresholds, message path strings, a weekday enum with zero-based indexes and
 * two index arrays. getStressLevelName() maps a level to a localized band label, and
 * clampStressLevel() pins a level into the range 1 to 18.
 */
package com.meizu.wearable.health;

import android.content.Context;
import android.content.res.Resources;

public class Constants {

    public static final int STRESS_RELAX_LEVEL = 7;
    public static final int STRESS_NORMAL_LEVEL = 11;
    public static final int STRESS_MODERATE_LEVEL = 16;
    public static final int STRESS_SEVERE_LEVEL = 18;

    public static String SYNC_REQUEST_PATH = "/meizu/health/syncrequestproto";
    public static String SUBMIT_REQUEST_PATH = "/meizu/health/submitrequestproto";

    /**
     * Bands include their upper bound: up to 7 is relax (zero and negatives included), 8 to 11 is
     * normal, 12 to 16 is moderate and 17 to 18 is severe. Anything above 18 returns null.
     */
    public static String getStressLevelName(Context context, int stressLevel) {
        Resources resources = context.getResources();
        if (stressLevel <= STRESS_RELAX_LEVEL) {
            return resources.getString(R.string.stress_level_relax_level);
        } else if (stressLevel <= STRESS_NORMAL_LEVEL) {
            return resources.getString(R.string.stress_level_normal_level);
        } else if (stressLevel <= STRESS_MODERATE_LEVEL) {
            return resources.getString(R.string.stress_level_moderate_level);
        } else if (stressLevel <= STRESS_SEVERE_LEVEL) {
            return resources.getString(R.string.stress_level_severe_level);
        } else {
            return null;
        }
    }

    /**
     * For example, 0 becomes 1, 25 becomes 18 and 12 stays 12. The upper bound equals
     * STRESS_SEVERE_LEVEL, so a clamped level always gets a name.
     */
    public static int clampStressLevel(int stressLevel) {
        int max = Math.max(1, stressLevel);
        return Math.min(18, max);
    }

    public enum DAY {
        MONDAY(0), TUESDAY(1),
        WEDNESDAY(2), THURSDAY(3),
        FRIDAY(4), SATURDAY(5),
        SUNDAY(6);

        public int index;

        DAY(int i) {
            this.index = i;
        }

        public int getIndex() {
            return this.index;
        }
    }

    public static final int[] ACTIVE_DAY_INDEXES = {0, 1, 2, 4, 5};
    public static final int[] REDUCED_DAY_INDEXES = {0, 2, 4, 5};
}
