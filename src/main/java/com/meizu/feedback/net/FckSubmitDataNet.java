package com.meizu.feedback.net;

import com.meizu.feedback.entity.BaseEntity;
import com.meizu.feedback.entity.SubmitSuccessInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Submits a feedback: the 23 values that SubmitHelper.createSubmitParams builds go, in order, to
 * Api.postFckData. The subscriber gets the server's answer on the main thread; a request that
 * fails gets an answer with code -1, so that the caller treats it as a failed submit.
 */
public class FckSubmitDataNet extends BaseData<BaseEntity<SubmitSuccessInfo>> {

    @Override
    public void loadData(final IRxSubscriber subscriber, String... p) {
        mSubscription = ApiManager.getInstance().getDefaultApi()
                .postFckData(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8], p[9], p[10], p[11],
                        p[12], p[13], p[14], p[15], p[16], p[17], p[18], p[19], p[20], p[21], p[22])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    handleTokenError(entity);
                    subscriber.onSubscribeSuccess(entity);
                }, throwable -> {
                    BaseEntity<SubmitSuccessInfo> failed = new BaseEntity<>();
                    failed.setCode(-1);
                    failed.setMessage(throwable.getMessage());
                    subscriber.onSubscribeSuccess(failed);
                });
    }
}
