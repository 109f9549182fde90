/*
 * Inflates the sleep rhythm card and keeps its quality and summary texts in fields. It also looks
 * up two parallel rows, one for last week and one for two weeks ago, each with a total duration, a
 * line view, start and end time labels and a sleep date. The row views are held only in locals
 * inside onCreateView. onCreate fetches the window manager service before any view exists.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.widget.TotalTimeSizeSeparatelyView;

public class SleepRhythmFragment extends BaseFragment {
    public TextView qualityText;
    public TextView summaryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is non-null here because onCreate runs while the fragment is attached; the
        // manager is kept only in this local.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sleep_data_rhythm_card, container, false);
        // Only these two views are stored in fields, so they are the only ones other methods of
        // this class can update.
        qualityText = view.findViewById(R.id.sleep_rhythm_quality);
        summaryText = view.findViewById(R.id.sleep_rhythm_summary);

        // Last-week row; the two-weeks-ago row below has the same five views under twoweeksago_
        // ids.
        TotalTimeSizeSeparatelyView lastweekTotalView = view.findViewById(R.id.lastweek_total_value);
        View lastweekLine = view.findViewById(R.id.lastweek_line);
        TextView lastweekStartTimeText = view.findViewById(R.id.lastweek_start_time);
        TextView lastweekEndTimeText = view.findViewById(R.id.lastweek_end_time);
        TextView lastweekSleepDateText = view.findViewById(R.id.lastweek_sleep_date);

        TotalTimeSizeSeparatelyView twoweeksagoTotalView = view.findViewById(R.id.twoweeksago_total_value);
        View twoweeksagoLine = view.findViewById(R.id.twoweeksago_line);
        TextView twoweeksagoStartTimeText = view.findViewById(R.id.twoweeksago_start_time);
        TextView twoweeksagoEndTimeText = view.findViewById(R.id.twoweeksago_end_time);
        TextView twoweeksagoSleepDateText = view.findViewById(R.id.twoweeksago_sleep_date);

        return view;
    }
}
