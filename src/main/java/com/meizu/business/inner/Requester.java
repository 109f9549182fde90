package com.meizu.business.inner;

import com.google.gson.JsonParser;
import com.meizu.data.interaction.RequesterParam;
import com.meizu.data.interaction.net.AccessServer;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.util.JsonUtil;
import com.meizu.tsmcommon.util.ValueUtil;

/**
 * Sends a task's request to its server and reads the answer. The result code is "0" when the
 * server answered, whatever the answer says; the caller reads the answer's own code.
 */
public class Requester {
    private AccessServer accessServer = new AccessServer();

    public <R> TaskResult<R> requestData(RequesterParam<?> param, Class<R> cls) {
        TaskResult<R> result = new TaskResult<>();
        Object body = param.getRequestObj();
        if (body instanceof String) {
            // An input that is already JSON is sent as it is, not as a JSON string.
            body = ValueUtil.isEmpty(body) ? null : JsonParser.parseString((String) body);
        }
        // requestMethod 0 is GET; a POST sends a JSON body (requestType 3) or a form.
        int method = param.getRequestMethod() == 0 ? 0 : (param.getRequestType() == 3 ? 2 : 1);
        String answer;
        try {
            answer = accessServer.requestString(param.getServerUrl(), null, body,
                    param.getHeaderParam(), method, "application/json;charset=utf-8");
        } catch (Exception e) {
            result.setResult_code("400814");
            result.setResult_msg(String.valueOf(e.getMessage()));
            return result;
        }
        if (ValueUtil.isEmpty(answer)) {
            result.setResult_code("400814");
            result.setResult_msg("no data from server");
            return result;
        }
        R data = cls == String.class ? cls.cast(answer) : JsonUtil.getInstance().fromJson(answer, cls);
        if (data == null) {
            result.setResult_code("400815");
            result.setResult_msg("unreadable answer: " + answer);
            return result;
        }
        result.setData(data);
        result.setResult_code("0");
        result.setResult_msg("success");
        return result;
    }

    public void release() {
        if (accessServer != null) {
            accessServer.release();
        }
    }
}
