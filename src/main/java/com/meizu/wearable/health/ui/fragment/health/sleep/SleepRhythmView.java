/*
 * Shows a card comparing sleep timing in the latest window of 7, 30 or 365 days with the window
 * just before it. setData splits the SleepStat list into the two windows with isInLastPeriod and
 * isInLastTwoPeriods. It measures each stat's start and end as an offset from the 20:00 that opens
 * its day-night cycle, found by getSleepCycleStart, and averages those offsets per window. The
 * averages appear as clock times via formatClockTime, as a duration, and as two bars scaled to the
 * static maxBarWidth. updateTips turns the differences between the windows into a title and a
 * summary sentence. Both constructors run initViews, so the child views exist before setData is
 * called.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.utils.MzUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 昼夜节律View
 * 以每日20点作为日夜周期的分割点；时间早于10点的，归入前一天20点开始的周期。
 * 平均上床时间：周期内各条睡眠数据开始时间相对所属周期起点偏移量的平均值。
 * 平均起床时间：周期内各条睡眠数据结束时间相对所属周期起点偏移量的平均值。
 * 平均睡眠时长：平均起床时间与平均上床时间之差。
 */
public class SleepRhythmView extends LinearLayout {
    /**
     * Set by initViews; setData, updateTips and joinStrings use it to load string resources.
     */
    public Context context;

    // 最近一周期/月/年 总结
    public TextView titleTips;
    // 最近一周期/月/年 作息规律描述
    public TextView summaryTips;

    // 最近周期/月/年 - 平均睡眠时长数据
    public TextView lastPeriodSleepDuration;
    // 最近周期/月/年 - 有效睡眠数据日期段长度布局，长度按占比设值
    public View lastPeriodSleepPeriodLayout;
    // 最近周期/月/年 - 平均上床时间
    public TextView lastPeriodSleepStartTime;
    // 最近周期/月/年 - 平均起床时间
    public TextView lastPeriodSleepEndTime;
    // 最近周期/月/年 - 有效数据日期段文字
    public TextView lastPeriodSleepPeriod;

    // 最近两周期/月/年 - 平均睡眠时长数据
    public TextView lastTwoPeriodsSleepDuration;
    // 最近两周期/月/年 - 有效睡眠数据日期段长度布局，长度按占比设值
    public View lastTwoPeriodsSleepPeriodLayout;
    // 最近两周期/月/年 - 平均上床时间
    public TextView lastTwoPeriodsSleepStartTime;
    // 最近两周期/月/年 - 平均起床时间
    public TextView lastTwoPeriodsSleepEndTime;
    // 最近两周期/月/年 - 有效数据日期段文字
    public TextView lastTwoPeriodsSleepPeriod;

    // 最大bar宽度
    public static int maxBarWidth;

    /**
     * Both constructors inflate the child layout at once, so every view field is filled before the
     * first setData call.
     */
    public SleepRhythmView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public SleepRhythmView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * True when the stat starts strictly after the boundary: the value
     * MzUtils.eightPmOfPreviousDay gives for timeStamp, minus periodDays whole days. For period 0
     * that is 7 * 86400000 = 604,800,000 ms before it.
     */
    public static boolean isInLastPeriod(long timeStamp, int periodDays, SleepStat stat) {
        return stat.getStartTime() > MzUtils.eightPmOfPreviousDay(timeStamp) - periodDays * 86400000L;
    }

    /**
     * Uses the same boundary as isInLastPeriod but keeps stats that start strictly before it, with
     * no lower bound, so every earlier stat in the list counts. A stat starting exactly on the
     * boundary matches neither predicate.
     */
    public static boolean isInLastTwoPeriods(long timeStamp, int periodDays, SleepStat stat) {
        return stat.getStartTime() < MzUtils.eightPmOfPreviousDay(timeStamp) - periodDays * 86400000L;
    }

    /**
     * Maps the selected period 0, 1, 2 to 7, 30, 365 days and anything else to -1; setData rejects
     * other periods before calling this.
     */
    public final int getPeriodDays(int period) {
        int periodDays = -1;
        if (period == 0) periodDays = 7;
        else if (period == 1) periodDays = 30;
        else if (period == 2) periodDays = 365;

        return periodDays;
    }

