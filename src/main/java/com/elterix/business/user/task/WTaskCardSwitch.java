/*
 * Runs a card switch for a task. It rejects empty input, hands the context and input to
 * BusinessCardSetDefault, wraps the returned status code in a TaskResult, serializes that to JSON
 * and logs it with the elapsed time. Whether the network is needed depends only on whether the
 * cached card status string is empty.
 */
package com.elterix.business.user.task;

import android.content.Context;

import com.elterix.business.inner.BusinessCardSetDefault;
import com.elterix.business.util.CardStatuCacheUtils;
import com.elterix.common.bean.TaskResult;
import com.elterix.common.exception.SnowballException;
import com.elterix.common.log.LogUtil;
import com.elterix.common.util.JsonUtil;
import com.elterix.common.util.ValueUtil;

public class WTaskCardSwitch implements IWalletServiceTask {
    private String TAG = " cardSwitch ";

    @Override
    public String executeTask(TaskParam taskParam) throws SnowballException {
        String inputParam = taskParam.getInputParam();
        // Empty input fails fast with code 410002, before any timing or card work is done.
        if (ValueUtil.isEmpty(inputParam)) {
            throw new SnowballException("inputParam参数为空", 410002);
        }
        long t00 = System.currentTimeMillis();
        String result;
        int code;
        TaskResult r = new TaskResult();
        code = new BusinessCardSetDefault(0).switchCard(taskParam.getContext(), inputParam);
        r.setResult_code(code + "");
        // Only code 0 gets a message; any other code leaves the message unset, so callers must
        // read the code itself.
        if (code == 0) {
            r.setResult_msg("success");
        }
        result = JsonUtil.getInstance().serializeObject(r);
        long t11 = System.currentTimeMillis();
        LogUtil.log(TAG, TAG + " _call_api_response=  result =" + result + " costtime:" + (t11 - t00) + " ms ");//add log for transcation cost time.
        return result;
    }

    @Override
    public boolean isNeedNetWork(Context context) throws SnowballException {
        if (ValueUtil.isEmpty(CardStatuCacheUtils.getInstance().getCardCacheByString(context))) {
            return true;
        }
        return false;
    }

}
