/*
 * Shows heart-rate readings for one sleep session as a range, a count of high-rate episodes and a
 * line chart. bindData scans the records once and compares each value to the high-rate limit from
 * watch settings, which defaults to 120. In that pass it collects chart entries and the extremes.
 * It then writes the range, colours the maximum red when it exceeds the limit, shows or hides the
 * episode text and sets the chart axes from the session's start and total duration. A null stat,
 * or a null or empty list, hides the whole view.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepDayHeartRateView extends LinearLayout {

    public TextView rangeText;
    public TextView abnormalText;
    public LineChart chart;
    public LineChartUtils chartUtils;
    public Context context;

    public SleepDayHeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SleepDayHeartRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both constructors call this, so every field is set before bindData runs.
     */
    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sleep_day_item_heart_rate, this, true);
        rangeText = view.findViewById(R.id.sleep_day_heart_rate_range);
        abnormalText = view.findViewById(R.id.sleep_day_heart_rate_abnormal);
        chart = view.findViewById(R.id.sleep_day_heart_rate_chart);
        chartUtils = new LineChartUtils(chart, context);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(SleepStat sleepStat, List<HeartRateRecord> list) {
        if (sleepStat != null && list != null && !list.isEmpty()) {
            setVisibility(VISIBLE);
            List<Entry> entry_list = new ArrayList<>();
            // The extremes start at opposite ends of the short range, so the first reading
            // replaces both.
            short minHeartRateValue = Short.MAX_VALUE;
            short maxHeartRateValue = Short.MIN_VALUE;
            int heartRateHighRemindValue = WatchSettingsDataManager.getInstance(context).getInt("health_settings_heart_rate_high_remind", 120);
            int abnormalCount = 0;
            long lastHighTime = 0;
            for (HeartRateRecord heartRateRecord : list) {
                short heartRateRecordValue = heartRateRecord.getHeartRateRecordValue();
                long heartRateRecordTime = heartRateRecord.getHeartRateRecordTime();
                if (heartRateRecordValue > heartRateHighRemindValue) {
                    // A high reading counts as a new episode only when more than ten minutes have
                    // passed since the last counted one; highs at t, t+5 min and t+12 min give a
                    // count of 2. Because lastHighTime starts at 0, the first high reading with an
                    // epoch-millisecond time always counts.
                    if (heartRateRecordTime - lastHighTime > 10 * 60 * 1000) {
                        abnormalCount++;
                        lastHighTime = heartRateRecordTime;
                    }
                }
                // The x value is milliseconds since sleep start, matching the time axis configured
                // below from that same start.
                entry_list.add(new Entry(heartRateRecord.getHeartRateRecordTime() - sleepStat.getStartTime(), heartRateRecordValue));
                minHeartRateValue = (short) Math.min(minHeartRateValue, heartRateRecordValue);
                maxHeartRateValue = (short) Math.max(maxHeartRateValue, heartRateRecordValue);
            }
            rangeText.setText(MzUtils.formatIntRange(minHeartRateValue, maxHeartRateValue) + context.getString(R.string.count_per_minute_unit));
            if (maxHeartRateValue > heartRateHighRemindValue) {
                int minv_len = 0;
                if (minHeartRateValue != maxHeartRateValue)
                    minv_len = String.valueOf(minHeartRateValue).length() + 1; // skip the minimum value and one separator character
                // The offsets assume the text begins with the minimum, then one separator
                // character, then the maximum. For 55 and 130 the span runs from 3 to 6 and covers
                // "130"; when both values are 130 it runs from 0 to 3.
                int maxv_len = String.valueOf(maxHeartRateValue).length() + minv_len;
                SpannableStringBuilder sstext = new SpannableStringBuilder(rangeText.getText().toString());
                sstext.setSpan(new ForegroundColorSpan(Color.RED), minv_len, maxv_len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                rangeText.setText(sstext);
            }
            if (abnormalCount > 0) {
                abnormalText.setVisibility(View.VISIBLE);
                String text = getResources().getString(R.string.heart_rate_high_during_sleep, abnormalCount);
                abnormalText.setText(text);
            } else {
                abnormalText.setVisibility(View.GONE);
            }
            // The chart shares the main heart-rate colour resource.
            chartUtils.setLineData(entry_list, getResources().getColor(R.color.heart_rate_main_color, null), 0, 30 * 60 * 1000);
            chartUtils.configureTimeAxis(sleepStat.getTotalDuration(), sleepStat.getStartTime());
            // The right axis is scaled from the session's highest reading.
            chartUtils.configureRightAxis(maxHeartRateValue);
            chart.getAxisRight().setDrawGridLines(false);
        } else {
            setVisibility(GONE);
        }
    }
}
