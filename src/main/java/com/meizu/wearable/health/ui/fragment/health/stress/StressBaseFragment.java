/*
 * Base fragment for stress screens that, when its view is created, loads the first and last stress
 * records together and hands them to an overridable hook. The two view-model queries are zipped
 * into one pair. If either query fails, it is replaced by a record stamped with the current time.
 * The pair is delivered on the main thread to showRecords, which does nothing here.
 */
package com.meizu.wearable.health.ui.fragment.health.stress;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.StressRecord;
import com.meizu.wearable.health.ui.viewmodel.StressViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StressBaseFragment extends BaseFragment {
    public StressViewModel viewModel;

    /**
     * The throwable is ignored; only the new record's time is set, to now.
     */
    public static StressRecord createFallbackRecord(Throwable e) throws Exception {
        StressRecord fallBackRecord = new StressRecord();
        fallBackRecord.setTime(System.currentTimeMillis());
        return fallBackRecord;
    }

    public final void loadRecords() {
        autoDispose(Single.zip(viewModel.getFirstRecord().onErrorReturn(StressBaseFragment::createFallbackRecord),
                        viewModel.getLastRecord().onErrorReturn(StressBaseFragment::createFallbackRecord), Pair::create)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleRecords, StressBaseFragment::handleError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model must be assigned before loadRecords, which reads it.
        viewModel = new ViewModelProvider(this).get(StressViewModel.class);
        loadRecords();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Subclass hook; either argument may be a fallback record rather than a stored one.
     */
    public void showRecords(StressRecord firstRecord, StressRecord lastRecord) {

    }

    private void handleRecords(Pair<StressRecord, StressRecord> result) throws Exception {
        showRecords(result.first, result.second);
    }

    /**
     * Any error that reaches this handler is ignored.
     */
    public static void handleError(Throwable e) throws Exception {
    }
}
