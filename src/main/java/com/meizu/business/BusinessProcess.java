package com.meizu.business;

import android.content.Context;

import com.meizu.business.user.task.TaskParam;
import com.meizu.business.user.task.WTaskBase;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.JsonUtil;

/**
 * Runs one task with the context and input, and returns its JSON answer. A missing task or a
 * failed one answers a TaskResult with the error code and message.
 */
public class BusinessProcess implements IBusinessProcess {
    private static final String TAG = "BusinessProcess";

    @Override
    public String process(WTaskBase task, Context context, String input) {
        TaskResult<String> error = new TaskResult<>();
        if (task == null) {
            error.setResult_code("410001");
            error.setResult_msg("operation not supported");
            return JsonUtil.getInstance().toJson(error);
        }
        TaskParam param = new TaskParam();
        param.setContext(context);
        param.setInputParam(input);
        try {
            return task.execute(param);
        } catch (SnowballException e) {
            LogUtil.errorWithTag(TAG, "task failed: " + e.getResult_code() + " " + e.getMessage());
            error.setResult_code(String.valueOf(e.getResult_code()));
            error.setResult_msg(e.getMessage());
            return JsonUtil.getInstance().toJson(error);
        }
    }
}
