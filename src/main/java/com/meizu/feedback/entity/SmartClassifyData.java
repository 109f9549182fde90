/*
 * Requests a smart classification for a piece of feedback text and delivers the resulting
 * SmartClassifyInfo to an IRxSubscriber. network builds the request from the content, two device
 * values from SystemPropertiesUtils and a language. loadData runs the request on the IO scheduler,
 * switches to the main thread, and reports either the data or the error.
 */
package com.meizu.feedback.entity;

import com.meizu.feedback.net.ApiManager;
import com.meizu.feedback.net.BaseData;
import com.meizu.feedback.net.IRxSubscriber;
import com.meizu.feedback.utils.SystemPropertiesUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class SmartClassifyData extends BaseData<SmartClassifyInfo> {
    private static final String SUB_TAG = "SmartClassifyData";

    private static Observable<BaseCommonEntity<SmartClassifyInfo>> network(String content, String lang) {
        return ApiManager.getInstance().getDefaultApi()
                .getSmartClassify(content, SystemPropertiesUtils.getMobileName(), SystemPropertiesUtils.getFirmware(), lang)
                .filter(new Predicate<BaseCommonEntity<SmartClassifyInfo>>() {
                    @Override
                    public boolean test(BaseCommonEntity<SmartClassifyInfo> entity) throws Exception {
                        return (entity != null);
                    }
                });
    }

    @Override
    public void loadData(final IRxSubscriber mIRxSubscriber, String... params) {
        // params must hold at least two values, params[0] the content and params[1] the language,
        // or this line throws ArrayIndexOutOfBoundsException. The returned Disposable is kept in
        // mSubscription.
        mSubscription = network(params[0], params[1])
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseCommonEntity<SmartClassifyInfo>>() {
                    @Override
                    public void accept(BaseCommonEntity<SmartClassifyInfo> suggestionDataEntity) throws Exception {
                        // When the entity's data is null nothing is delivered, so the caller gets
                        // neither a success nor an error callback.
                        if (null != suggestionDataEntity.getData()) {
                            mIRxSubscriber.onSubscribeSuccess(suggestionDataEntity.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors go to throwFatalException instead of to the subscriber.
                        throwFatalException(throwable);
                    }
                });


    }

}
