/*
 * Base for calorie screens that loads the earliest and latest consumption records together when
 * the view is created and passes them to onRecordsLoaded. Both queries run on the io scheduler and
 * are zipped into one pair, which is delivered on the main thread. A failing query is replaced by
 * a new record stamped with the current time, so the pair is still delivered. Subclasses override
 * onRecordsLoaded, which does nothing here.
 */
package com.meizu.wearable.health.ui.fragment.health.calorie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.CalorieConsumption;
import com.meizu.wearable.health.ui.viewmodel.CalorieConsumptionViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CalorieConsumptionBaseFragment extends BaseFragment {

    public CalorieConsumptionViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model must be obtained before loadData runs, because loadData reads from it.
        viewModel = new ViewModelProvider(this).get(
                CalorieConsumptionViewModel.class);
        loadData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void loadData() {
        // Each query has its own error fallback, so one failure does not stop the zip from
        // producing a pair.
        autoDispose(Single.zip(viewModel.getFirstRecord()
                        .onErrorReturn(CalorieConsumptionBaseFragment::createDefaultConsumption),
                viewModel.getLastRecord()
                        .onErrorReturn(CalorieConsumptionBaseFragment::createDefaultConsumption),
                Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPairLoaded, CalorieConsumptionBaseFragment::onLoadError)
        );
    }

    /**
     * Any error that still reaches the subscriber is dropped, and the screen stays as it was.
     */
    public static void onLoadError(Throwable throwable) throws Exception {
        // Errors are ignored.
    }

    private void onPairLoaded(Pair< CalorieConsumption, CalorieConsumption > rangePair) throws
            Exception {
        onRecordsLoaded(rangePair.first, rangePair.second);
    }

    public void onRecordsLoaded(CalorieConsumption firstRecord, CalorieConsumption lastRecord) {
    }

    /**
     * Stands in for a failed query with a new record whose time is set to now, so a range built
     * from it ends at the current moment.
     */
    public static CalorieConsumption createDefaultConsumption(Throwable throwable)
            throws Exception {
        CalorieConsumption consumption = new CalorieConsumption();
        consumption.setTime(System.currentTimeMillis());
        return consumption;
    }
}
