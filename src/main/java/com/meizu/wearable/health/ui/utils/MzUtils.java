/*
 * Static helpers for the health screens and charts. They turn record lists into chart entries,
 * format dates, durations and numbers for labels, and handle bitmaps, preferences and screenshot
 * sharing. Chart x values come from toLocalMinutes, toLocalDayIndex, toLocalDayOrdinal and
 * toLocalMonthIndex, which shift timestamps by the default zone's offset at the epoch; the
 * matching ...ToMillis methods turn those values back into timestamps. Several converters treat
 * records as running totals that restart each local day and subtract each record from the one
 * before it, so their input lists must be in time order. Date labels pick string-resource patterns
 * from integer type codes and drop the year when the time falls in the current year. Nothing is
 * cached between calls, so output follows the device time zone, locale and clock at the moment of
 * the call.
 */
package com.meizu.wearable.health.ui.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.meizu.share.ShareActivityStarter;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.data.bean.ExerciseDuration;
import com.meizu.wearable.health.data.bean.ExerciseRecord;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.bean.StressRange;
import com.meizu.wearable.health.receiver.ShareScreenshotReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Has no fields, so the helpers keep no state of their own; every method is static and works only
 * from its arguments, the Context, Calendar and the default time zone and locale.
 */
public class MzUtils {

