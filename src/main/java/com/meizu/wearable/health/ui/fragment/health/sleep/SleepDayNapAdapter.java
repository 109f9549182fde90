/*
 * Binds a list of nap sessions into RecyclerView rows. Each row has a stage chart, start and end
 * times, total duration and up to four stage durations. onBindViewHolder fills a row's slots in
 * the order deep, light, REM, awake, using only stages with a positive duration. It relies on
 * NapViewHolder's helpers to clear the slots and find the next empty one. setSleepStats replaces
 * the whole list and redraws every row.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.ColorBlockBarChart;

import java.util.ArrayList;
import java.util.List;

public class SleepDayNapAdapter extends RecyclerView.Adapter<SleepDayNapAdapter.NapViewHolder> {

    /**
     * The list starts empty, so getItemCount returns 0 until setSleepStats is called.
     */
    public List<SleepStatWithDetail> sleepStats = new ArrayList<SleepStatWithDetail>();
    public Context context;

    public SleepDayNapAdapter(Context context) {
        this.context = context;
    }

    @Override
    public NapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sleep_day_item_nap_item, parent, false);
        return new NapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NapViewHolder holder, int position) {
        SleepStatWithDetail sleepStatWithDetail = sleepStats.get(position);
        SleepStat sleepStat = sleepStatWithDetail.mSleepStat;

        holder.chart.setBarDataSet(MzUtils.buildSleepBarDataSet(context, sleepStatWithDetail));
        holder.startTimeText.setText(MzUtils.formatHourMinute(sleepStat.getStartTime()));
        holder.endTimeText.setText(MzUtils.formatHourMinute(sleepStat.getEndTime()));
        holder.totalDurationText.setText(MzUtils.formatDurationText(context, sleepStat.getTotalDuration() / (60 * 1000)));
        // Holders are reused across positions, so the previous nap's texts must be emptied and the
        // second row shown again. Otherwise getNextDurationTextView would skip slots still holding
        // old text, and a hidden row would stay hidden.
        holder.clearDurations();
        if (sleepStat.getDeepSleepDuration() > 0) {
            // Whole minutes come from integer division; a positive stage duration under a minute,
            // such as 30000 ms, is shown as 1 minute instead of 0.
            int minute = sleepStat.getDeepSleepDuration() / (60 * 1000);
            TextView nextTextView = holder.getNextDurationTextView();
            // Each stage passes its own index to getSleepStageColor, so colours follow the stage
            // whichever slot it lands in.
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 4));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_deep_sleep) + " " + MzUtils.formatDurationText(context, minute));
        }
        if (sleepStat.getLightSleepDuration() > 0) {
            int minute = sleepStat.getLightSleepDuration() / (60 * 1000);
            TextView nextTextView = holder.getNextDurationTextView();
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 3));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_lightsleep) + " " + MzUtils.formatDurationText(context, minute));
        }
        if (sleepStat.getREMDuration() > 0) {
            int minute = sleepStat.getREMDuration() / (60 * 1000);
            TextView nextTextView = holder.getNextDurationTextView();
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 2));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_rapid_eye_movement) + " " + MzUtils.formatDurationText(context, minute));
        }
        if (sleepStat.getAwakeDuration() > 0) {
            int minute = sleepStat.getAwakeDuration() / (60 * 1000);
            TextView nextTextView = holder.getNextDurationTextView();
            nextTextView.setTextColor(MzUtils.getSleepStageColor(context, 0));
            if (minute == 0) minute = 1;
            nextTextView.setText(context.getString(R.string.sleep_wideawake) + " " + MzUtils.formatDurationText(context, minute));
        }
        // A next empty slot of second or third means one or two stages were filled, and only then
        // is the second row hidden; zero, three or four leave it visible.
        if (holder.getNextDurationTextView() == holder.durationText2 || holder.getNextDurationTextView() == holder.durationText3) {
            holder.durationLayout2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return sleepStats.size();
    }

    public void setSleepStats(List<SleepStatWithDetail> sleepStats) {
        // The caller's list object itself is stored, so later changes to it reach the rows only
        // after another notify.
        this.sleepStats = sleepStats;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, looked up once when the holder is created, so binding does no view
     * lookups.
     */
    public static class NapViewHolder extends RecyclerView.ViewHolder {

        public final ColorBlockBarChart chart;
        public final TextView startTimeText, endTimeText, totalDurationText;
        public final LinearLayout durationLayout1, durationLayout2;
        public final TextView durationText1, durationText2, durationText3, durationText4;

        public NapViewHolder(View itemView) {
            super(itemView);
            chart = itemView.findViewById(R.id.nap_item_chart);
            startTimeText = itemView.findViewById(R.id.nap_item_start_time);
            endTimeText = itemView.findViewById(R.id.nap_item_end_time);
            totalDurationText = itemView.findViewById(R.id.nap_item_total_duration);
            durationLayout1 = itemView.findViewById(R.id.nap_item_duration_layout_1);
            durationLayout2 = itemView.findViewById(R.id.nap_item_duration_layout_2);
            durationText1 = itemView.findViewById(R.id.nap_item_duration_1);
            durationText2 = itemView.findViewById(R.id.nap_item_duration_2);
            durationText3 = itemView.findViewById(R.id.nap_item_duration_3);
            durationText4 = itemView.findViewById(R.id.nap_item_duration_4);
        }

        /**
         * Undoes what an earlier bind of this reused holder set: the slot texts and a hidden
         * second row.
         */
        public void clearDurations() {
            durationText1.setText(null);
            durationText2.setText(null);
            durationText3.setText(null);
            durationText4.setText(null);
            durationLayout2.setVisibility(View.VISIBLE);
        }

        /**
         * Returns the first slot with null or empty text, falling back to the fourth when all are
         * set.
         */
        public TextView getNextDurationTextView() {
            if (durationText1.getText() == null || "".contentEquals(durationText1.getText())) {
                return durationText1;
            } else if (durationText2.getText() == null || "".contentEquals(durationText2.getText())) {
                return durationText2;
            } else if (durationText3.getText() == null || "".contentEquals(durationText3.getText())) {
                return durationText3;
            }
            return durationText4;
        }
    }
}
