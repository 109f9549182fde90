/*
 * Gives eleven string resources fixed integer ids in the 0x7f12xxxx range as compile-time
 * constants that javac inlines into readers; the private constructor stops instantiation.
 */
package com.meizu.common.res;

public final class R$string {
    public static final int alwaysUse = 0x7f120060;
    public static final int date_time_set = 0x7f120109;
    /**
     * The six date-time unit ids follow name order (day, hour, min, month, sec, year), not the
     * order of the units themselves.
     */
    public static final int mz_date_time_day = 0x7f12036e;
    public static final int mz_date_time_hour = 0x7f12036f;
    public static final int mz_date_time_min = 0x7f120370;
    public static final int mz_date_time_month = 0x7f120371;
    public static final int mz_date_time_sec = 0x7f120372;
    public static final int mz_date_time_year = 0x7f120373;
    public static final int mz_network_unavailable_hint = 0x7f120374;
    public static final int mz_wif_setting_dialog_message = 0x7f1203b4;
    public static final int mz_wif_setting_dialog_set = 0x7f1203b5;

    private R$string() {}
}