    /*
     * bitmap compose
     * */
    public static Bitmap mergeBitmapsVertically(Bitmap topBitmap, Bitmap bottomBitmap) {
        // Stacks bottomBitmap under topBitmap on a white canvas as wide as the wider input,
        // scaling the narrower one to that width with its aspect ratio kept. Example: top 100x50
        // and bottom 200x300 give a 200x100 top and a 200x400 result. A null or recycled input
        // returns null, and neither input is recycled here.
        if (topBitmap == null || topBitmap.isRecycled() || bottomBitmap == null || bottomBitmap.isRecycled()) {
            return null;
        }
        int resultWidth = 0;

        if (topBitmap.getWidth() > bottomBitmap.getWidth()) {
            resultWidth = topBitmap.getWidth();
        } else {
            resultWidth = bottomBitmap.getWidth();
        }

        // Only one input can be narrower than the maximum width, so a single else-if is enough;
        // when both widths are equal neither bitmap is scaled.
        if (topBitmap.getWidth() != resultWidth) {
            int width = resultWidth;
            // The height is scaled by the same factor as the width; the float multiply avoids
            // integer division, and the cast truncates the result.
            int height = (int) (topBitmap.getHeight() * 1.0f / topBitmap.getWidth() * resultWidth);
            topBitmap = Bitmap.createScaledBitmap(topBitmap, width, height, false);
        } else if (bottomBitmap.getWidth() != resultWidth) {
            int width = resultWidth;
            int height = (int) (bottomBitmap.getHeight() * 1.0f / bottomBitmap.getWidth() * resultWidth);
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, width, height, false);
        }
        int resultHeight = topBitmap.getHeight() + bottomBitmap.getHeight();
        // ARGB_8888 keeps full color and alpha; the white fill drawn next shows through any
        // transparent pixels of the inputs.
        Bitmap mergedBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawRGB(255, 255, 255);
        final Rect topRect = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
        final Rect bottomRect = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        final Rect targetRect = new Rect(0, topBitmap.getHeight(), resultWidth, resultHeight);
        // The top bitmap is drawn unscaled at the origin; the bottom goes into targetRect, which
        // starts at the top's height and already matches the bottom's width and height.
        canvas.drawBitmap(topBitmap, topRect, topRect, null);
        canvas.drawBitmap(bottomBitmap, bottomRect, targetRect, null);
        return mergedBitmap;
    }

    /**
     * Chooses a pattern from string resources by type and formats v in the default time zone.
     * Types 5 and 10 show only hour and minute when v is today; every type except 1 drops the year
     * when v is in the current year. Type 10 renders a one-hour span. Any unlisted type returns an
     * empty string.
     */
    public static String formatDateByType(Context instance, long v, int type) {
        String tip = "";
        switch (type) {
            // 按天
            case 5:
                // The pattern is applied after construction, so each case decides the layout at
                // run time from resources while the formatter uses the default locale and zone.
                SimpleDateFormat formatter = new SimpleDateFormat();
                if (isToday(v)) {
                    formatter.applyPattern(instance.getString(R.string.hour_minute_format));
                } else if (isSameYear(v)) {
                    formatter.applyPattern(instance.getString(R.string.month_day_hour_minute_format));
                } else {
                    formatter.applyPattern(instance.getString(R.string.year_month_day_hour_minute_format));
                }
                tip = formatter.format(new Date(v));
                break;
            // 按周
            case 3:
                // Types 3 and 2 use the same day-precision pattern pair and produce identical text
                // for the same v.
                SimpleDateFormat sdf = new SimpleDateFormat();
                if (isSameYear(v)) {
                    sdf.applyPattern(instance.getString(R.string.month_day_format));
                } else {
                    sdf.applyPattern(instance.getString(R.string.year_month_day_format));
                }
                tip = sdf.format(new Date(v));
                break;
            // 按月
            case 2:
                SimpleDateFormat sdfMonth = new SimpleDateFormat();
                if (isSameYear(v)) {
                    sdfMonth.applyPattern(instance.getString(R.string.month_day_format));
                } else {
                    sdfMonth.applyPattern(instance.getString(R.string.year_month_day_format));
                }
                tip = sdfMonth.format(new Date(v));
                break;
            // 按年
            case 1:
                // The year view always includes the year, whatever year v falls in.
                SimpleDateFormat sdfYear = new SimpleDateFormat();
                sdfYear.applyPattern(instance.getString(R.string.year_month_format));
                tip = sdfYear.format(new Date(v));
                break;
            case 10:
                SimpleDateFormat sdfHeartRateHour = new SimpleDateFormat();
                if (isToday(v)) {
                    sdfHeartRateHour.applyPattern(instance.getString(R.string.hour_minute_format));
                } else if (isSameYear(v)) {
                    sdfHeartRateHour.applyPattern(instance.getString(R.string.month_day_hour_minute_format));
                } else {
                    sdfHeartRateHour.applyPattern(instance.getString(R.string.year_month_day_hour_minute_format));
                }
                // The end is always v plus exactly one hour and is shown with the hour-minute
                // pattern only, even when that hour crosses midnight; v at 09:00 today gives the
                // 09:00 label, a dash, then the 10:00 label.
                SimpleDateFormat sdfEndHeartRateHour = new SimpleDateFormat(instance.getString(R.string.hour_minute_format));
                Date beginDate = new Date(v);
                Date endDate = new Date(v + 3600000L);
                tip = sdfHeartRateHour.format(beginDate) + " - " + sdfEndHeartRateHour.format(endDate);
                break;
            default:
                break;
        }

        return tip;
    }

    /*
     * 根据时间戳格式化日期,年、月、日、时分秒
     * */
    public static String formatDateTimeByType(Context instance, long time, int type) {
        // For type 10 the time is first moved to the nearer whole hour; every other type goes to
        // formatDateByType unchanged.
        if (type == 10) {
            // round to the nearest full hour
            long lower = startOfHour(time);
            long upper = 3600000L + lower;
            // Ties go up. At 10:30:00 both distances are 30 minutes, the strict comparison fails
            // and 11:00 is used, while 10:29 rounds down to 10:00.
            time = (time - lower < upper - time) ? lower : upper;
        }
        return formatDateByType(instance, time, type);
    }

    /*
     * 根据时间戳格式化日期范围,年、月、日
     * */
    public static String formatDateRange(Context instance, long startMs, long endMs, int type) {
        // Builds a period label. Type 5 shows one day, or the today string, when startMs is a
        // local midnight, and otherwise a start-end range with times. Type 3 always shows a day
        // range. Type 2 shows a bare month when the period starts on day 1 and a day range
        // otherwise. Type 1 shows a bare year when it starts in January and a month range
        // otherwise. The year is dropped only when startMs is in the current year, and that same
        // choice applies to the end. Unlisted types give an empty string.
        String tip = "";
        switch (type) {
            case 5:
                // isMidnight uses the fixed epoch offset, so a whole-day period is recognised by
                // its start alone, and endMs is not used on this branch.
                if (isMidnight(startMs)) {
                    if (isToday(startMs)) {
                        tip = instance.getString(R.string.today);
                    } else {
                        SimpleDateFormat formatter = new SimpleDateFormat();
                        if (isSameYear(startMs)) {
                            formatter.applyPattern(instance.getString(R.string.month_day_format));
                        } else {
                            formatter.applyPattern(instance.getString(R.string.year_month_day_format));
                        }
                        // DateFormat.format(Object) accepts the long as a Number and reads it as
                        // epoch milliseconds, so no Date is built here.
                        tip = formatter.format(startMs);
                    }
                } else {
                    SimpleDateFormat formatter = new SimpleDateFormat();
                    if (isSameYear(startMs)) {
                        formatter.applyPattern(instance.getString(R.string.month_day_hour_minute_format));
                    } else {
                        formatter.applyPattern(instance.getString(R.string.year_month_day_hour_minute_format));
                    }
                    Date beginDate = new Date(startMs);
                    Date endDate = new Date(endMs);
                    tip = formatter.format(beginDate) + " - "
                            + formatter.format(endDate);
                }

                break;
            case 3:
                SimpleDateFormat sdf = new SimpleDateFormat();
                if (isSameYear(startMs)) {
                    sdf.applyPattern(instance.getString(R.string.month_day_format));
                } else {
                    sdf.applyPattern(instance.getString(R.string.year_month_day_format));
                }
                Date beginDate = new Date(startMs);
                Date endDate = new Date(endMs);
                tip = sdf.format(beginDate) + " - " + sdf.format(endDate);
                break;
            case 2:
                SimpleDateFormat sdfMonth = new SimpleDateFormat();
                if (isFirstDayOfMonth(startMs)) {
                    if (isSameYear(startMs)) {
                        sdfMonth.applyPattern(instance.getString(R.string.month_format));
                    } else {
                        sdfMonth.applyPattern(instance.getString(R.string.year_month_format));
                    }
                    tip = sdfMonth.format(new Date(startMs));
                } else {
                    if (isSameYear(startMs)) {
                        sdfMonth.applyPattern(instance.getString(R.string.month_day_format));
                    } else {
                        sdfMonth.applyPattern(instance.getString(R.string.year_month_day_format));
                    }
                    tip = sdfMonth.format(new Date(startMs))
                            + " - " + sdfMonth.format(new Date(endMs));
                }
                break;
            case 1:
                SimpleDateFormat sdfYear = new SimpleDateFormat();
                if (isJanuary(startMs)) {
                    sdfYear.applyPattern(instance.getString(R.string.year_format));
                    tip = sdfYear.format(new Date(startMs));
                } else {
                    sdfYear.applyPattern(instance.getString(R.string.year_month_format));
                    tip = sdfYear.format(new Date(startMs)) +
                            " - " + sdfYear.format(new Date(endMs));
                }
                break;
            default:
                break;
        }

        return tip;
    }

    /**
     * duration is in minutes. For example, 90 gives "1" with the hour unit followed by "30" with
     * the minute unit, 60 gives only the hour part, and 45 gives only the minute part. Zero or a
     * negative value returns "--" with the minute unit.
     */
    public static String formatDurationText(Context context, long duration) {
        if (duration > 0) {
            StringBuilder sb = new StringBuilder();
            long hour = duration / 60;
            long minute = duration % 60;
            if (hour > 0) {
                sb.append(hour + context.getString(R.string.hour_unit));
            }
            if (minute > 0) {
                sb.append(minute + context.getString(R.string.minute_unit));
            }
            return sb.toString();
        }
        return "--" + context.getString(R.string.minute_unit);
    }

    /**
     * Whole minutes on a local axis. The default zone's offset at the epoch, getOffset(0), is
     * added before the long division, so every timestamp gets the same offset and the result is
     * truncated before it becomes a float. minutesToMillis subtracts the same offset to go back.
     */
    public static float toLocalMinutes(long v) {
        return (v + TimeZone.getDefault().getOffset(0)) / 60000L;
    }

    /**
     * Local day number from the same fixed offset. With a +8 h offset, 1970-01-01T16:00Z plus
     * 28800000 reaches 86400000 and gives day 1.
     */
    public static int toLocalDayIndex(long v) {
        return (int) ((v + TimeZone.getDefault().getOffset(0)) / 86400000L);
    }

    /**
     * Counts calendar months in the default zone from the instant getOffset(0) milliseconds after
     * the epoch up to v, through monthsBetween, which returns -1 when v is earlier.
     */
    public static int toLocalMonthIndex(long v) {
        return monthsBetween(TimeZone.getDefault().getOffset(0), v);
    }

    /**
     * Same formula and result as toLocalDayIndex.
     */
    public static int toLocalDayOrdinal(long v) {
        return (int) ((v + TimeZone.getDefault().getOffset(0)) / 86400000L);
    }

    /**
     * The cast applies to v before the multiply, so fractional minutes are dropped: 1.9 becomes
     * 60000 ms minus the offset. For whole minutes this reverses toLocalMinutes.
     */
    public static long minutesToMillis(float v) {
        return (long) v * 60000L - TimeZone.getDefault().getOffset(0);
    }

    /**
     * Reverses toLocalDayIndex for whole days after truncating the float; dayIndexToMillis below
     * computes the same value.
     */
    public static long dayToMillis(float v) {
        return (long) v * 86400000L - TimeZone.getDefault().getOffset(0);
    }

    public static long dayIndexToMillis(float v) {
        return (long) v * 86400000L - TimeZone.getDefault().getOffset(0);
    }

    // Month index (months since the local epoch) back to a timestamp
    public static long monthIndexToMillis(float x) {
        Calendar calendar = Calendar.getInstance();
        // Starts from the local-epoch instant, found by subtracting the same fixed offset that
        // toLocalMinutes adds.
        calendar.setTimeInMillis(-TimeZone.getDefault().getOffset(0L));
        // x is split into whole years and leftover months, so x = 14 adds one year and two months
        // and moves the epoch's January to March of the next year; fractional parts are truncated.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + (int) (x / 12.0F));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + (int) (x % 12.0F));
        return calendar.getTimeInMillis();
    }

    // Distance from a step count with a step length of 0.68
    public static float stepsToDistance(float v) {
        // The result is in the same units as the step length: 1000 steps give 680.
        return v * 0.68f;
    }

    // Exercise records with their own distance are counted directly, the remaining steps by step length
    public static float calculateDistance(float allStepCountRecord, List<ExerciseRecord> exerciseRecordList) {
        float exerciseDistance = 0.0F;
        if (exerciseRecordList != null) {
            for (ExerciseRecord record : exerciseRecordList) {
                // Only records with a positive distance count. Their own steps are removed from
                // the total so those steps are not counted again through stepsToDistance. Example:
                // 8000 total steps and one 2000 m record of 3000 steps give 2000 + 5000 × 0.68 =
                // 5400.
                if (record != null && record.getExerciseRecordDistance() > 0.0F) {
                    exerciseDistance += record.getExerciseRecordDistance();
                    allStepCountRecord -= record.getExerciseRecordSteps();
                }
            }
        }
        // Clamps at zero when exercise steps exceed the total, so the step part never makes the
        // distance smaller.
        float normalStepCount = Math.max(0.0F, allStepCountRecord);
        return exerciseDistance + stepsToDistance(normalStepCount);
    }

    /**
     * A linear map that sends 10 to 50 and 101 to 101 (51 × 91 / 91 + 50), rounded to the nearest
     * int; values outside that range continue along the same line.
     */
    public static int mapSqiToProgress(float v) {
        return Math.round((51f * (v - 10F)) /
                91F + 50F);
    }

    /**
     * Same as getExerciseTypeName, with the exercise_type_default string as the fallback.
     */
    public static String getExerciseTypeNameDefault(Context context, int exerciseType) {
        return getExerciseTypeName(context, exerciseType,
                context.getResources().getString(R.string.exercise_type_default));
    }

    /*
     * Get Exercise Type Name from TypeId
     * */
    public static String getExerciseTypeName(Context context,
                                             int exerciseType, String defaultName) {
        // exerciseType is used directly as an index into the exercise_name array; a negative or
        // too large value falls back to defaultName.
        String[] names = context.getResources().getStringArray(R.array.exercise_name);
        if (exerciseType >= 0 && exerciseType < names.length) {
            return names[exerciseType];
        } else {
            return defaultName;
        }
    }

    /*
     * Format number
     * */
    public static String formatNumber(float in, int maxFractionDigits) {

        // Whole values get no decimals; others get up to maxFractionDigits with NumberFormat's
        // half-even rounding in the default locale. Grouping is off, so 12345.0 gives "12345", and
        // 3.26 with one digit gives "3.3".
        int fractionDigits = in % 1 == 0 ? 0 : maxFractionDigits;
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(fractionDigits);
        return nf.format(in);
    }

    /**
     * Fixed patterns in the default zone and locale, unlike the resource-driven formats above.
     */
    public static String formatDateMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    public static String formatDateTimeFull(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(time));
    }

    public static String formatShortDate(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
        return sdf.format(new Date(time));
    }

    public static String formatHourMinute(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * With timeZone true the value is printed in GMT, so 5400000 prints 01:30 whatever the device
     * zone; otherwise the default zone applies.
     */
    public static String formatClockTime(long time, boolean timeZone) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        if (timeZone) {
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        }
        return sdf.format(new Date(time));
    }

    /**
     * Formats in the Asia/Shanghai zone whatever the device zone is.
     */
    public static String formatInChinaTimeZone(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(time));
    }

    /**
     * Takes Shanghai wall-clock fields and lets the device locale choose the layout. The Shanghai
     * text is parsed back with the same pattern in the default zone, giving a Date whose local
     * fields match, and that Date is formatted with the best pattern for skeleton. With "MM/dd"
     * the parsed Date lands in 1970, so the skeleton must leave out the year for the text to be
     * meaningful. A ParseException returns null.
     */
    public static String formatBestPattern(long time, String pattern, String skeleton) {
        try {
            String text = formatInChinaTimeZone(time, pattern);
            Date date = new SimpleDateFormat(pattern).parse(text);
            return DateFormat.format(DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton), date).toString();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Earlier days of this year as a localized day, today with a prefix and time, other years in full
    public static String formatRecordTime(long time, Context context) {
        String pattern = context.getResources().getString(R.string.year_month_day);
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        String prefix = null;
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // A later day of this year is not caught by either check and falls through to the full
            // year_month_day pattern. Earlier days go through the Shanghai-based
            // formatBestPattern, while today and other years use the device zone through Calendar.
            if (now.get(Calendar.DAY_OF_YEAR) > calendar.get(Calendar.DAY_OF_YEAR)) {
                return formatBestPattern(time, "MM/dd", "dMMM");
            }
            if (now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
                prefix = context.getResources().getString(R.string.nowadays);
                pattern = "HH:mm";
            }
        }
        String text = new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
        if (!TextUtils.isEmpty(prefix)) {
            return prefix + " " + text;
        }
        return text;
    }

    /**
     * Formats time and the current moment with the same pattern in the default zone and compares
     * the strings, so "yyyy" tests the year and "yyyy-MM-dd" the calendar day; fields missing from
     * the pattern are ignored.
     */
    public static boolean isSameDateAs(long time, String format) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String dateMs = sdf.format(date);
        String dateNow = sdf.format(new Date());

        if (dateMs.equals(dateNow)) {
            return true;
        }

        return false;
    }

    public static boolean isToday(long time) {
        return isSameDateAs(time, "yyyy-MM-dd");
    }

    public static boolean isSameYear(long time) {
        return isSameDateAs(time, "yyyy");
    }

    public static boolean isJanuary(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Evaluated in the default zone; Calendar.MONTH is zero-based, so 0 is January.
        return calendar.get(Calendar.MONTH) == 0;
    }

    public static boolean isMonday(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
    }

    public static boolean isFirstDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_MONTH) == 1;
    }

    /**
     * Detects local midnight by adding the epoch offset and checking for a whole multiple of one
     * day. With +8 h, 16:00 UTC counts as midnight. It does not use Calendar, so its day
     * boundaries agree with toLocalDayIndex.
     */
    public static boolean isMidnight(long time) {
        long ts = time + TimeZone.getDefault().getOffset(0);
        return ts % 86400000L == 0L;
    }

    /**
     * Midnight at the start of time's day in the default zone, found through Calendar rather than
     * the fixed offset; startOfDayMillis computes the same value.
     */
    public static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long startOfDayMillis(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Adding one to DAY_OF_MONTH depends on Calendar's default lenient mode to roll over, so
     * January 31 becomes February 1 at midnight.
     */
    public static long startOfNextDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Same result as startOfNextDay called with the current time.
     */
    public static long getTomorrowStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Midnight at the start of the current day in the default zone.
     */
    public static long getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Clears minutes, seconds and milliseconds in the default zone; formatDateTimeByType uses this
     * as the lower hour boundary when rounding.
     */
    public static long startOfHour(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // Monday of the week the time belongs to, weeks running Monday to Sunday
    public static long startOfWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Sunday is moved back to Saturday first, then firstDayOfWeek (MONDAY = 2) minus
        // DAY_OF_WEEK is added. Wednesday (4) moves back 2 days; Sunday becomes Saturday (7) and
        // then moves back 5 more, 6 in all. The time of day is kept, not reset to midnight.
        if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_MONTH, calendar.getFirstDayOfWeek() - dayOfWeek);
        return calendar.getTimeInMillis();
    }

    /**
     * Only the day field changes; the time of day is kept.
     */
    public static long firstDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * getActualMaximum gives 28 or 29 for February and 30 or 31 otherwise; the time of day is
     * kept.
     */
    public static long lastDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTimeInMillis();
    }

    /**
     * Only the month is set, keeping day and time, so a date such as March 31 keeps its day number
     * in January.
     */
    public static long toJanuaryOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MONTH, 0);
        return calendar.getTimeInMillis();
    }

    // The next day, one month earlier
    public static long oneMonthBeforeNextDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Example: March 15 becomes March 16 and then February 16. The day change is resolved by
        // the get call before the month is read, so month ends roll over first: March 31 becomes
        // April 1 and then March 1.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
        return calendar.getTimeInMillis();
    }

    // The previous day, one month later
    public static long oneMonthAfterPreviousDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Example: March 16 becomes March 15 and then April 15. Day 1 first rolls back to the last
        // day of the previous month, so March 1 becomes February 28 in a non-leap year and then
        // March 28.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        return calendar.getTimeInMillis();
    }

    public static int getMaxDayOfMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Difference in calendar months from the year and month fields only, ignoring days: January 31
     * to February 1 is 1, and January 1 to January 31 is 0. Returns -1 when beforeTime is later
     * than afterTime.
     */
    public static int monthsBetween(long beforeTime, long afterTime) {
        if (beforeTime > afterTime) {
            return -1;
        }
        Calendar before = Calendar.getInstance();
        Calendar after = Calendar.getInstance();
        before.setTimeInMillis(beforeTime);
        after.setTimeInMillis(afterTime);
        int beforeYear = before.get(Calendar.YEAR);
        int beforeMonth = before.get(Calendar.MONTH);
        return (after.get(Calendar.YEAR) - beforeYear) * 12 + (after.get(Calendar.MONTH) - beforeMonth);
    }

    /**
     * Takes a Monday-based day, 1 = Monday to 7 = Sunday, as getDayOfWeekMondayBased returns, not
     * a Calendar constant where 1 is Sunday; any other value returns null.
     */
    public static String getDayOfWeekAbbr(Context context, int dayOfWeek) {
        switch (dayOfWeek) {
            case 1:
                return context.getString(R.string.monday_abbr);
            case 2:
                return context.getString(R.string.tuesday_abbr);
            case 3:
                return context.getString(R.string.wednesday_abbr);
            case 4:
                return context.getString(R.string.thursday_abbr);
            case 5:
                return context.getString(R.string.friday_abbr);
            case 6:
                return context.getString(R.string.saturday_abbr);
            case 7:
                return context.getString(R.string.sunday_abbr);
            default:
                return null;
        }
    }

    /**
     * Takes a one-based month from 1 to 12, so a Calendar.MONTH value needs one added first; any
     * other value returns null.
     */
    public static String getMonthAbbr(Context context, int month) {
        switch (month) {
            case 1:
                return context.getString(R.string.january_abbr);
            case 2:
                return context.getString(R.string.february_abbr);
            case 3:
                return context.getString(R.string.march_abbr);
            case 4:
                return context.getString(R.string.april_abbr);
            case 5:
                return context.getString(R.string.may_abbr);
            case 6:
                return context.getString(R.string.june_abbr);
            case 7:
                return context.getString(R.string.july_abbr);
            case 8:
                return context.getString(R.string.august_abbr);
            case 9:
                return context.getString(R.string.september_abbr);
            case 10:
                return context.getString(R.string.october_abbr);
            case 11:
                return context.getString(R.string.november_abbr);
            case 12:
                return context.getString(R.string.december_abbr);
            default:
                return null;
        }
    }

    /**
     * With light true, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set, which asks for dark status bar
     * icons; false clears it. The other visibility bits are kept, and the view is written only
     * when the flags change.
     */
    public static void setStatusBarDark(Activity activity, boolean light) {
        View rootView = activity.getWindow().getDecorView();
        int vis = rootView.getSystemUiVisibility();
        int newVis;
        if (light) {
            newVis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            newVis = vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (newVis != vis) {
            rootView.setSystemUiVisibility(newVis);
        }
    }

    /**
     * Lines are joined without separators, so a multi-line asset comes back as one line. On
     * IOException the stack trace is printed and whatever was read so far, possibly an empty
     * string, is returned; try-with-resources closes the reader.
     */
    public static String readAssetFile(String fileName, Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(fileName)))) {

                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static float getDailyFitnessTarget(Context context) {
        // Read from the watch settings store, with the settings' default of 250. The other goals
        // come from local preferences.
        return WatchSettingsDataManager.getInstance(context).getInt("health_settings_daily_fitness_target", 250);
    }

    /**
     * These three goals come from the daily_fitness_pref file, with defaults of 30, 12 and 5000
     * when no value is stored; each call opens the preferences by name.
     */
    public static float getExerciseDurationGoal(Context context) {
        return context.getSharedPreferences("daily_fitness_pref",
                Context.MODE_PRIVATE).getFloat("exercise_duration_goal",
                30.0F);
    }

    public static float getStandingActivityGoal(Context context) {
        return context.getSharedPreferences("daily_fitness_pref",
                Context.MODE_PRIVATE).getFloat("standing_activity_goal",
                12.0F);
    }

    public static float getStepCountGoal(Context context) {
        return context.getSharedPreferences("daily_fitness_pref",
                Context.MODE_PRIVATE).getFloat("step_count_goal",
                5000.0F);
    }

    /**
     * A single stacked bar at x 0 with seven fixed segments. BarDataSet reuses its colors in turn
     * when a stack has more segments than colors, so the two colors alternate.
     */
    public static BarDataSet createSampleBarDataSet() {
        int[] colors = new int[]{Color.parseColor("#DFE2E5"), Color.parseColor("#CED2D7")};

        List<BarEntry> barEntries = new ArrayList<>();
        barEntries.add(new BarEntry(0, new float[]{3.0f, 5.0f, 1.0f, 5.0f, 1.5f, 3.5f, 2f}));

        BarDataSet set = new BarDataSet(barEntries, null);
        set.setColors(colors);

        return set;
    }

    /**
     * Turns a night's stage changes into one stacked bar at x 0. Each segment lasts until the next
     * detail's time, and the last runs to the stat's end time, so the details must be in time
     * order. Example: details at 0, 30 and 90 with end 120 give segments 30, 60 and 30 in getTime
     * units, each colored by getSleepStageColor.
     */
    public static BarDataSet buildSleepBarDataSet(Context context, SleepStatWithDetail sleepStatWithDetail) {
        int[] colors = new int[sleepStatWithDetail.mSleepStatDetailList.size()];
        float[] data = new float[sleepStatWithDetail.mSleepStatDetailList.size()];
        for (int i = 0; i < sleepStatWithDetail.mSleepStatDetailList.size(); i++) {
            colors[i] = getSleepStageColor(context, sleepStatWithDetail.mSleepStatDetailList.get(i).getType());
            if (i == sleepStatWithDetail.mSleepStatDetailList.size() - 1) {
                data[i] = sleepStatWithDetail.mSleepStat.getEndTime() - sleepStatWithDetail.mSleepStatDetailList.get(i).getTime();
            } else {
                data[i] = sleepStatWithDetail.mSleepStatDetailList.get(i + 1).getTime() - sleepStatWithDetail.mSleepStatDetailList.get(i).getTime();
            }
        }

        List<BarEntry> barEntries = new ArrayList<>();
        BarEntry barEntry = new BarEntry(0, data);
        barEntries.add(barEntry);

        BarDataSet set = new BarDataSet(barEntries, null);
        set.setColors(colors);

        return set;
    }

    // Sleep stage 0: awake, 2: eye movement, 3: light sleep, 4: deep sleep
    public static int getSleepStageColor(Context context, int type) {
        // Returns -1 for a null context and for any type other than 0, 2, 3 or 4; as an ARGB int,
        // -1 is opaque white.
        if (context == null) {
            return -1;
        }

        int color = -1;
        if (type == 0) {
            color = context.getColor(R.color.sleep_wideawake_color);
        } else if (type == 2) {
            color = context.getColor(R.color.sleep_eyemovement_color);
        } else if (type == 3) {
            color = context.getColor(R.color.sleep_lightsleep_color);
        } else if (type == 4) {
            color = context.getColor(R.color.sleep_deepsleep_color);
        }

        return color;
    }

    /**
     * Copies an asset into the app's files directory under the same name, deleting any earlier
     * copy first, and returns the absolute path. The asset is read with a single read into a
     * buffer sized by available(). A failed open, read or write is only logged and the path is
     * still returned; null comes back only when closing a stream fails.
     */
    public static String copyCustomStyleFile(Context context, String styleFileName) {
        final String TAG = "CustomMapDemo";
        InputStream is = null;
        FileOutputStream fos = null;
        String filePath = null;
        try {
            is = context.getAssets().open(styleFileName);
            int length = is.available();
            byte[] styleContent = new byte[length];
            is.read(styleContent);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + styleFileName);
            if (file.exists()) {
                file.delete();
            }

            file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(styleContent);
        } catch (IOException e) {
            Log.e(TAG, "Copy custom style file failed", e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Close stream failed", e);
                return null;
            }
        }

        return filePath + "/" + styleFileName;
    }

    /**
     * Converts Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7: Calendar.MONDAY
     * (2) gives 1 and Calendar.SUNDAY (1) gives 7.
     */
    public static int getDayOfWeekMondayBased(long milliSeconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return (calendar.get(Calendar.DAY_OF_WEEK) != 1)
                ? (calendar.get(Calendar.DAY_OF_WEEK) - 1)
                : 7;
    }

    /**
     * Minutes since the latest 20:00 at or before t in the default zone: 21:15 gives 75, and
     * 07:30, being before 20:00, counts from the previous evening and gives 690.
     */
    public static int minutesSinceEightPm(long t) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(t);

        if (calendar.get(Calendar.HOUR_OF_DAY) < 20) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }

        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return (int) ((t - calendar.getTimeInMillis()) / 60000L);
    }

    /**
     * Unlike minutesSinceEightPm, this always uses the day before t, even when t is already past
     * 20:00.
     */
    public static long eightPmOfPreviousDay(long t) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(t);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Records hold running durations in milliseconds. Each record's increase over the previous
     * one, or the first record's own value, is clamped at zero and counted when it is at least
     * 60000. The running value does not restart at day boundaries, and null input gives 0.
     */
    public static int countStandingMinutes(List<StandingActivity> data) {
        if (data == null) {
            return 0;
        }
        int v = 0;
        float stepCount = 0;
        for (int i = 0; i < data.size(); i++) {
            StandingActivity item = data.get(i);
            if (i == 0) {
                stepCount = item.getDuration();
            } else {
                stepCount = data.get(i).getDuration() - data.get(i - 1).getDuration();
            }
            stepCount = Math.max(0, stepCount);
            if (stepCount >= 60000.0F) {
                v++;
            }
        }
        return v;
    }

    /**
     * Milliseconds to minutes and seconds without zero padding, so 125000 gives 2'5". Zero or a
     * negative value gives "0".
     */
    public static String formatMinutesSeconds(long v) {
        if (v > 0) {
            long minutes = v / 60000L;
            long seconds = v % 60000L / 1000L;
            return minutes + "'" + seconds + "\"";
        }
        return "0";
    }

    /**
     * duration is in minutes. Under one hour it is shown with up to one decimal, such as 45.5.
     * From one hour up it is split into whole hours and truncated minutes, so 135.7 gives 2 and
     * 15.
     */
    public static String formatExerciseDuration(Context context, float duration) {
        int hour = (int) (duration / 60);
        int minute = (int) (duration % 60);
        if (hour <= 0) {
            return context.getString(R.string.exercise_duration_unit, formatNumber(duration, 1));
        }
        return context.getString(R.string.exercise_duration_hour_minute_unit, String.valueOf(hour),
                formatNumber(minute, 1));
    }

    /**
     * Zero or a negative duration puts the no_data_text string into the same unit template in
     * place of the number.
     */
    public static String formatStandingActivityText(Context context, int duration) {
        String val = duration <= 0 ? context.getString(R.string.no_data_text) : String.valueOf(duration);
        return context.getString(R.string.standing_activity_unit, val);
    }

    /**
     * A label for a value range where a non-positive end means missing: (0,0) gives "--", (60,60)
     * gives "60", (60,80) gives "60-80", and (0,80) gives "80".
     */
    public static String formatIntRange(int min, int max) {
        if (min <= 0 && max <= 0) {
            return "--";
        }
        if (min == max) {
            return String.valueOf(min);
        } else if (min > 0 && max > 0) {
            return min + "-" + max;
        } else {
            return min > 0 ? String.valueOf(min) : String.valueOf(max);
        }
    }

    /**
     * The bitmap height is the sum of the children's heights, so the whole scrollable content
     * fits, not just the visible part; the width is the view's own. The white fill makes
     * transparent areas come out white. Bitmap.createBitmap throws for a zero width or height, so
     * the view must already be laid out.
     */
    public static Bitmap captureScrollViewBitmap(NestedScrollView scrollView) {
        int h = 0;
        Bitmap bitmap;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawRGB(255, 255, 255);

        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * Step records hold running totals that restart each local day. Records on the same day are
     * subtracted from the one before, and the first record of each day keeps its raw total.
     * Positive results become bars at the start of their hour. Example: 300 at 10:20 and then 500
     * at 11:05 on the same day give 300 on the 10:00 bar and 200 on the 11:00 bar.
     */
    public static ArrayList<BarEntry> convertStepCountsToEntries(List<StepCountRecord> data) {
        if (data == null) {
            return null;
        }
        float stepCount = 0;
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        for (int i = 0; i < data.size(); i++) {
            StepCountRecord item = data.get(i);

            // data preprocess
            if (i == 0 || startOfDay < 0) {
                stepCount = item.getStepCount();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                stepCount = item.getStepCount() - data.get(i - 1).getStepCount();
            } else {
                startOfDay = startOfDay(item.getTime());
                stepCount = item.getStepCount();
            }
            // to be safe
            stepCount = Math.max(0, stepCount);

            if (stepCount > 0) {
                // Integer division truncates to a whole hour of epoch time, which matches the
                // local hour when the zone offset is a whole number of hours; toLocalMinutes then
                // places it on the axis.
                final long timeInHour = item.getTime() / 3600000L * 3600000L;
                entries.add(new BarEntry(toLocalMinutes(timeInHour), stepCount));
            }
        }

        return entries;
    }

    /**
     * Uses the same per-day differencing as convertStepCountsToEntries on running calorie totals,
     * keeping increases of at least 0.1.
     */
    public static ArrayList<BarEntry> convertCalorieToEntries(List<CalorieConsumption> data) {
        if (data == null) {
            return null;
        }
        float calorieEveryHour = 0;
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        for (int i = 0; i < data.size(); i++) {
            CalorieConsumption item = data.get(i);

            // data preprocess
            if (i == 0 || startOfDay < 0) {
                calorieEveryHour = item.getCalorieConsumption();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                calorieEveryHour = item.getCalorieConsumption() - data.get(i - 1).getCalorieConsumption();
            } else {
                startOfDay = startOfDay(item.getTime());
                calorieEveryHour = item.getCalorieConsumption();
            }
            // to be safe
            calorieEveryHour = Math.max(0, calorieEveryHour);

            if (calorieEveryHour >= 0.1) {
                final long timeInHour = item.getTime() / 3600000L * 3600000L;
                entries.add(new BarEntry(toLocalMinutes(timeInHour), calorieEveryHour));
            }
        }

        return entries;
    }

    /**
     * Each record already holds a period total, so values are used as stored rather than
     * differenced. dateType 3 places bars by toLocalDayOrdinal, 4 by toLocalDayIndex and 5 by
     * toLocalMonthIndex; for any other value x keeps its last value, starting at 3.0. Totals below
     * 0.1 are skipped.
     */
    public static ArrayList<BarEntry> convertCalorieToPeriodEntries(List<CalorieConsumption> data, int dateType) {
        if (data == null) {
            return null;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        float x = 3.0F;
        for (int i = 0; i < data.size(); i++) {
            CalorieConsumption item = data.get(i);

            float calorie = item.getCalorieConsumption();
            if (calorie >= 0.1) {
                if (dateType == 3) {
                    x = toLocalDayOrdinal(item.getTime());
                } else if (dateType == 4) {
                    x = toLocalDayIndex(item.getTime());
                } else if (dateType == 5) {
                    x = toLocalMonthIndex(item.getTime());
                }
                entries.add(new BarEntry(x, calorie));
            }
        }

        return entries;
    }

    /**
     * An hour whose running standing duration grew by at least 60000 ms gets a bar of height 1 at
     * the start of that hour; smaller increases are dropped.
     */
    public static ArrayList<BarEntry> convertStandingActivityToEntries(List<StandingActivity> data) {
        if (data == null) {
            return null;
        }
        float standingActivityEveryHour = 0;
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        for (int i = 0; i < data.size(); i++) {
            StandingActivity item = data.get(i);

            // data preprocess
            if (i == 0 || startOfDay < 0) {
                standingActivityEveryHour = item.getDuration();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                standingActivityEveryHour = item.getDuration() - data.get(i - 1).getDuration();
            } else {
                startOfDay = startOfDay(item.getTime());
                standingActivityEveryHour = item.getDuration();
            }
            // to be safe
            standingActivityEveryHour = Math.max(0, standingActivityEveryHour);

            if (standingActivityEveryHour >= 60000.0F) {
                final long timeInHour = item.getTime() / 3600000L * 3600000L;
                entries.add(new BarEntry(toLocalMinutes(timeInHour), 1f));
            }
        }

        return entries;
    }

    // One entry per day with the number of hours that had at least one standing minute
    public static ArrayList<BarEntry> convertStandingActivityToMonthEntries(List<StandingActivity> data) {
        StandingActivity item = null;
        if (data == null) {
            return null;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            item = data.get(i);
            float standingActivityEveryHour;

            if (i == 0 || startOfDay < 0) {
                standingActivityEveryHour = item.getDuration();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                standingActivityEveryHour = item.getDuration() - data.get(i - 1).getDuration();
            } else {
                // A day change adds the finished day's count at the previous record's day index
                // before the count resets. The last day is added after the loop, and an empty list
                // yields no entries.
                entries.add(new BarEntry(toLocalDayIndex(data.get(i - 1).getTime()), count));
                startOfDay = startOfDay(item.getTime());
                standingActivityEveryHour = item.getDuration();
                count = 0;
            }

            if (standingActivityEveryHour >= 60000.0F) {
                count++;
            }
        }
        if (item != null) {
            entries.add(new BarEntry(toLocalDayIndex(item.getTime()), count));
        }

        return entries;
    }

    // One entry per day with the number of hours that had at least one standing minute
    public static ArrayList<BarEntry> convertStandingActivityToWeekEntries(List<StandingActivity> data) {
        StandingActivity item = null;
        if (data == null) {
            return null;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            item = data.get(i);
            float standingActivityEveryHour;

            if (i == 0 || startOfDay < 0) {
                standingActivityEveryHour = item.getDuration();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                standingActivityEveryHour = item.getDuration() - data.get(i - 1).getDuration();
            } else {
                // Same per-day counting as convertStandingActivityToMonthEntries;
                // toLocalDayOrdinal gives the same x as toLocalDayIndex.
                entries.add(new BarEntry(toLocalDayOrdinal(data.get(i - 1).getTime()), count));
                startOfDay = startOfDay(item.getTime());
                standingActivityEveryHour = item.getDuration();
                count = 0;
            }

            if (standingActivityEveryHour >= 60000.0F) {
                count++;
            }
        }
        if (item != null) {
            entries.add(new BarEntry(toLocalDayOrdinal(item.getTime()), count));
        }

        return entries;
    }

    // Day counts placed on the month axis
    public static ArrayList<BarEntry> convertStandingActivityToYearEntries(List<StandingActivity> data) {
        StandingActivity item = null;
        if (data == null) {
            return null;
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            item = data.get(i);
            float standingActivityEveryHour;

            if (i == 0 || startOfDay < 0) {
                standingActivityEveryHour = item.getDuration();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                standingActivityEveryHour = item.getDuration() - data.get(i - 1).getDuration();
            } else {
                // Each day still gets its own entry, so several entries can share one month index;
                // they are not summed here.
                entries.add(new BarEntry(toLocalMonthIndex(data.get(i - 1).getTime()), count));
                startOfDay = startOfDay(item.getTime());
                standingActivityEveryHour = item.getDuration();
                count = 0;
            }

            if (standingActivityEveryHour >= 60000.0F) {
                count++;
            }
        }
        if (item != null) {
            entries.add(new BarEntry(toLocalMonthIndex(item.getTime()), count));
        }

        return entries;
    }

    /**
     * Running exercise durations in milliseconds are differenced per day as in
     * convertStepCountsToEntries and then converted to minutes; an hour gets a bar when its
     * increase is at least 0.1 minute, that is 6 seconds.
     */
    public static ArrayList<BarEntry> convertExerciseDurationToEntries(List<ExerciseDuration> data) {
        if (data == null) {
            return null;
        }
        float exerciseDurationEveryHour = 0;
        ArrayList<BarEntry> entries = new ArrayList<>();
        long startOfDay = -1;
        for (int i = 0; i < data.size(); i++) {
            ExerciseDuration item = data.get(i);

            // data preprocess
            if (i == 0 || startOfDay < 0) {
                exerciseDurationEveryHour = item.getDuration();
                startOfDay = startOfDay(item.getTime());
            } else if (Long.compare(startOfDay, startOfDay(item.getTime())) == 0) {
                exerciseDurationEveryHour = item.getDuration() - data.get(i - 1).getDuration();
            } else {
                startOfDay = startOfDay(item.getTime());
                exerciseDurationEveryHour = item.getDuration();
            }
            // to be safe
            exerciseDurationEveryHour = Math.max(0, exerciseDurationEveryHour);
            exerciseDurationEveryHour = exerciseDurationEveryHour / 60000.0F;

            if (exerciseDurationEveryHour >= 0.1) {
                final long timeInHour = item.getTime() / 3600000L * 3600000L;
                entries.add(new BarEntry(toLocalMinutes(timeInHour), exerciseDurationEveryHour));
            }
        }

        return entries;
    }

    /**
     * Unlike the calorie version, null input returns an empty list. Durations are placed by
     * dateType the same way, and x keeps its last value, starting at 3.0, for any other type.
     */
    public static ArrayList<BarEntry> convertExerciseDurationToPeriodEntries(List<ExerciseDuration> data, int dateType) {
        if (data == null) {
            return new ArrayList<>();
        }
        ArrayList<BarEntry> entries = new ArrayList<>();
        float x = 3.0F;
        for (int i = 0; i < data.size(); i++) {
            ExerciseDuration item = data.get(i);

            // Raw milliseconds become minutes, so the 0.1 threshold keeps durations of 6000 ms or
            // more.
            float minutes = item.getDuration() / 60000.0F;
            if (minutes >= 0.1) {
                if (dateType == 3) {
                    x = toLocalDayOrdinal(item.getTime());
                } else if (dateType == 4) {
                    x = toLocalDayIndex(item.getTime());
                } else if (dateType == 5) {
                    x = toLocalMonthIndex(item.getTime());
                }
                entries.add(new BarEntry(x, minutes));
            }
        }

        return entries;
    }

    /**
     * One point per record at its local minute, with the record value as y; order and gaps are
     * kept as given so splitLineDataSets can cut at the gaps.
     */
    public static ArrayList<Entry> convertHeartRateToEntries(List<HeartRateRecord> data) {
        if (data == null) {
            return null;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (HeartRateRecord item : data) {
            Entry entry = new Entry();
            entry.setX(toLocalMinutes(item.getHeartRateRecordTime()));
            entry.setY(item.getHeartRateRecordValue());
            entries.add(entry);
        }

        return entries;
    }

    /**
     * Splits a time-ordered entry list into separate line data sets wherever consecutive x values
     * differ by more than maxAllowConnectX, so no line is drawn across a gap. With a limit of 10,
     * x values 0, 5, 30 and 35 give [0, 5] and [30, 35], while a gap of exactly 10 stays joined.
     * Null or empty input gives an empty list.
     */
    public static List<LineDataSet> splitLineDataSets(List<Entry> entries, int maxAllowConnectX) {
        List<LineDataSet> datasets = new ArrayList<>();

        if (entries == null || entries.size() == 0) {
            return datasets;
        }
        // An entry is added right after each cut, so every data set added to datasets holds at
        // least one entry.
        LineDataSet first = new LineDataSet(new ArrayList<>(), null);
        for (int i = 0; i < entries.size(); i++) {
            if (i != 0 && entries.get(i).getX() - entries.get(i - 1).getX() > maxAllowConnectX) {
                datasets.add(first);
                first = new LineDataSet(new ArrayList<>(), null);
            }
            first.addEntry(entries.get(i));
            // The last segment has no gap after it to close it, so it is added at the final index.
            if (i == entries.size() - 1) {
                datasets.add(first);
            }
        }

        return datasets;
    }

    // Show extremum point icons for a single entry, or for entries within 10 minutes that all have the same value
    public static void setHeartRateExtremumIcons(Context context, List<Entry> entries) {
        // entries must not be null. The span uses the first and last x, so the list must be in
        // ascending order. Values are compared after truncation to int, so 72.3 and 72.9 count as
        // equal.
        if (entries.size() == 1) {
            entries.get(0).setIcon(ContextCompat.getDrawable(context, R.drawable.heart_rate_chart_extremum_point));
        } else if (entries.size() > 1 && entries.get(entries.size() - 1).getX() - entries.get(0).getX() < 10) {
            int maxValue = Integer.MIN_VALUE;
            int minValue = Integer.MAX_VALUE;
            for (Entry entry : entries) {
                maxValue = Math.max((int) entry.getY(), maxValue);
                minValue = Math.min((int) entry.getY(), minValue);
            }
            if (maxValue - minValue == 0) {
                for (Entry entry : entries) {
                    entry.setIcon(ContextCompat.getDrawable(context, R.drawable.heart_rate_chart_extremum_point));
                }
            }
        }
    }

    /**
     * Accepts a null list, unlike setHeartRateExtremumIcons, and marks nothing when more than one
     * entry is present.
     */
    public static void setSingleEntryIcon(Context context, List<Entry> entries) {
        // 如果只有一个有效值，则显示数据所在点图标
        if (entries != null && entries.size() == 1) {
            entries.get(0).setIcon(ContextCompat.getDrawable(context, R.drawable.heart_rate_chart_extremum_point));
        }
    }

    // Like the heart rate icons, orange below 90 and green otherwise
    public static void setBloodOxygenExtremumIcons(Context context, List<Entry> entries) {
        if (entries.size() == 1) {
            if (entries.get(0).getY() < 90.0F) {
                entries.get(0).setIcon(ContextCompat.getDrawable(context, R.drawable.blood_oxygen_chart_extremum_orange_point));
            } else {
                entries.get(0).setIcon(ContextCompat.getDrawable(context, R.drawable.blood_oxygen_chart_extremum_green_point));
            }
        } else if (entries.size() > 1 && entries.get(entries.size() - 1).getX() - entries.get(0).getX() < 10) {
            int maxValue = Integer.MIN_VALUE;
            int minValue = Integer.MAX_VALUE;
            for (Entry entry : entries) {
                maxValue = Math.max((int) entry.getY(), maxValue);
                minValue = Math.min((int) entry.getY(), minValue);
            }
            if (maxValue - minValue == 0) {
                for (Entry entry : entries) {
                    // The truncated values all match here, so every entry lies on the same side of
                    // 90 and the first entry's value sets the color for all of them.
                    entry.setIcon(ContextCompat.getDrawable(context,
                            entries.get(0).getY() < 90.0F ? R.drawable.blood_oxygen_chart_extremum_orange_point
                                    : R.drawable.blood_oxygen_chart_extremum_green_point));
                }
            }
        }
    }

    /**
     * Same mapping as convertHeartRateToEntries, applied to blood oxygen records.
     */
    public static ArrayList<Entry> convertBloodOxygenToEntries(List<BloodOxygenRecord> data) {
        if (data == null) {
            return null;
        }
        ArrayList<Entry> entries = new ArrayList<>();
        for (BloodOxygenRecord item : data) {
            Entry entry = new Entry();
            entry.setX(toLocalMinutes(item.getBloodOxygenRecordTime()));
            entry.setY(item.getBloodOxygenRecordValue());
            entries.add(entry);
        }

        return entries;
    }

    /**
     * Builds floating stacked bars whose first stack value is the lower segment and whose second
     * is the length of the range, so levels 20 and 60 give [20, 40]. Levels pass through
     * Constants.clampStressLevel first. dateType 2 places bars at the start of the hour on the
     * minute axis, and 3 to 5 use the day and month indexes as in the other converters. Any other
     * value keeps the previous x, starting at 0.
     */
    public static ArrayList<BarEntry> convertStressRangesToEntries(
            List<StressRange> stressRangeList, int dateType) {
        ArrayList<BarEntry> entryList = new ArrayList<>();
        if (stressRangeList == null || stressRangeList.size() == 0) {
            return entryList;
        }
        float x = 0;
        for (StressRange item : stressRangeList) {
            int stressMin = Constants.clampStressLevel(item.getStressMin());
            int stressMax = Constants.clampStressLevel(item.getStressMax());
            switch (dateType) {
                case 2:
                    final long timeInHour = item.getTime() / 3600000L * 3600000L;
                    x = toLocalMinutes(timeInHour);
                    break;
                case 3:
                    x = toLocalDayOrdinal(item.getTime());
                    break;
                case 4:
                    x = toLocalDayIndex(item.getTime());
                    break;
                case 5:
                    x = toLocalMonthIndex(item.getTime());
                    break;
                default:
                    break;
            }

            BarEntry entry;
            if (stressMin == stressMax) {
                // equal min and max: start the bar 0.5 below the value
                float offsetMin = stressMin - 0.5f;
                // The bar gets half a unit of height so a single value still shows: 40 gives
                // [39.5, 0.5], spanning 39.5 to 40.
                float valueLow = offsetMin;
                float valueHigh = stressMax - valueLow;
                entry = new BarEntry(x, new float[]{valueLow, valueHigh});
            } else {
                entry = new BarEntry(x, new float[]{stressMin, stressMax - stressMin});
            }
            entryList.add(entry);
        }

        return entryList;
    }

    /**
     * Inserts the bitmap into MediaStore, then starts ShareActivityStarter with a send intent for
     * it. The builder also gets a checkbox preset from the delete_after_shared preference and a
     * broadcast PendingIntent to ShareScreenshotReceiver as its callback. If the insert returns
     * null, the method returns without sharing.
     */
    public static void shareScreenshot(Activity activity, Bitmap bitmap) {
        SharedPreferences preferences = activity.getSharedPreferences("wear_app_share_screenshot_config",
                Context.MODE_PRIVATE);
        // Read first so the checkbox opens in the state stored under delete_after_shared, or false
        // when nothing is stored.
        boolean deleteAfterShared = preferences.getBoolean("delete_after_shared", false);

        // save bitmap to local
        ContentResolver resolver = activity.getContentResolver();
        // The title is "IMG" followed by Date.toString() of the current time.
        String uriStr = MediaStore.Images.Media.insertImage(resolver, bitmap,
                "IMG" + Calendar.getInstance().getTime(), null);
        if (uriStr == null) {
            return;
        }
        Uri uri = Uri.parse(uriStr);

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // callback after shared
        Intent callback = new Intent(activity, ShareScreenshotReceiver.class);
        // From Android 12 (S) on, each PendingIntent must declare its mutability, so FLAG_MUTABLE
        // is added there; earlier versions get only FLAG_UPDATE_CURRENT.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated shares reuse one PendingIntent
        // for this receiver, with its extras replaced.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0,
                callback, flag);

        new ShareActivityStarter.Builder()
                .setTitle(activity.getString(R.string.app_name))
                .setCheckboxVisible(true)
                .setCheckboxChecked(deleteAfterShared)
                .setCheckboxSummary(activity.getString(R.string.delete_screenshot_img_checkbox_summary))
                .setCallbackIntentSender(pendingIntent.getIntentSender())
                .build()
                .start(activity, intent);
    }
}
