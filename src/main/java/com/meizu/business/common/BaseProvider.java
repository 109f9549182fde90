/*
 * service asks TaskFactory for a task built from the operation name and this provider's category.
 * It then passes that task, the stored Context and the raw params string to iBusinessProcess and
 * returns its string result.
 */
package com.meizu.business.common;

import android.content.Context;

import com.meizu.business.BusinessProcess;
import com.meizu.business.IBusinessProcess;
import com.meizu.business.user.task.TaskFactory;
import com.meizu.business.user.task.WTaskBase;

public class BaseProvider {
    // 产商类别
    public int mProviderCate;
    // 单位服务对象
    public IBusinessProcess iBusinessProcess = new BusinessProcess();
    // Context
    public Context mContext;

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public IBusinessProcess getiBusinessProcess() {
        return iBusinessProcess;
    }


    public BaseProvider(Context context, int providerCate) {
        mContext = context;
        mProviderCate = providerCate;
    }

    public String service(String operate, String params) {
        WTaskBase task = TaskFactory.create(operate, mProviderCate);
        return iBusinessProcess.process(task, getContext(), params);
    }

}
