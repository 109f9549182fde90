/*
 * Shows a calorie summary card for as long as its view exists. Records from the view model are
 * converted to bar entries by MzUtils, drawn through BarChartUtils, and added up into a total, and
 * a tap anywhere on the card opens the calorie detail screen. initView must fill the view fields
 * before the observer is registered, because every callback reads them. Each callback puts the
 * card either into its chart state or into the placeholder state built by showEmptyView.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.data.BarEntry;
import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.ui.utils.BarChartUtils;
import com.meizu.wearable.health.ui.utils.HealthLaunchUtils;
import com.meizu.wearable.health.ui.utils.MzUtils;
import com.meizu.wearable.health.ui.viewmodel.CalorieConsumptionViewModel;
import com.meizu.wearable.health.ui.widget.CustomPeriodCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class HealthCalorieFragment extends BaseFragment {
    private CustomPeriodCombinedChart mBarChart;
    private TextView mTotalValue, mTitle, mValueUnit, mTime;
    private ImageView mEmptyImage;
    private TextView mEmptyText;
    /**
     * Wraps mBarChart; it is created once in initView and reused to load every new set of entries.
     */
    private BarChartUtils mChartUtils;
    private CalorieConsumptionViewModel mViewModel;

    public HealthCalorieFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root =  inflater.inflate(R.layout.fragment_common_barchart, container, false);
        // The listener sits on the inflated root, so the whole card is the tap target; each tap
        // builds a fresh HealthLaunchUtils with the detail fragment's class name, the module title
        // and a white status bar before launching.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HealthLaunchUtils utils = new HealthLaunchUtils(getContext());
                utils.setFragment(CalorieConsumptionDetailFragment.class.getName());
                utils.setTitleResId(R.string.calorie_module_title);
                utils.setWhiteStatusBar(true);
                utils.launch();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);

        // ViewModelProvider(this) scopes the view model to this fragment rather than to its view,
        // so the same instance is returned when the view is recreated.
        mViewModel = new ViewModelProvider(this).get(CalorieConsumptionViewModel.class);
        // The current time is read once here, so the argument passed in stays fixed for as long as
        // this LiveData is observed.
        LiveData<List<CalorieConsumption>> liveData = mViewModel.getLatestRecords(-1, System.currentTimeMillis());
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a recreated view does not gain a second observer writing into stale fields.
        liveData.observe(getViewLifecycleOwner(), new Observer<List<CalorieConsumption>>() {
            @Override
            public void onChanged(List<CalorieConsumption> calorieConsumptions) {
                // Drops callbacks that arrive while the fragment is not attached, because
                // getResources further down would throw without a host.
                if (isDetached() || !isAdded()) {
                    return;
                }
                if (calorieConsumptions == null || calorieConsumptions.size() <= 0) {
                    showEmptyView();
                    return;
                }
                Context context = getContext();
                if (context == null) {
                    return;
                }
                // A non-empty record list can still convert to zero entries; the else branch below
                // turns that case into the placeholder as well.
                ArrayList<BarEntry> yVals = MzUtils.convertCalorieToEntries(calorieConsumptions);
                if (yVals.size() > 0) {
                    mBarChart.setVisibility(View.VISIBLE);
                    mValueUnit.setVisibility(View.VISIBLE);
                    mTotalValue.setVisibility(View.VISIBLE);
                    mEmptyText.setVisibility(View.GONE);
                    mEmptyImage.setVisibility(View.GONE);
                    // The time label uses the last element of the list, so what it shows depends
                    // on the order in which the view model returns records.
                    mTime.setText(MzUtils.formatRecordTime(calorieConsumptions.get(calorieConsumptions.size() - 1)
                            .getTime(), context));
                    mChartUtils.setData(yVals, getResources().getColor(R.color.calorie_main_color,
                                    null), false);
                    // Only positive values count toward the total
                    float totalValue = 0;
                    // For entries 120.5, -3 and 80, the total is 200.5 before it is formatted.
                    for (BarEntry y : yVals) {
                        if (y.getY() > 0) {
                            totalValue += y.getY();
                        }
                    }
                    mTotalValue.setText(MzUtils.formatNumber(totalValue, 1));
                } else {
                    showEmptyView();
                }
            }
        });
    }

    private void initView(View view) {
        mBarChart = view.findViewById(R.id.barChart);
        mTotalValue = view.findViewById(R.id.total_value);
        mTitle = view.findViewById(R.id.title);
        mValueUnit = view.findViewById(R.id.value_unit);
        mTime = view.findViewById(R.id.time);
        mEmptyImage = view.findViewById(R.id.empty_img);
        mEmptyText = view.findViewById(R.id.empty);
        mChartUtils = new BarChartUtils(mBarChart);
        mTitle.setText(R.string.calorie_module_title);
        mTitle.setTextColor(getResources().getColor(R.color.calorie_main_color, null));
        mValueUnit.setText(R.string.calorie_unit);
    }

    /**
     * Hides the chart, unit and total and shows the placeholder image and text; the title and time
     * labels are not touched, so a time set by an earlier non-empty result stays visible.
     */
    private void showEmptyView() {
        mBarChart.setVisibility(View.GONE);
        mValueUnit.setVisibility(View.GONE);
        mTotalValue.setVisibility(View.GONE);
        mEmptyText.setVisibility(View.VISIBLE);
        mEmptyImage.setVisibility(View.VISIBLE);
        mEmptyImage.setBackgroundResource(R.mipmap.calorie_empty);
        mEmptyText.setText(R.string.calorie_empty_string);
    }
}
