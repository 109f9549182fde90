/*
 * Shows the blood oxygen readings from one sleep session. bindData hides the view when the stat or
 * the records are missing. Otherwise it finds the min, the max and the count of readings below 90,
 * writes a percent range with the low part in red, and shows the count of low readings. It then
 * plots each value against the time since sleep start. The chart gets its custom renderer once in
 * initView, and the right axis is fixed to 70 to 100.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.utils.BloodOxygenLineChartRenderer;
import com.meizu.wearable.health.ui.utils.LineChartUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;

import java.util.ArrayList;
import java.util.List;

public class SleepDayBloodOxygenView extends LinearLayout {

    public Context context;
    public TextView rangeText;
    public TextView abnormalText;
    public LineChart chart;
    public LineChartUtils chartUtils;

    public SleepDayBloodOxygenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SleepDayBloodOxygenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both constructors call this, so either inflation path installs the same renderer and chart
     * helper.
     */
    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sleep_day_item_blood_oxygen, this, true);
        rangeText = view.findViewById(R.id.sleep_day_blood_oxygen_range);
        abnormalText = view.findViewById(R.id.sleep_day_blood_oxygen_abnormal);
        chart = view.findViewById(R.id.sleep_day_blood_oxygen_chart);
        chart.setRenderer(new BloodOxygenLineChartRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));
        chartUtils = new LineChartUtils(chart, context);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(SleepStat sleepStat, List<BloodOxygenRecord> records) {
        if (sleepStat == null || records == null || records.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Min and max start at opposite extremes so the first record sets both; each value is cast
        // to short before comparing.
        short min = Short.MAX_VALUE;
        short max = Short.MIN_VALUE;
        int abnormalCount = 0;
        List<Entry> entries = new ArrayList<>();
        for (BloodOxygenRecord record : records) {
            short value = (short) record.getBloodOxygenRecordValue();
            if (value < 90) {
                abnormalCount++;
            }
            // X is the number of milliseconds since sleep start, e.g. a reading 3,600,000 ms after
            // start is plotted at x = 3,600,000.
            entries.add(new Entry(record.getBloodOxygenRecordTime() - sleepStat.getStartTime(), value));
            min = (short) Math.min(min, value);
            max = (short) Math.max(max, value);
        }
        rangeText.setText(MzUtils.formatIntRange(min, max) + context.getString(R.string.percent_unit));
        // When min and max differ and both are below 90, the red span covers the digits of min,
        // one separator character and the digits of max, e.g. 85 and 89 give 2 + 1 + 2 = 5
        // characters. Otherwise it covers only the digits of min, e.g. 88 and 97 give 2.
        if (min < 90) {
            int length;
            if (min != max && max < 90) {
                length = String.valueOf(min).length() + 1 + String.valueOf(max).length();
            } else {
                length = String.valueOf(min).length();
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(rangeText.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            builder.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rangeText.setText(builder);
        }
        if (abnormalCount > 0) {
            abnormalText.setVisibility(VISIBLE);
            abnormalText.setText(getResources().getString(R.string.blood_oxygen_low_during_sleep, abnormalCount));
        } else {
            abnormalText.setVisibility(GONE);
        }
        chartUtils.setLineData(entries, getResources().getColor(R.color.blood_oxygen_main_color, null), 1, -1);
        // The time axis gets the session's duration and start time, which match the start-relative
        // x values above.
        chartUtils.configureTimeAxis(sleepStat.getTotalDuration(), sleepStat.getStartTime());
        chart.getAxisRight().setDrawGridLines(false);
        // The range is fixed after the data is set, so every session is drawn on the same 70 to
        // 100 scale.
        chart.getAxisRight().setAxisMinimum(70);
        chart.getAxisRight().setAxisMaximum(100);
    }
}
