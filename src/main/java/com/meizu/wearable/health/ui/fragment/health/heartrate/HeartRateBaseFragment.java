/*
 * Base for heart-rate fragments that need the oldest and newest stored records. On view creation
 * it gets the view model, loads both records on the io scheduler, and passes the pair to
 * onRecordsReady on the main thread. If either lookup fails, a blank record stamped with the
 * current time takes its place, so one failure does not drop the other result.
 */
package com.meizu.wearable.health.ui.fragment.health.heartrate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.ui.viewmodel.HeartRateRecordViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class HeartRateBaseFragment extends BaseFragment {

    public HeartRateRecordViewModel heartRateViewModel;

    /**
     * Hook for subclasses and empty here; it receives the first and last record on the main
     * thread.
     */
    public void onRecordsReady(HeartRateRecord firstRecord, HeartRateRecord lastRecord) {
    }

    public final void loadRecords() {
        Function<Throwable, HeartRateRecord> fixNullRecord = e -> createDefaultRecord(e);
        // Zip waits until both sources have emitted and then pairs them as (first, last). The
        // error mapping on each source keeps a single failed lookup from failing the whole zip.
        Single<Pair<HeartRateRecord, HeartRateRecord>> single = Single.zip(heartRateViewModel.getFirstHeartRateRecord().onErrorReturn(fixNullRecord), heartRateViewModel.getLastHeartRateRecord().onErrorReturn(fixNullRecord), Pair::create);
        autoDispose(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRecordsLoaded, HeartRateBaseFragment::handleLoadError));
    }

    public static HeartRateRecord createDefaultRecord(Throwable throwable) throws Exception {
        HeartRateRecord record = new HeartRateRecord();
        record.setHeartRateRecordTime(System.currentTimeMillis());
        return record;
    }

    private void onRecordsLoaded(Pair<HeartRateRecord, HeartRateRecord> v) throws Exception {
        onRecordsReady(v.first, v.second);
    }

    public static void handleLoadError(Throwable e) throws Exception {
        // Ignore
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is assigned before loadRecords, which reads it.
        heartRateViewModel = new ViewModelProvider(this).get(HeartRateRecordViewModel.class);
        loadRecords();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
