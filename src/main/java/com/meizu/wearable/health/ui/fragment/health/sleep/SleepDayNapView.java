/*
 * Shows the day's naps as a vertical list that does not scroll on its own. setData sorts the given
 * list in place, newest start first, and hands it to the SleepDayNapAdapter that initView creates
 * and attaches. Both constructors run initView, so the adapter exists before setData.
 */
package com.meizu.wearable.health.ui.fragment.health.sleep;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.SleepStatWithDetail;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SleepDayNapView extends LinearLayout {

    public RecyclerView recyclerView;
    public SleepDayNapAdapter napAdapter;

    public SleepDayNapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SleepDayNapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sleep_day_item_nap, this, true);
        recyclerView = view.findViewById(R.id.sleep_day_nap_recycler_view);

        napAdapter = new SleepDayNapAdapter(context);
        // Vertical scrolling is turned off, so the RecyclerView never scrolls its rows itself.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(napAdapter);
    }

    // Sorts by start time, latest first
    public final void sortSleepStats(List<SleepStatWithDetail> sleepStatWithDetailList) {
        // Null, empty and one-element lists are returned unchanged.
        if (sleepStatWithDetailList == null || sleepStatWithDetailList.size() <= 1) return;
        Collections.sort(sleepStatWithDetailList, new Comparator<SleepStatWithDetail>() {
                @Override
                public int compare(SleepStatWithDetail stat1, SleepStatWithDetail stat2) {
                    // Only the sign of the long difference is used, so a large gap is never
                    // truncated to int; a 13:00 nap against a 12:00 one gives x > 0, returns -1
                    // and sorts first.
                    long x = stat1.mSleepStat.getStartTime() - stat2.mSleepStat.getStartTime();
                    if (x == 0) return 0;
                    return (x > 0) ? -1 : 1;
                }
            });
    }

    public void setData(List<SleepStatWithDetail> sleepStatWithDetailList) {
        // Sorting changes the caller's list, and the adapter then keeps that same list.
        sortSleepStats(sleepStatWithDetailList);
        napAdapter.setSleepStats(sleepStatWithDetailList);
        napAdapter.notifyDataSetChanged();
    }
}
