/*
 * Shared base for request objects: it keeps the current Rx subscription, reports server code 10003
 * to one listener, and disposes the subscription on destroy. Here loadData and upLoadData do
 * nothing, so subclasses override the one they use.
 */
package com.meizu.feedback.net;

import com.meizu.feedback.entity.BaseEntity;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;

import okhttp3.RequestBody;

/**
 * 数据基类
 */
public abstract class BaseData<T> implements IRequestData {
    private static final String SUB_TAG = "BaseData";
    private static final String GET_USER_STATUS = "userStatus";
    public Disposable mSubscription;

    private OnTokenErrorListener mOnTokenErrorListener;
    private boolean mIsTokenError;

    /**
     * True only while the clock is before updateTime; with updateTime = now + 60000 it stays true
     * for one minute.
     */
    public boolean isUpToDate(long updateTime) {
        return System.currentTimeMillis() < updateTime;
    }


    @Override
    public void loadData(IRxSubscriber subscriber, String... params) {
        
    }

    @Override
    public void upLoadData(IRxSubscriber subscriber, RequestBody requestBody) {

    }

    @Override
    public void setTokenErrorListener(OnTokenErrorListener l) {
        mOnTokenErrorListener = l;
    }

    /**
     * mIsTokenError stops repeated 10003 responses from firing the listener again. The first such
     * response calls the listener and sets the flag, and later ones return early. Any other code
     * clears the flag, so the next 10003 fires again.
     */
    public void handleTokenError(BaseEntity baseEntity) {
        baseEntity.getCode();
        if (baseEntity.getCode() == 10003) {
            if (mIsTokenError) {
                return;
            }
            if (mOnTokenErrorListener != null) {
                mOnTokenErrorListener.OnTokenError();
                mIsTokenError = true;
            }
        } else {
            mIsTokenError = false;
        }
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            setTokenErrorListener(null);
            if (!mSubscription.isDisposed()) {
                mSubscription.dispose();
            }
            mSubscription = null;
        }
    }
    public void throwFatalException(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        if (throwable instanceof RuntimeException) {
            throw (RuntimeException) throwable;
        }
    }
}