    // 数据时间所属日夜周期的起点（20:00）
    public final long getSleepCycleStart(long dataTime) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dataTime);
        // Times before 10:00 belong to the cycle that began at 20:00 the previous evening. For
        // example, 02:30 on day D maps to 20:00 on D-1, an offset of 6.5 h (23,400,000 ms).
        if (calendar.get(Calendar.HOUR_OF_DAY) < 10) {
            // A lenient Calendar, the default, rolls DATE 0 back to the last day of the previous
            // month, so the first of a month works.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        }

        // From 10:00 onward the date is kept, so 23:00 gives an offset of +3 h. A time between
        // 10:00 and 19:59 gives a negative offset, e.g. 15:00 gives -5 h.
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Inflating with attachToRoot true adds the layout under this view, so the returned view is
     * this and the lookups search its new children.
     */
    public final void initViews(Context context) {
        this.context = context;

        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.fragment_sleep_item_rhythm, this, true);

        titleTips = view.findViewById(R.id.sleep_rhythm_title_tips);
        summaryTips = view.findViewById(R.id.sleep_rhythm_summary_tips);

        lastPeriodSleepDuration = view.findViewById(R.id.sleep_rhythm_last_one_period_sleep_duration);
        lastPeriodSleepPeriodLayout = view.findViewById(R.id.sleep_rhythm_last_one_period_sleep_period_layout);
        lastPeriodSleepStartTime = view.findViewById(R.id.sleep_rhythm_last_one_period_sleep_start_time);
        lastPeriodSleepEndTime = view.findViewById(R.id.sleep_rhythm_last_one_period_sleep_end_time);
        lastPeriodSleepPeriod = view.findViewById(R.id.sleep_rhythm_last_one_period_period);

        lastTwoPeriodsSleepDuration = view.findViewById(R.id.sleep_rhythm_last_one_to_two_period_sleep_duration);
        lastTwoPeriodsSleepPeriodLayout = view.findViewById(R.id.sleep_rhythm_last_one_to_two_period_sleep_period_layout);
        lastTwoPeriodsSleepStartTime = view.findViewById(R.id.sleep_rhythm_last_one_to_two_period_sleep_start_time);
        lastTwoPeriodsSleepEndTime = view.findViewById(R.id.sleep_rhythm_last_one_to_two_period_sleep_end_time);
        lastTwoPeriodsSleepPeriod = view.findViewById(R.id.sleep_rhythm_last_one_to_two_period_period);
    }

    /**
     * Turns an offset from the 20:00 cycle start back into a wall-clock time by adding it to
     * today's 20:00. For example, 12,600,000 ms (3.5 h) gives "23:30", 37,800,000 ms (10.5 h)
     * gives "06:30", and -2 h gives "18:00".
     */
    public final String formatClockTime(long durationInMillis) {
        final Calendar calendar = Calendar.getInstance();
        // 偏移量以日夜周期的起点20:00为基准
        calendar.set(Calendar.HOUR_OF_DAY, 20);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        final long eightPmInMills = calendar.getTimeInMillis();
        // Only hour and minute are printed in the default time zone, so offsets that run past
        // midnight wrap into the morning without a date.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

        return sdf.format(eightPmInMills + durationInMillis);
    }

    /**
     * @param sleepStats 睡眠数据请求结果
     * @param period 当前选中周期
     * @param dateTimestamp 睡眠数据请求对应的时间
     */
    @SuppressLint("SetTextI18n")
    public void setData(List<SleepStat> sleepStats, final int period, final long dateTimestamp) {
        // The bar width is taken once from the title's measured width and shared by every instance
        // through the static field. Until the title has been laid out with a positive width, it
        // stays 0 and the bars get 0 width.
        if (maxBarWidth == 0 && titleTips.getWidth() > 0) maxBarWidth = titleTips.getWidth();

        // 数据列表为null或为空时隐藏此Item
        if (sleepStats == null || sleepStats.isEmpty()) {
            setVisibility(GONE);
            return;
        } else if (!(period == 0 || period == 1 || period == 2)) {
            setVisibility(GONE);
            return;
        }


        // periodDays is 7, 30 or 365 here, because any other period has already returned.
        final int periodDays = getPeriodDays(period);
        // Each stream filters the full list independently, so each window is built from the whole
        // input.
        final List<SleepStat> lastPeriodStats = sleepStats.stream().filter(
                stat -> isInLastPeriod(dateTimestamp, periodDays, stat)).collect(Collectors.toList());
        final List<SleepStat> lastTwoPeriodsStats = sleepStats.stream().filter(
                stat -> isInLastTwoPeriods(dateTimestamp, periodDays, stat)).collect(Collectors.toList());

        // 任一周期数据少于2条时隐藏自己
        if (!(lastPeriodStats.size() >= 2 && lastTwoPeriodsStats.size() >= 2)) {
            setVisibility(GONE);
            return;
        }

        // Needed because an earlier call may have hidden the card.
        setVisibility(VISIBLE);

        long lastDayDurationInMillis = 0;
        long lastTwoDaysDurationInMillis = 0;
        long lastDayStartOffsetInMillis = 0;
        long lastTwoDaysStartOffsetInMillis = 0;
        long lastDayEndOffsetInMillis = 0;
        long lastTwoDaysEndOffsetInMills = 0;
        // Start and end are each measured from their own cycle start. A night from 23:00 to 07:00
        // adds 3 h to the start sum and 11 h to the end sum, because 07:00 maps back to the
        // previous 20:00.
        for (SleepStat stat : lastPeriodStats) {
            lastDayStartOffsetInMillis += stat.getStartTime() - getSleepCycleStart(stat.getStartTime());
            lastDayEndOffsetInMillis += stat.getEndTime() - getSleepCycleStart(stat.getEndTime());
        }
        // Integer division truncates toward zero. Starts at 23:00 and 01:00 give (3 h + 5 h) / 2 =
        // 4 h, shown as 00:00.
        lastDayStartOffsetInMillis = lastDayStartOffsetInMillis / lastPeriodStats.size();
        lastDayEndOffsetInMillis = lastDayEndOffsetInMillis / lastPeriodStats.size();
        // The duration is the difference of the averaged offsets, not an average of each stat's
        // own length.
        lastDayDurationInMillis = lastDayEndOffsetInMillis - lastDayStartOffsetInMillis;

        // Same averaging as above, applied to the earlier window.
        for (SleepStat stat : lastTwoPeriodsStats) {
            lastTwoDaysStartOffsetInMillis += stat.getStartTime() - getSleepCycleStart(stat.getStartTime());
            lastTwoDaysEndOffsetInMills += stat.getEndTime() - getSleepCycleStart(stat.getEndTime());
        }
        lastTwoDaysStartOffsetInMillis = lastTwoDaysStartOffsetInMillis / lastTwoPeriodsStats.size();
        lastTwoDaysEndOffsetInMills = lastTwoDaysEndOffsetInMills / lastTwoPeriodsStats.size();
        lastTwoDaysDurationInMillis = lastTwoDaysEndOffsetInMills - lastTwoDaysStartOffsetInMillis;

        // Each argument is latest minus earlier, so a positive value means a later bedtime, a
        // later wake-up or a longer sleep in the latest window.
        updateTips(lastDayStartOffsetInMillis - lastTwoDaysStartOffsetInMillis, lastDayEndOffsetInMillis - lastTwoDaysEndOffsetInMills, lastDayDurationInMillis - lastTwoDaysDurationInMillis);

        // Divides by 60,000 to pass whole minutes, truncated, to MzUtils.formatDurationText.
        lastPeriodSleepDuration.setText(MzUtils.formatDurationText(context, lastDayDurationInMillis/60000));
        lastPeriodSleepStartTime.setText(formatClockTime(lastDayStartOffsetInMillis));
        lastPeriodSleepEndTime.setText(formatClockTime(lastDayEndOffsetInMillis));
        // The date labels are computed from dateTimestamp and periodDays alone, not from the dates
        // of the stats that were found.
        lastPeriodSleepPeriod.setText(formatLastPeriodDates(periodDays, dateTimestamp, period));

        lastTwoPeriodsSleepDuration.setText(MzUtils.formatDurationText(context, lastTwoDaysDurationInMillis/60000));
        lastTwoPeriodsSleepStartTime.setText(formatClockTime(lastTwoDaysStartOffsetInMillis));
        lastTwoPeriodsSleepEndTime.setText(formatClockTime(lastTwoDaysEndOffsetInMills));
        lastTwoPeriodsSleepPeriod.setText(formatLastTwoPeriodsDates(periodDays, dateTimestamp, period));


        // Bar长度设值
        final float base = 0.6f;
        if (lastDayDurationInMillis > lastTwoDaysDurationInMillis) {
            lastPeriodSleepPeriodLayout.getLayoutParams().width = maxBarWidth;
            final float r = (float) lastTwoDaysDurationInMillis / (float) lastDayDurationInMillis;
            // With 7 h against 6 h, r = 0.857 and the shorter bar is 0.857 * maxBarWidth. With 7 h
            // against 3 h, r = 0.43 is raised to 0.6.
            lastTwoPeriodsSleepPeriodLayout.getLayoutParams().width = (int) ((r < base ? base : r) * maxBarWidth);
        } else if (lastDayDurationInMillis < lastTwoDaysDurationInMillis){
            lastTwoPeriodsSleepPeriodLayout.getLayoutParams().width = maxBarWidth;
            float r = (float) lastDayDurationInMillis / (float) lastTwoDaysDurationInMillis;
            lastPeriodSleepPeriodLayout.getLayoutParams().width = (int) ((r < base ? base : r) * maxBarWidth);
        }
    }

    /**
     * 日期区间文字设值
     * @param periodDays 单个周期天数
     * @param dateTimestamp 睡眠数据请求对应的时间
     * @param period 当前选中周期
     * @return 日期区间拼接文字
     */
    public final String formatLastPeriodDates(final int periodDays, final long dateTimestamp, int period) {
        // 根据语言选择日期样式：中文用年月日，其他语言用英文格式
        SimpleDateFormat sdf;
        // Only the language code is checked. Any language containing "zh" gets the Chinese
        // patterns; every other language gets the numeric or month-name patterns.
        String country = getResources().getConfiguration().locale.getLanguage();

        if (country.contains("zh")) {
            // The yearly view includes the year, because its range crosses calendar years.
            if (period == 2) {
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
            } else {
                sdf = new SimpleDateFormat("MM月dd日");
            }
        } else {
            if (period == 2) {
                sdf = new SimpleDateFormat("yyyy/MM/dd");
            } else {
                sdf = new SimpleDateFormat("MMM d");
            }
        }


        // Covers the periodDays days ending the day before dateTimestamp. For period 0 with
        // dateTimestamp on day D, this is D-7 through D-1.
        return sdf.format(dateTimestamp - (periodDays*86400000L)) + " - " + sdf.format(dateTimestamp - 86400000);
    }

    public final String formatLastTwoPeriodsDates(final int periodDays, final long dateTimestamp, int period) {

        SimpleDateFormat sdf;
        // Chooses the same four patterns in the same way as formatLastPeriodDates.
        String country = getResources().getConfiguration().locale.getLanguage();

        if (country.contains("zh")) {
            if (period == 2) {
                sdf = new SimpleDateFormat("yyyy年MM月dd日");
            } else {
                sdf = new SimpleDateFormat("MM月dd日");
            }
        } else {
            if (period == 2) {
                sdf = new SimpleDateFormat("yyyy/MM/dd");
            } else {
                sdf = new SimpleDateFormat("MMM d");
            }
        }


        // Covers the window just before the latest one. For period 0 this is D-14 through D-8; for
        // period 2 it is D-730 through D-366.
        return sdf.format(dateTimestamp - (periodDays*2L*86400000L)) + " - " + sdf.format(dateTimestamp - ((periodDays + 1) * 86400000L));
    }

    /**
     * Sets the title from the largest change and the summary from all three changes. Each
     * difference is compared with a 20-minute threshold.
     */
    public final void updateTips(long diffStartTime, long diffEndTime, long diffDuration) {
        long absStart = Math.abs(diffStartTime);
        long absEnd = Math.abs(diffEndTime);
        long absDuration = Math.abs(diffDuration);

        // 20 min = 1,200,000 ms. A change smaller than this in absolute value counts as stable.
        long diffPreNight = 20*60*1000L;

        // The title reads stable only when all three changes are under 20 minutes. Otherwise at
        // least one is 20 minutes or more.
        if (absStart < diffPreNight && absEnd < diffPreNight && absDuration < diffPreNight) {
            titleTips.setText(context.getString(R.string.sleep_rhythm_stable));
        } else {
            // Picks the largest absolute change. When start and end are equal, the end branch is
            // taken; when duration ties the larger of the two, the duration message wins. The
            // chosen change is at least 20 minutes, so its sign is never zero.
            if (absStart > absEnd) {
                if (absStart > absDuration) {
                    titleTips.setText(diffStartTime > 0 ? context.getString(R.string.sleep_rhythm_fall_asleep_later) : context.getString(R.string.sleep_rhythm_fall_asleep_earlier));
                } else {
                    titleTips.setText(diffDuration > 0 ? context.getString(R.string.sleep_rhythm_sleep_longer) : context.getString(R.string.sleep_rhythm_sleep_shorter));
                }
            } else {
                if (absEnd > absDuration) {
                    titleTips.setText(diffEndTime > 0 ? context.getString(R.string.sleep_rhythm_wakeup_later) : context.getString(R.string.sleep_rhythm_wakeup_earlier));
                } else {
                    titleTips.setText(diffDuration > 0 ? context.getString(R.string.sleep_rhythm_sleep_longer) : context.getString(R.string.sleep_rhythm_sleep_shorter));
                }
            }
        }
        // Each of start, end and duration is classed as later or longer (≥ +20 min), earlier or
        // shorter (≤ -20 min), or stable, giving 27 branches. Each branch builds its sentence from
        // word resources through joinStrings.
        if (diffStartTime >= diffPreNight) {
            if (diffEndTime >= diffPreNight) {
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator
                            , R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            , R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //晚睡晚起，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator
                            , R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            , R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //晚睡晚起，睡眠时长减少
                } else {
                    // For example, start +30 min, end +25 min and duration -5 min land here: late
                    // bedtime and late wake-up with a stable duration.
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_late));  //晚睡晚起，睡眠时长稳定
                }
            } else if (diffEndTime <= -diffPreNight){
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            , R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            , R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //晚睡早起，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            , R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            , R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //晚睡早起，睡眠时长减少
                } else {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_earlier));  //晚睡早起，睡眠时长稳定
                }
            } else {
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //晚睡，起床稳定，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //晚睡，起床稳定，睡眠时长减少
                } else {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_sleep
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_late));  //晚睡，起床和睡眠时长稳定
                }
            }
        } else if (diffStartTime <= -diffPreNight){
            if (diffEndTime >= diffPreNight){
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //早睡晚起，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //早睡晚起，睡眠时长减少
                } else {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_late));  //早睡晚起，睡眠时长稳定
                }
            } else if (diffEndTime <= -diffPreNight){
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //早睡早起，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //早睡早起，睡眠时长减少
                } else {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_earlier));  //早睡早起，睡眠时长稳定
                }
            } else {
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //早睡，起床稳定，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //早睡，起床稳定，睡眠时长减少
                } else {
                    // Earlier bedtime, with wake-up time and duration both within 20 minutes.
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_sleep
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_earlier));
                }
            }
        } else {
            if (diffEndTime >= diffPreNight){
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //上床稳定，晚起，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_late, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //上床稳定，晚起，睡眠时长减少
                } else {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_sleep
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_late));  //上床和睡眠时长稳定，晚起
                }
            } else if (diffEndTime <= -diffPreNight){
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //上床稳定，早起，睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_earlier, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //上床稳定，早起，睡眠时长减少
                } else {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_sleep
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_wakeup, R.string.sleep_rhythm_summary_earlier));  //上床和睡眠时长稳定，早起
                }
            } else  {
                if (diffDuration >= diffPreNight) {
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_increased));  //上床和起床稳定，只有睡眠时长增加
                } else if (diffDuration <= -diffPreNight){
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_are, R.string.sleep_rhythm_summary_stable, R.string.sleep_rhythm_summary_comma
                            ,R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_decreased));  //上床和起床稳定，只有睡眠时长减少
                } else {
                    // All three changes are within 20 minutes, so the summary names every measure
                    // as stable.
                    summaryTips.setText(joinStrings(R.string.sleep_rhythm_summary_fall_asleep, R.string.sleep_rhythm_summary_enumeration_comma, R.string.sleep_rhythm_summary_wakeup
                            ,R.string.sleep_rhythm_summary_separator, R.string.sleep_rhythm_summary_sleep, R.string.sleep_rhythm_summary_are
                            ,R.string.sleep_rhythm_summary_stable));  //各方面都比较稳定
                }
            }
        }
    }

    /**
     * Joins the strings in argument order with nothing between them. Spaces and punctuation come
     * only from separator or comma resources passed in the list, and no ids give an empty string.
     */
    public final String joinStrings(int... stringIds) {
        final StringBuilder sb = new StringBuilder();
        for (int j : stringIds) {
            sb.append(context.getString(j));
        }
        return sb.toString();
    }
}
