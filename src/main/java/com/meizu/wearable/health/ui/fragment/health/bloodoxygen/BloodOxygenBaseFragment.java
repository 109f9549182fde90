/*
 * Base for the blood oxygen period screens: it creates a view model scoped to this fragment, loads
 * the earliest and latest records in the background, and hands both to the onRecordsLoaded hook on
 * the main thread. Subclasses override onRecordsLoaded. Loading starts from onCreateView, so
 * viewModel is set there before loadRecords runs.
 */
package com.meizu.wearable.health.ui.fragment.health.bloodoxygen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.BloodOxygenRecord;
import com.meizu.wearable.health.ui.viewmodel.BloodOxygenViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BloodOxygenBaseFragment extends BaseFragment {

    public BloodOxygenViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(BloodOxygenViewModel.class);
        loadRecords();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * A failing query is replaced by an empty record, so zip still emits a pair; anything else
     * that fails reaches onLoadError, which drops it. The subscription is handed to autoDispose.
     */
    public final void loadRecords() {
        autoDispose(
                Single.zip(
                        viewModel.getFirstRecordSingle().onErrorReturn(BloodOxygenBaseFragment::createEmptyRecord),
                        viewModel.getLastRecordSingle().onErrorReturn(BloodOxygenBaseFragment::createEmptyRecord),
                        Pair::create
                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                BloodOxygenBaseFragment.this::handleRecordPair,
                                BloodOxygenBaseFragment::onLoadError
                        )
        );
    }

    /**
     * Fallback record with only its time set to now; if the first-record query fails, earliest
     * then reads as the current moment.
     */
    public static BloodOxygenRecord createEmptyRecord(Throwable t) throws Exception {
        BloodOxygenRecord record = new BloodOxygenRecord();
        record.setBloodOxygenRecordTime(System.currentTimeMillis());
        return record;
    }

    private void handleRecordPair(Pair<BloodOxygenRecord, BloodOxygenRecord> pair)
            throws Exception {
        BloodOxygenRecord earliest = pair.first;
        BloodOxygenRecord latest = pair.second;
        onRecordsLoaded(earliest, latest);
    }

    public static void onLoadError(Throwable t) throws Exception {
    }

    /**
     * Called after the earliest and latest blood oxygen records are loaded.
     */
    public void onRecordsLoaded(BloodOxygenRecord earliest, BloodOxygenRecord latest) {

    }
}
