/*
 * Base for step fragments. When the view is created, it obtains the step view model and loads the
 * earliest and latest step records on the io scheduler. It then hands the pair to
 * onRecordRangeLoaded on the main thread. It also supplies typeSupport, which picks list item
 * layouts for BasicListBean rows.
 */
package com.meizu.wearable.health.ui.fragment.health.step;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.data.bean.BasicListBean;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.ui.adapter.base.MultiTypeSupport;
import com.meizu.wearable.health.ui.viewmodel.StepCountViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StepBaseFragment extends BaseFragment {
    public StepCountViewModel viewModel;
    /**
     * Returns a layout id as the item type: typeId -999 selects the text item layout, and every
     * other id selects the detail item layout.
     */
    public MultiTypeSupport<BasicListBean> typeSupport = new MultiTypeSupport<BasicListBean>() {
        @Override
        public int getItemType(BasicListBean o, int position) {
            int type;
            if (o.getTypeId() == -999) {
                type = R.layout.type_detail_text_item;
            } else {
                type = R.layout.type_detail_item;
            }
            return type;
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model must be set before loadRecordRange, which reads it.
        viewModel = new ViewModelProvider(this).get(StepCountViewModel.class);
        loadRecordRange();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void loadRecordRange() {
        // On a query error, a new record timed at the current moment is emitted instead, so the
        // pair still completes and subclasses still get a range. If both queries fail, both ends
        // are near now.
        Single<StepCountRecord> sFirstRecord = viewModel
                .getFirstRecord()
                .onErrorReturn(e -> {
                    StepCountRecord record = new StepCountRecord();
                    record.setTime(System.currentTimeMillis());
                    return record;
                });
        Single<StepCountRecord> sLastRecord = viewModel
                .getLastRecord()
                .onErrorReturn(e -> {
                    StepCountRecord record = new StepCountRecord();
                    record.setTime(System.currentTimeMillis());
                    return record;
                });
        // zip waits for both results and pairs them as (first, last).
        Single<Pair<StepCountRecord, StepCountRecord>> sRange = Single.zip(
                sFirstRecord, sLastRecord, Pair::create);
        // The queries are subscribed on the io scheduler and the result is observed on the main
        // thread. The subscription is passed to autoDispose from BaseFragment.
        autoDispose(sRange
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dispatchRange, StepBaseFragment::onLoadError));
    }

    private void dispatchRange(Pair<StepCountRecord, StepCountRecord> range) throws Exception {
        onRecordRangeLoaded(range.first, range.second);
    }

    private static void onLoadError(Throwable e) {
    }

    /**
     * Hook for subclasses, called on the main thread with the earliest and latest records; the
     * default does nothing.
     */
    public void onRecordRangeLoaded(StepCountRecord first, StepCountRecord last) {
    }
}
