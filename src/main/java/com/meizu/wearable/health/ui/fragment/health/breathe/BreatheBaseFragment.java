/*
 * Loads the earliest and latest breathe records once the view is created and hands them to
 * subclasses through onRecordsReady. Both view-model queries are zipped into a Pair on an IO
 * thread, and the Pair is delivered on the main thread. A failing query is replaced by a fallback
 * record so the pair still arrives, while an error from the zip itself goes to onLoadError, which
 * ignores it. viewModel is assigned in onCreateView, so subclasses must call super.onCreateView
 * before using it.
 */
package com.meizu.wearable.health.ui.fragment.health.breathe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.BreatheRecord;
import com.meizu.wearable.health.ui.viewmodel.BreatheBeanViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BreatheBaseFragment extends BaseFragment {

    /**
     * Null until onCreateView runs; subclasses use it to request the records for their period.
     */
    public BreatheBeanViewModel viewModel;

    /**
     * Fallback for either query, so a failure still yields a record with a current start and end
     * time and the zip below emits instead of erroring out.
     */
    public static BreatheRecord fallbackBreatheRecord(Throwable t) throws Exception {
        // 查询失败时，返回结束时间为当前时间的记录
        BreatheRecord todayQuantity = new BreatheRecord();
        todayQuantity.setEndTime(System.currentTimeMillis());
        // The start time is copied from the end time, so the record spans zero time at the moment
        // of failure.
        todayQuantity.setStartTime(todayQuantity.getEndTime());
        return todayQuantity;
    }

    /**
     * Results are posted to the main thread, so onRecordsReady runs after the subclass's
     * onCreateView has returned and its views are bound.
     */
    public final void loadRecords() {
        autoDispose(Single.zip(
                viewModel.getFirstRecord().onErrorReturn(BreatheBaseFragment::fallbackBreatheRecord),
                viewModel.getLastRecord().onErrorReturn(BreatheBaseFragment::fallbackBreatheRecord),
                Pair::create)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onRecordPairLoaded, BreatheBaseFragment::onLoadError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must come before loadRecords, which reads viewModel straight away.
        viewModel = new ViewModelProvider(this).get(BreatheBeanViewModel.class);

        loadRecords();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void onRecordPairLoaded(Pair<BreatheRecord, BreatheRecord> recordPair) throws Exception {
        BreatheRecord firstRecord = recordPair.first;
        BreatheRecord lastRecord = recordPair.second;
        onRecordsReady(firstRecord, lastRecord);
    }

    public static void onLoadError(Throwable t) throws Exception {
    }

    /**
     * No-op hook; either argument may be a fallback record from a failed query.
     */
    public void onRecordsReady(BreatheRecord firstRecord, BreatheRecord lastRecord) {
    }
}
