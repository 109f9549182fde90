/*
 * A base fragment that creates the standing-activity view model when its view is created, then
 * fetches the first and last stored records in parallel. Both queries run on the IO scheduler, are
 * zipped into a pair and are delivered on the main thread to onRecordsLoaded, which subclasses
 * override. A failure in either query is replaced by a record stamped with the current time, so
 * the zip still emits.
 */
package com.meizu.wearable.health.ui.fragment.health.standingacitivty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.wear.base.BaseFragment;
import com.meizu.wearable.health.data.bean.StandingActivity;
import com.meizu.wearable.health.ui.viewmodel.StandingActivityViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class StandingActivityBaseFragment extends BaseFragment {

    public StandingActivityViewModel viewModel;

    /**
     * Only the time is set on the fallback, so subclasses reading other fields of a recovered
     * record see the bean's defaults.
     */
    public static StandingActivity createFallbackRecord(Throwable t) throws Exception {
        StandingActivity fallback = new StandingActivity();
        fallback.setTime(System.currentTimeMillis());
        return fallback;
    }

    /**
     * Needs viewModel to be assigned first, because it is dereferenced immediately.
     */
    public final void loadRecords() {
        // 容错处理：出错时使用当前时间
        Function<Throwable, StandingActivity> recover = StandingActivityBaseFragment::createFallbackRecord;

        Single<StandingActivity> first = viewModel.getFirstRecord().onErrorReturn(recover);
        Single<StandingActivity> last = viewModel.getLastRecord().onErrorReturn(recover);
        // zip waits until both singles succeed and then pairs first with last. The subscription is
        // handed to autoDispose.
        autoDispose(Single.zip(first, last, Pair::create).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRecordPairLoaded,
                StandingActivityBaseFragment::onLoadError));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before loadRecords.
        viewModel = new ViewModelProvider(this).get(StandingActivityViewModel.class);
        loadRecords();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Errors that still reach the subscriber after recovery are ignored.
     */
    public static void onLoadError(Throwable t) throws Exception {

    }

    private void onRecordPairLoaded(Pair<StandingActivity, StandingActivity> pair) throws Exception {
        onRecordsLoaded(pair.first, pair.second);
    }

    public void onRecordsLoaded(StandingActivity start, StandingActivity end) {
        // 默认空实现，子类可 override
    }

}
