/*
 * Sends feedback text, together with the device IMEI, for classification through SmartClassifyData
 * and hands each successful result to the registered OnGetClassifyListener. A per-instance switch,
 * taken from the static default when the object is built, decides whether requests are made at
 * all. Once closeSmartClassify turns it off, later requestData calls return without loading.
 */
package com.meizu.feedback;

import android.content.Context;

import com.meizu.feedback.entity.SmartClassifyData;
import com.meizu.feedback.entity.SmartClassifyInfo;
import com.meizu.feedback.net.IRxSubscriber;
import com.meizu.feedback.utils.reflect.ReflectUtils;

/**
 * <pre>
 *      desc      :    智能分类请求
 * </pre>
 */

public class SmartClassify {

    private static final String SUB_TAG = "SmartClassify";

    /**
     * Read only when an instance is created, so changing it later does not affect instances that
     * already exist.
     */
    public static boolean DEFAULT_OPEN_CLASSIFY_SMART = true;

    private Context mContext;

    private final SmartClassifyData mSmartClassifyData;

    /**
     * 是否开启了智能分类功能
     */
    private boolean mAllowSmartClassify = DEFAULT_OPEN_CLASSIFY_SMART;

    public OnGetClassifyListener mOnGetClassifyListener;

    public SmartClassify(Context context) {
        mContext = context;
        mSmartClassifyData = new SmartClassifyData();
    }


    /**
     * 开始异步请求，得到返回结果
     */
    public void requestData(String feedback) {
        // A closed classifier makes no request and never calls the listener.
        if (!mAllowSmartClassify) {
            return;
        }

        mSmartClassifyData.loadData(new IRxSubscriber<SmartClassifyInfo>() {
            @Override
            public void onSubscribeSuccess(SmartClassifyInfo info) {
                // The listener is read when the result arrives, so one set after requestData but
                // before the reply still receives it. With none set, the result is dropped.
                if (mOnGetClassifyListener != null) {
                    mOnGetClassifyListener.OnGetClassify(info);
                }
            }
        }, feedback, ReflectUtils.getIMEI());
    }


    /**
     * 对外接口功能，关闭智能分类功能
     */
    public void closeSmartClassify() {
        // Nothing here turns the switch back on, so the call is final for this instance.
        mAllowSmartClassify = false;
    }


    /**
     * 注册后计算得到分类结果就会开始回调
     */
    public void setOnGetClassifyListener(OnGetClassifyListener listener) {
        this.mOnGetClassifyListener = listener;
    }

}
