/*
 * Posts a service request by delegating each call to a fresh WTaskBase, and always reports that
 * the network is needed.
 */
package com.elterix.business.user.task;

import android.content.Context;

import com.elterix.common.exception.SnowballException;
import com.elterix.common.log.LogUtil;

public class WTaskPostService implements IWalletServiceTask {
    private WTaskBase mWTaskBase;
    private String mTAG = "postService";

    @Override
    public String executeTask(TaskParam taskParam) throws SnowballException {
        LogUtil.log(mTAG, "WTaskPostService start ");
        // A new WTaskBase per call means no task state carries over between executions.
        mWTaskBase = new WTaskBase();
        return mWTaskBase.executeTask(taskParam);
    }

    @Override
    public boolean isNeedNetWork(Context context) {
        return true;
    }
}
