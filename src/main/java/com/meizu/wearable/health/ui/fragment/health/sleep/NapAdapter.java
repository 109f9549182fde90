/*
 * Binds a list of nap records to RecyclerView cards, one card per SleepNapBean. Each card shows
 * one stacked bar built from the nap's segments, the start and end labels, and five duration
 * totals read from the nap's time info. The list lives in the naps field, which starts null, and
 * while it is null the adapter reports zero items. No method of this class assigns naps or
 * notifies the view, so whatever fills the list must also tell the adapter to refresh.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepDataBar;
import com.meizu.wearable.health.data.bean.SleepNapBean;
import com.meizu.wearable.health.data.bean.SleepTimeInfo;
import com.meizu.wearable.health.ui.widget.ColorBlockBarChart;
import com.meizu.wearable.health.ui.widget.TotalTimeSizeSeparatelyView;

import java.util.ArrayList;
import java.util.List;

public class NapAdapter extends RecyclerView.Adapter<NapAdapter.NapViewHolder> {

    /**
     * Used to resolve each segment's color resource into a color value when a bar is bound.
     */
    public Context context;
    public final LayoutInflater inflater;
    public List<SleepNapBean> naps;

    public NapAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Builds a single stacked BarEntry at x = 0 whose stack values are the segment durations in
     * list order. The data set gets one color per segment, so color and slice match by index. For
     * example, segments of 30, 10 and 20 give the stack [30, 10, 20] with three colors. Returns
     * without touching the chart when the list is null or empty or the chart is null.
     */
    public final void bindBarChart(List<SleepDataBar> barDataList, final ColorBlockBarChart barChart) {
        if (barDataList == null || barDataList.size() <= 0 || barChart == null) {
            return;
        }

        List<BarEntry> yValues = new ArrayList<>();
        float[] yValueArray = new float[barDataList.size()];
        int[] colors = new int[barDataList.size()];

        for (int index = 0; index < barDataList.size(); index++) {
            SleepDataBar bar = barDataList.get(index);
            yValueArray[index] = bar.getSleepDurationTime();
            colors[index] = context.getColor(bar.getColorResId());
        }

        BarEntry entry = new BarEntry(0F, yValueArray);
        yValues.add(entry);
        BarDataSet barDataSet = new BarDataSet(yValues, null);

        barDataSet.setColors(colors);

        // Sum of all segments, which is the full height of the stack; for 30, 10 and 20 it is 60.
        float yAxisMaximum = 0f;
        for (int i=0; i<yValueArray.length; i++) {
            yAxisMaximum += yValueArray[i];
        }

        String message = "initBarChart yAxisMaximum:" + yAxisMaximum;
        barChart.setBarDataSet(barDataSet);
    }

    @Override
    public void onBindViewHolder(NapViewHolder holder, int position) {
        // While the list is null nothing is bound, and the recycled holder keeps whatever it
        // showed before.
        if (naps != null) {
            SleepNapBean nap = naps.get(position);
            // A null entry also leaves the holder showing the previous nap's values.
            if (nap == null) {
                return;
            }
            bindBarChart(nap.getDataBarChart(), holder.barChart);

            // timeInfo is used without a null check, so every non-null nap must carry time info.
            SleepTimeInfo timeInfo = nap.getSleepTimeInfo();
            holder.startTimeText.setText(timeInfo.getBarStartTime());
            holder.endTimeText.setText(timeInfo.getBarEndTime());
            holder.totalTimeView.setTotalTimeText(timeInfo.getTotalSleepTime());
            holder.deepSleepTotalView.setTotalTimeText(timeInfo.getDeepSleepTime());
            holder.lightSleepTotalView.setTotalTimeText(timeInfo.getLightSleepTime());
            holder.remTotalView.setTotalTimeText(timeInfo.getREMTime());
            holder.awakeTotalView.setTotalTimeText(timeInfo.getWideAwakeTime());
        }

        String message = "onBindViewHolder:" + position + ",holder:" + holder;
    }

    @Override
    public NapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.fragment_sleep_day_nap_card, parent, false);
        return new NapViewHolder(root);
    }

    @Override
    public int getItemCount() {
        if (naps != null) {
            return naps.size();
        } else {
            return 0;
        }
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter. The private
     * constructor means only the adapter creates holders, and the views are looked up once here
     * and reused on every rebind.
     */
    public class NapViewHolder extends RecyclerView.ViewHolder {
        public final TextView startTimeText;
        public final TextView endTimeText;
        public TotalTimeSizeSeparatelyView totalTimeView;
        public TotalTimeSizeSeparatelyView deepSleepTotalView;
        public TotalTimeSizeSeparatelyView lightSleepTotalView;
        public TotalTimeSizeSeparatelyView remTotalView;
        public TotalTimeSizeSeparatelyView awakeTotalView;
        public final ColorBlockBarChart barChart;

        private NapViewHolder(View itemView) {
            super(itemView);

            barChart = itemView.findViewById(R.id.nap_time_bar);
            startTimeText = itemView.findViewById(R.id.nap_start_time);
            endTimeText = itemView.findViewById(R.id.nap_end_time);
            totalTimeView = itemView.findViewById(R.id.nap_total_value);
            deepSleepTotalView = itemView.findViewById(R.id.nap_deepsleep_total_value);
            lightSleepTotalView = itemView.findViewById(R.id.nap_lightsleep_total_value);
            remTotalView = itemView.findViewById(R.id.nap_rem_total_value);
            awakeTotalView = itemView.findViewById(R.id.nap_awakesleep_total_value);
        }
    }
}
