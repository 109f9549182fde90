/*
 * Draws the day-period blood oxygen line chart with filter cards for the value range and for
 * sleep. When the base class reports the earliest and latest records, the chart's visible range is
 * moved. Each display-data change then queries records and sleep stats over a window two visible
 * ranges wide on either side, plus min and max intervals for the displayed range. Fetched records
 * and sleep stats are kept in fields, and refreshChart redraws icons, colours and overlay data
 * sets from them according to the checked card.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BaseEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BloodOxygenInterval;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.data.bean.SleepStat;
import com.meizu.wearable.health.ui.activity.health.BloodOxygenAboutActivity;
import com.meizu.wearable.health.ui.utils.BloodOxygenLineChartRenderer;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;
import com.meizu.wearable.health.ui.widget.FilterCardGridLayout;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class BloodOxygenDayFragment extends BloodOxygenBaseFragment {

    public CustomPeriodCombinedChart chart;
    public TextView rangeText;
    public TextView dateText;
    public FilterCardGridLayout filterLayout;
    /**
     * Records from the last wide-window query; refreshChart reads them to pick the records inside
     * each sleep period.
     */
    public List<BloodOxygenRecord> records = new ArrayList<>();
    /**
     * Sleep periods from the last wide-window query, read by refreshChart only while the sleep
     * card is checked.
     */
    public List<SleepStat> sleepStats = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base call starts the async record load; its result is posted to the main thread, so
        // it cannot arrive before initViews below has set chart. The view returned by the base is
        // discarded in favour of this layout.
        super.onCreateView(inflater, container, savedInstanceState);

        View root = inflater.inflate(R.layout.fragment_bloodoxygen_content, container, false);

        initViews(root);
        return root;
    }

    @Override
    public void onRecordsLoaded(BloodOxygenRecord earliest, BloodOxygenRecord latest) {
        if (earliest == null || latest == null) {
            return;
        }

        // Both times use the same MzUtils.toLocalMinutes scale as the entry x values, so the
        // visible range spans from the earliest to the latest record.
        float min = MzUtils.toLocalMinutes(earliest.getBloodOxygenRecordTime());
        float max = MzUtils.toLocalMinutes(latest.getBloodOxygenRecordTime());
        chart.setVisibleRangeAndMove(min, max);
        chart.asyncGetDisplayData();
    }

    /**
     * Turns records into line data sets, one per day key, so no line joins points from different
     * days. With filter false, fresh LineData replaces the chart's line data; with filter true,
     * data sets labelled "filter" are added to the current line data as overlays. Each entry keeps
     * the record time in its data slot, which onValueSelected and refreshChart read back.
     */
    public final void renderRecords(List<BloodOxygenRecord> records, boolean filter) {
        Map<Long, List<BloodOxygenRecord>> map = new HashMap<>();
        // combine different date data
        LineData lineData = filter ? chart.getLineData() : new LineData();
        for (BloodOxygenRecord record : records) {
            // Day key: UTC millis plus the default zone's offset at the record's own instant,
            // divided by 86,400,000 ms per day. With +8h (28,800,000), 57,600,000 ms
            // gives 86,400,000 / 86,400,000 = 1.
            long day = (record.getBloodOxygenRecordTime() + TimeZone.getDefault().getOffset(record.getBloodOxygenRecordTime())) / 86400000;
            List<BloodOxygenRecord> list;
            if (map.get(day) == null) {
                list = new ArrayList<>();
            } else {
                list = map.get(day);
            }
            list.add(record);
            map.put(day, list);
        }
        // HashMap iteration order is unspecified, so the day data sets are added in no particular
        // order.
        for (List<BloodOxygenRecord> records1 : map.values()) {
            List<Entry> entries = new ArrayList<>();
            for (BloodOxygenRecord record : records1) {
                entries.add(new Entry(MzUtils.toLocalMinutes(record.getBloodOxygenRecordTime()),
                        record.getBloodOxygenRecordValue(), record.getBloodOxygenRecordTime()));

            }
            // Line data sets in this chart library look entries up by x assuming ascending order,
            // so entries are sorted first.
            Collections.sort(entries, new EntryXComparator());
            LineDataSet lineDataSet = new DayBloodOxygenLineDataSet(entries, filter ? "filter" : null);
            // Icons are set after sorting because updateEntryIcons compares the first and last x
            // values.
            updateEntryIcons(lineDataSet.getEntries(), filter);
            lineData.addDataSet(lineDataSet);
        }
        // Renderer needs to renew when set new data
        if (chart.getData() != null) {
            // The line data is swapped into the existing CombinedData; after the sub-renderers are
            // rebuilt, the one at index 2 is replaced with BloodOxygenLineChartRenderer.
            chart.getData().setData(lineData);
            ((CombinedChartRenderer) chart.getRenderer()).createRenderers();
            ((CombinedChartRenderer) chart.getRenderer()).getSubRenderers()
                    .set(2, new BloodOxygenLineChartRenderer(chart, chart.getAnimator(),
                            chart.getViewPortHandler()));
        } else {
            CombinedData data = new CombinedData();
            data.setData(lineData);
            chart.setData(data);
        }
    }

    /**
     * A single entry gets a gray dot when some card is checked and this is not an overlay,
     * otherwise orange below 90 and green at 90 or above, the same cutoff as the limit line.
     * Several entries get icons only when their x span is under 10 and all int-truncated values
     * are equal: x 100 and 105 both at 95 each get green, while x 100 and 112 get none.
     */
    public final void updateEntryIcons(List<Entry> entries, boolean filter) {
        if (entries.size() == 1) {
            if (entries.get(0).getY() < 90) {
                if (!filterLayout.isNoneChecked() && !filter) {
                    entries.get(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.gray_point));
                } else {
                    entries.get(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.blood_oxygen_chart_extremum_orange_point));
                }
            } else {
                if (!filterLayout.isNoneChecked() && !filter) {
                    entries.get(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.gray_point));
                } else {
                    entries.get(0).setIcon(ContextCompat.getDrawable(getContext(), R.drawable.blood_oxygen_chart_extremum_green_point));
                }
            }
        } else if (entries.size() > 1) {
            if (entries.get(entries.size() - 1).getX() - entries.get(0).getX() < 10) {
                int max = Integer.MIN_VALUE;
                int min = Integer.MAX_VALUE;
                for (Entry entry1 : entries) {
                    max = Math.max((int) entry1.getY(), max);
                    min = Math.min((int) entry1.getY(), min);
                }
                // Gray whenever any card is checked; otherwise one colour chosen from the first
                // entry, whose value equals every other here.
                if (max - min == 0) {
                    for (Entry entry1 : entries) {
                        if (!filterLayout.isNoneChecked()) {
                            entry1.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.gray_point));
                        } else {
                            entry1.setIcon(ContextCompat.getDrawable(getContext(), entries.get(0).getY() < 90 ? R.drawable.blood_oxygen_chart_extremum_orange_point : R.drawable.blood_oxygen_chart_extremum_green_point));
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs two independent queries. Records cover the wide window from getPreviousTwoVisibleRangeX
     * to getNextTwoVisibleRangeX, are stored in records, rendered as the base line data, and
     * refreshChart then reapplies icons and any checked card. The interval covers only the
     * displayed x range and fills the range card's text.
     */
    public final void loadRecordsForVisibleRange() {
        viewModel.getRecordListSingle(MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<BloodOxygenRecord>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<BloodOxygenRecord> bloodOxygenRecords) {
                        // Results can arrive after the fragment has left its activity, when
                        // getContext and getString no longer work, so they are dropped.
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        records = bloodOxygenRecords;
                        renderRecords(bloodOxygenRecords, false);
                        refreshChart();
                    }

                    // A failure leaves the previous records and chart as they were.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
        viewModel.getIntervalSingle(MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BloodOxygenInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BloodOxygenInterval intervals) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        filterLayout.setRangeText(R.id.blood_oxygen_content_range_card,
                                intervals.getMinBloodOxygen(), intervals.getMaxBloodOxygen(),
                                getString(R.string.percent_unit), false);
                        // Range text is refreshed only when it shows this card; with no card
                        // checked, updateRangeText also reads the range card.
                        if (filterLayout.isNoneChecked() || filterLayout.isCardChecked(R.id.blood_oxygen_content_range_card)) {
                            updateRangeText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Same pattern for sleep: stats for the wide window are stored and redraw the chart only while
     * the sleep card is checked, and the sleep interval for the displayed range fills the sleep
     * card's text.
     */
    public final void loadSleepForVisibleRange() {
        viewModel.getSleepStatsSingle(MzUtils.minutesToMillis(chart.getPreviousTwoVisibleRangeX()), MzUtils.minutesToMillis(chart.getNextTwoVisibleRangeX()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<SleepStat>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SleepStat> sleepStats) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        BloodOxygenDayFragment.this.sleepStats = sleepStats;
                        if (filterLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                            refreshChart();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        viewModel.getSleepIntervalSingle(MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay()),
                MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BloodOxygenInterval>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(BloodOxygenInterval sleepBloodOxygenInterval) {
                        if (isDetached() || !isAdded()) {
                            return;
                        }
                        filterLayout.setRangeText(R.id.blood_oxygen_content_sleep_card,
                                sleepBloodOxygenInterval.getMinBloodOxygen(), sleepBloodOxygenInterval.getMaxBloodOxygen(),
                                getString(R.string.percent_unit), false);
                        // rangeText shows this card's text only while the sleep card is checked.
                        if (filterLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                            updateRangeText();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }


    /**
     * Binds views and wires listeners; every load callback uses chart, filterLayout and the text
     * views set here. Card changes redraw the chart and range text, and each display-data change
     * reloads records and sleep for the new range.
     */
    public final void initViews(final View root) {
        rangeText = root.findViewById(R.id.blood_oxygen_range);
        dateText = root.findViewById(R.id.blood_oxygen_date);
        filterLayout = root.findViewById(R.id.blood_oxygen_content_card_layout);
        filterLayout.setOnCardCheckedListener(new FilterCardGridLayout.OnCardCheckedListener() {
            @Override
            public void onNoneChecked() {
                refreshChart();
                updateRangeText();
            }

            @Override
            public void onCardChecked(int viewId) {
                refreshChart();
                updateRangeText();
            }
        });

        chart = root.findViewById(R.id.blood_oxygen_chart);
        chart.setupChart(1);

        // Forcing four evenly spaced labels from 70 to 100 puts them at 70, 80, 90 and 100; the
        // dashed limit line marks 90.
        chart.getAxisRight().setLabelCount(4, true);
        chart.getAxisRight().setAxisMinimum(70);
        chart.getAxisRight().setAxisMaximum(100);
        LimitLine limitLine = new LimitLine(90);
        limitLine.enableDashedLine(5.0F, 5.0F, 0.0F);
        limitLine.setLineColor(getResources().getColor(R.color.blood_oxygen_main_color));
        chart.getAxisRight().addLimitLine(limitLine);
        chart.setNoDataText(getString(R.string.spo2_no_data_text));
        chart.getAxisRight().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Labels drop the fraction, so 95.0 shows as 95 followed by the percent unit.
                return (int) value + getString(R.string.percent_unit);
            }
        });
        chart.setOnDisplayDataChangeListener(new OnDisplayDataChangeListener() {
            @Override
            public void onChanged(BarLineScatterCandleBubbleData data) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                loadRecordsForVisibleRange();
                loadSleepForVisibleRange();
            }
        });
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's data slot holds the record time in millis, set in renderRecords; the
                // value is truncated to an int for display.
                dateText.setText(MzUtils.formatDateByType(getContext(), ((Long) e.getData()), 5));
                rangeText.setText((int) e.getY() + getString(R.string.percent_unit));
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection restores the range text for the displayed period.
                updateRangeText();
            }
        });
        root.findViewById(R.id.blood_oxygen_about_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BloodOxygenAboutActivity.class);
                intent.putExtra(":health:chart_fragment_status_bar_style", true);
                startActivity(intent);
            }
        });

    }

    /**
     * Rebuilds the chart's look from the current data, which must already exist since getData is
     * dereferenced. Highlight, filter overlays and icons are cleared, then base icons are
     * reapplied. With no card checked the data sets regain their colours and selection is on;
     * otherwise all turns gray, selection is off, and the checked card's records are redrawn as
     * filter overlays.
     */
    public final void refreshChart() {
        // hide entry icon
        chart.highlightValue(null);
        chart.clearAllFilterDataSet();
        chart.clearAllLineEntryIcon();
        for (ILineDataSet dataSet : chart.getData().getLineData().getDataSets()) {
            updateEntryIcons(dataSet.getAllEntries(), false);
        }
        if (filterLayout.isNoneChecked()) {
            chart.restoreAllDataSetColor();
            chart.getData().setHighlightEnabled(true);
        } else {
            chart.setAllDataSetGray();
            chart.getData().setHighlightEnabled(false);
            if (filterLayout.isCardChecked(R.id.blood_oxygen_content_range_card)) {
                // Extremes come from the currently displayed data, not the whole fetched window.
                BaseEntry entryMax = ((CombinedData) chart.getCurrentDisplayData()).getLineData().getYMaxEntry();
                BaseEntry entryMin = ((CombinedData) chart.getCurrentDisplayData()).getLineData().getYMinEntry();

                if (entryMax != null) {
                    List<BloodOxygenRecord> maxList = new ArrayList<>();
                    // Each extreme becomes a one-record list: its value is cast to byte, which
                    // holds values up to 127, so 97 stays 97, and its time comes back from the
                    // entry's data slot. As a single overlay entry it gets an orange or green
                    // icon.
                    maxList.add(new BloodOxygenRecord(0, (byte) entryMax.getY(), (long) entryMax.getData(), ""));
                    renderRecords(maxList, true);
                }
                if (entryMin != null) {
                    List<BloodOxygenRecord> minList = new ArrayList<>();
                    minList.add(new BloodOxygenRecord(0, (byte) entryMin.getY(), (long) entryMin.getData(), ""));
                    renderRecords(minList, true);
                }
            } else if (filterLayout.isCardChecked(R.id.blood_oxygen_content_sleep_card)) {
                // Records whose time lies in each sleep period, both ends included, form one
                // overlay; a period with no records adds no data set.
                for (SleepStat sleepStat : sleepStats) {
                    List<BloodOxygenRecord> sleepRecordList = new ArrayList<>();
                    for (BloodOxygenRecord record : records) {
                        if (record.getBloodOxygenRecordTime() >= sleepStat.getStartTime()
                                && record.getBloodOxygenRecordTime() <= sleepStat.getEndTime()) {
                            sleepRecordList.add(record);
                        }
                    }
                    renderRecords(sleepRecordList, true);
                }
            }
        }
        chart.invalidate();
    }

    /**
     * The date line always shows the displayed x range; the value line shows the range card's text
     * when no card is checked, else the checked card's text.
     */
    public final void updateRangeText() {
        long startMillis = MzUtils.minutesToMillis(chart.getLowestVisibleXForDisplay());
        long endMillis = MzUtils.minutesToMillis(chart.getHighestVisibleXForDisplay());
        dateText.setText(MzUtils.formatDateRange(getContext(), startMillis, endMillis, 5));
        if (filterLayout.isNoneChecked()) {
            rangeText.setText(filterLayout.getContentTextById(R.id.blood_oxygen_content_range_card));
        } else {
            rangeText.setText(filterLayout.getContentTextById(filterLayout.getCheckedCardId()));
        }
    }

    /**
     * Style for every day data set: a 2-width line with no circles, value labels or horizontal
     * highlight line; points are marked by updateEntryIcons.
     */
    public class DayBloodOxygenLineDataSet extends LineDataSet {

        public DayBloodOxygenLineDataSet(List<Entry> yVals, String label) {
            super(yVals, label);
            setLineWidth(2f);
            setDrawHorizontalHighlightIndicator(false);
            setDrawCircles(false);
            setDrawValues(false);
        }
    }

}
