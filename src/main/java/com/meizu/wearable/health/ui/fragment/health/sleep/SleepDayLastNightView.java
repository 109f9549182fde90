/*
 * Fills the night-sleep card for one day from a list of sleep stats, showing only the first one.
 * setData clears the four stage-duration slots. With no data it writes placeholder text and a
 * sample chart. Otherwise it writes the quality value, stage chart, start and end times and total
 * duration, and puts each stage with a positive duration into the next free slot, in the order
 * deep, light, REM, awake. setTimestamp sets only the title and is independent of setData.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.ColorBlockBarChart;

import java.util.List;

public class SleepDayLastNightView extends LinearLayout {

    public TextView titleText, qualityText;
    public ColorBlockBarChart chart;
    public TextView startTimeText, endTimeText, totalDurationText;
    public LinearLayout durationLayout1, durationLayout2;
    public TextView durationText1, durationText2, durationText3, durationText4;

    public Context context;

    public SleepDayLastNightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SleepDayLastNightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Both constructors call this, so every child view is bound before setData or setTimestamp.
     */
    public final void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sleep_day_item_last_night, this, true);

        titleText = view.findViewById(R.id.night_sleep_title);
        qualityText = view.findViewById(R.id.last_night_quality);
        chart = view.findViewById(R.id.last_night_chart);
        startTimeText = view.findViewById(R.id.last_night_start_time);
        endTimeText = view.findViewById(R.id.last_night_end_time);
        totalDurationText = view.findViewById(R.id.last_night_total_duration);
        durationLayout1 = view.findViewById(R.id.last_night_duration_layout_1);
        durationLayout2 = view.findViewById(R.id.last_night_duration_layout_2);
        durationText1 = view.findViewById(R.id.last_night_duration_1);
        durationText2 = view.findViewById(R.id.last_night_duration_2);
        durationText3 = view.findViewById(R.id.last_night_duration_3);
        durationText4 = view.findViewById(R.id.last_night_duration_4);
    }

    /**
     * Empties all four slots so filling starts again at the first one, and shows the second row,
     * which setData may hide again.
     */
    public void clearDurations() {
        durationText1.setText(null);
        durationText2.setText(null);
        durationText3.setText(null);
        durationText4.setText(null);
        durationLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the first slot whose text is null or empty; when none is empty it returns the fourth
     * slot.
     */
    public TextView getToBeSetTextDurationTextView() {
        TextView textView;
        if (durationText1.getText() == null || "".contentEquals(durationText1.getText())) {
            textView = durationText1;
        } else if (durationText2.getText() == null || "".contentEquals(durationText2.getText())) {
            textView = durationText2;
        } else if (durationText3.getText() == null || "".contentEquals(durationText3.getText())) {
            textView = durationText3;
        } else
            textView = durationText4;
        return textView;
    }

    @SuppressLint("SetTextI18n")
    public void setData(List<SleepStatWithDetail> sleepStatWithDetailList) {
        clearDurations();

        // With no stats every slot gets a stage label plus the no-data text in one fixed colour,
        // and the method returns early, so both rows stay visible.
        if (sleepStatWithDetailList == null || sleepStatWithDetailList.size() == 0) {
            qualityText.setText(context.getString(R.string.no_data_text));
            chart.setBarDataSet(MzUtils.createSampleBarDataSet());
            startTimeText.setText(context.getString(R.string.no_data_text));
            endTimeText.setText(context.getString(R.string.no_data_text));
            totalDurationText.setText(context.getString(R.string.no_data_text) + context.getString(R.string.minute_unit));
            durationText1.setText(context.getString(R.string.sleep_deep_sleep) + " " + context.getString(R.string.no_data_text));
            durationText1.setTextColor(Color.parseColor("#CED2D7"));
            durationText2.setText(context.getString(R.string.sleep_lightsleep) + " " + context.getString(R.string.no_data_text));
            durationText2.setTextColor(Color.parseColor("#CED2D7"));
            durationText3.setText(context.getString(R.string.sleep_rapid_eye_movement) + " " + context.getString(R.string.no_data_text));
            durationText3.setTextColor(Color.parseColor("#CED2D7"));
            durationText4.setText(context.getString(R.string.sleep_wideawake) + " " + context.getString(R.string.no_data_text));
            durationText4.setTextColor(Color.parseColor("#CED2D7"));
            return;
        }
        // Only the first element is read; any later ones are ignored.
        SleepStatWithDetail sleepStat = sleepStatWithDetailList.get(0);
        SleepStat sleepStat1 = sleepStat.mSleepStat;

        qualityText.setText(String.valueOf(sleepStat1.getMeizuSQI()));
        chart.setBarDataSet(MzUtils.buildSleepBarDataSet(context, sleepStat));

        startTimeText.setText(MzUtils.formatHourMinute(sleepStat1.getStartTime()));
        endTimeText.setText(MzUtils.formatHourMinute(sleepStat1.getEndTime()));
        // The total is converted to whole minutes by integer division before formatting.
        totalDurationText.setText(MzUtils.formatDurationText(context, sleepStat1.getTotalDuration() / (60 * 1000)));
        if (sleepStat1.getDeepSleepDuration() > 0) {
            // Integer division drops partial minutes, so a positive duration under a minute is
            // raised to 1; for example, 45000 ms gives 0, which is then shown as 1.
            int minute = sleepStat1.getDeepSleepDuration() / (60 * 1000);
            TextView nextTextView = getToBeSetTextDurationTextView();
            // Each stage block passes its own index to getSleepStageColor, so the slot colour
            // follows the stage, not the slot position.
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 4));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_deep_sleep) + " " + MzUtils.formatDurationText(context, minute));
        }
        if (sleepStat1.getLightSleepDuration() > 0) {
            int minute = sleepStat1.getLightSleepDuration() / (60 * 1000);
            TextView nextTextView = getToBeSetTextDurationTextView();
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 3));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_lightsleep) + " " + MzUtils.formatDurationText(context, minute));
        }
        if (sleepStat1.getREMDuration() > 0) {
            int minute = sleepStat1.getREMDuration() / (60 * 1000);
            TextView nextTextView = getToBeSetTextDurationTextView();
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 2));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_rapid_eye_movement) + " " + MzUtils.formatDurationText(context, minute));
        }
        if (sleepStat1.getAwakeDuration() > 0) {
            int minute = sleepStat1.getAwakeDuration() / (60 * 1000);
            TextView nextTextView = getToBeSetTextDurationTextView();
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 0));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_wideawake) + " " + MzUtils.formatDurationText(context, minute));
        }
        // The next free slot shows how many slots were filled: the second means one and the third
        // means two, and only then is the second row hidden. With zero, three or four filled, it
        // stays visible from clearDurations.
        if (getToBeSetTextDurationTextView() == durationText2 || getToBeSetTextDurationTextView() == durationText3) {
            durationLayout2.setVisibility(View.GONE);
        }
    }

    /**
     * The title depends only on whether MzUtils.isToday accepts the timestamp; no sleep data is
     * read here.
     */
    public void setTimestamp(long timestamp) {
        if (MzUtils.isToday(timestamp)) {
            titleText.setText(context.getString(R.string.last_night_sleep));
        } else {
            titleText.setText(context.getString(R.string.night_sleep));
        }
    }
}
