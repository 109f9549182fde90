/*
 * Runs the app-list job through the shared job manager and exposes the Result it reports as
 * LiveData.
 */
package com.meizu.wear.meizupay.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.se.GetAppListJob;

public class GetBusListViewModel extends ViewModel {
    public final MutableLiveData<Result> result = new MutableLiveData<>();

    private void postResult(Result result) {
        this.result.postValue(result);
    }

    public void loadBusList(boolean addPublic) {
        // postValue lets the callback deliver from any thread; each call queues a new job, and the
        // last posted Result is what observers keep.
        GetAppListJob job = new GetAppListJob((busResult) -> {
            postResult(busResult);
        }, addPublic);
        // The job is queued in the form returned by setRecommend(), and addPublic is passed
        // through to it unchanged.
        MeizuPayJobManager.getInstance().addJob(job.setRecommend());
    }

    public LiveData<Result> getResult() {
        return result;
    }
}
