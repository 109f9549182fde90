/*
 * Sends the literal body "{}" to the TSM data-deletion endpoint and returns the reply as JSON
 * text, or a fixed failure string when no reply data arrives. execute calls prepareRequest itself
 * to fill the inherited requesterParam first. A resp_code of "000000" counts as success but only
 * changes the log message; the returned string is built the same way in both cases.
 */
package com.meizu.business.user.task;

import com.meizu.business.bean.ResponseDelTsmData;
import com.meizu.business.config.BusinessConfigs;
import com.meizu.business.util.ConfigUtil;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.JsonUtil;

public class WTaskResetTsmData extends WTaskBase {

    public String taskName = "resetTsmData";

    @Override
    public String execute(final TaskParam taskParam) throws SnowballException {

        long start= System.currentTimeMillis();
        prepareRequest(taskParam);

        // The reply is parsed directly into ResponseDelTsmData.
        ResponseDelTsmData tsmResponse = ConfigUtil.getInstance().getRequester().requestData(requesterParam,ResponseDelTsmData.class).getData();
        String result = null;
        if (null != tsmResponse){
            result = JsonUtil.getInstance().toJson(tsmResponse);
            if ("000000".equals(tsmResponse.getResp_code())){
                LogUtil.e(taskName,taskName+"  reset tsm data successfully");
            }else{
                LogUtil.e(taskName,taskName+"  reset tsm data failed: "+tsmResponse.getResp_code());
            }
        }else{
            LogUtil.e(taskName,taskName+"  reset tsm data failed");
            // Unlike the JSON path, this is plain text, so callers distinguish the two only by
            // content.
            result = "reset tsm data failed";
        }
        LogUtil.e(taskName,taskName+ "_call_api_response=  result ="+result+" costtime:"+(System.currentTimeMillis()-start)+" ms ");
        return result;
    }

    @Override
    public void prepareRequest(final TaskParam taskParam) throws SnowballException {
        requesterParam.setContext(taskParam.getContext());
        requesterParam.setHeaderParam(commonUtils.getHeaderParam(taskParam.getContext(), 0));
        requesterParam.setRequestMethod(1);
        requesterParam.setResponseType(5);
        requesterParam.setRequestType(3);
        requesterParam.setRequestObj("{}");
        requesterParam.setServerUrl(this.getUrl());
    }

    @Override
    public String getUrl() {
        return BusinessConfigs.fetchTsmServer2DeleteTsmData();
    }
}
