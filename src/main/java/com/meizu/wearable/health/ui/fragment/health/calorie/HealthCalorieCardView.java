/*
 * Provides a card that shows the latest calorie records as a small bar chart, with their summed
 * total and the time of the last record. Tapping the card opens CalorieConsumptionDetailFragment.
 * Construction inflates the layout into the card and immediately starts observing the view model's
 * latest records, with the given fragment as lifecycle owner. Each update either shows the chart,
 * total and unit and hides the placeholder, or switches to the placeholder through showEmptyState.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.CalorieConsumptionViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class HealthCalorieCardView extends FrameLayout {

    public CustomPeriodCombinedChart chart;
    public TextView totalValueView;
    public TextView titleView;
    public TextView unitView;
    public BarChartUtils barChartUtils;
    public TextView timeView;
    public ImageView emptyImage;

    public TextView emptyView;

    public CalorieConsumptionViewModel viewModel;


    /**
     * The fragment supplies the context, the view model scope and the lifecycle owner for the
     * observation, so it needs an attached context at this point.
     */
    public HealthCalorieCardView(Fragment fragment) {
        super(fragment.getContext());
        initView(fragment);
    }

    public final void initView(Fragment fragment) {
        // Inflating with this card as root makes the click listener cover the whole card.
        View view = View.inflate(fragment.getContext(), R.layout.fragment_common_barchart, this);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils healthLaunchUtils = new HealthLaunchUtils(HealthCalorieCardView.this.getContext());
                healthLaunchUtils
                        .setFragment(CalorieConsumptionDetailFragment.class.getName())
                        .setTitleResId(R.string.calorie_module_title)
                        .setWhiteStatusBar(true)
                        .launch();
            }
        });

        chart = view.findViewById(R.id.barChart);
        totalValueView = view.findViewById(R.id.total_value);
        titleView = view.findViewById(R.id.title);
        unitView = view.findViewById(R.id.value_unit);
        timeView = view.findViewById(R.id.time);
        emptyImage = view.findViewById(R.id.empty_img);
        emptyView = view.findViewById(R.id.empty);
        barChartUtils = new BarChartUtils(chart);
        titleView.setText(R.string.calorie_module_title);
        titleView.setTextColor(getResources().getColor(R.color.calorie_main_color, null));
        unitView.setText(R.string.calorie_unit);

        // Scoped to the fragment, so any other ViewModelProvider lookup on that fragment receives
        // this same instance.
        viewModel = new ViewModelProvider(fragment).get(CalorieConsumptionViewModel.class);

        // With the fragment as owner, updates stop once the fragment's lifecycle is destroyed.
        viewModel.getLatestRecords(-1, System.currentTimeMillis()).observe(fragment, new Observer<List<CalorieConsumption>>() {

            @Override
            public void onChanged(List<CalorieConsumption> calorieConsumptionList) {

                // Returns before any view is touched when the fragment is no longer attached.
                if (fragment.isDetached() || !fragment.isAdded()) {
                    return;
                }

                if (calorieConsumptionList == null || calorieConsumptionList.size() <= 0) {
                    showEmptyState();
                    return;
                }

                if (HealthCalorieCardView.this.getContext() == null) {
                    return;
                }

                final ArrayList<BarEntry> entries = MzUtils.convertCalorieToEntries(calorieConsumptionList);
                if (entries.size() > 0) {
                    chart.setVisibility(View.VISIBLE);
                    unitView.setVisibility(View.VISIBLE);
                    totalValueView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                    emptyImage.setVisibility(View.GONE);

                    // The time shown comes from the last element of the list.
                    long time = calorieConsumptionList.get(calorieConsumptionList.size() - 1).getTime();
                    timeView.setText(MzUtils.formatRecordTime(time, HealthCalorieCardView.this.getContext()));
                    barChartUtils.setData(entries, getResources().getColor(R.color.calorie_main_color, null), false);

                    // Only positive values are counted. For example, 12.5, 0 and 30.25 give 42.75,
                    // which is then formatted through MzUtils.formatNumber with 1 as its second
                    // argument.
                    float totalCalorie = 0;
                    for (BarEntry entry : entries) {
                        if (entry.getY() > 0) {
                            totalCalorie += entry.getY();
                        }
                    }

                    totalValueView.setText(MzUtils.formatNumber(totalCalorie, 1));

                } else {
                    // Records can exist and still convert to no bar entries; that case also shows
                    // the placeholder.
                    showEmptyState();
                }
            }
        });
    }

    /**
     * Every path with nothing to draw ends here. It hides the chart, unit and total, and shows the
     * placeholder image and text.
     */
    public final void showEmptyState() {
        chart.setVisibility(View.GONE);
        unitView.setVisibility(View.GONE);
        totalValueView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.VISIBLE);
        emptyImage.setBackgroundResource(R.mipmap.calorie_empty);
        emptyView.setText(R.string.calorie_empty_string);
    }
}
