/*
 * Runs an applet-management request and returns its TaskResult as JSON. It validates the task
 * parameters, may adjust the instance id, and hands the raw input to a processor picked by
 * category. Category 2 selects the Snb processor and the script URL; any other value selects the
 * Mz processor and the OTA server.
 */
package com.meizu.business.user.task;

import com.meizu.business.bean.WSProviderBean;
import com.meizu.business.config.BusinessConfigs;
import com.meizu.business.config.URLConfig;
import com.meizu.tsmcommon.bean.TargetIdBean;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.JsonUtil;

public class WTaskAppletManage extends WTaskBase {
    public String logTag = " appletManage ";
    public int category;

    public WTaskAppletManage(int category) {
        this.category = category;
    }

    @Override
    public String execute(TaskParam param) throws SnowballException {
        long start = System.currentTimeMillis();
        // Any non-zero code skips all processing, so the default, empty TaskResult is serialized
        // and returned.
        int recallCode = commonUtils.checkTaskParam(param,this,true,false);
        TaskResult resp = new TaskResult();
        // Parsed before the check result is known, and used only inside the success branch.
        WSProviderBean jsonParam = JsonUtil.getInstance().fromJson(param.getInputParam(), WSProviderBean.class);
        if (recallCode == 0) {
            // For category 2, a target_id in the input replaces the instance id.
            if (category == 2){
                TargetIdBean targetIdBean = JsonUtil.getInstance().fromJson(param.getInputParam(), TargetIdBean.class);
                if (targetIdBean != null && targetIdBean.target_id != null) {
                    jsonParam.setInstance_id(targetIdBean.target_id);
                }
            }
            // The sentinel value none is replaced with an empty string; every other value is only
            // logged.
            if (jsonParam.getInstance_id().equals("none")) {
                jsonParam.setInstance_id("");
                LogUtil.info(logTag + " instance_id is none,not loadinstall,no need to synchronized card status ");
            } else {
                LogUtil.info(logTag + " instance_id is " + jsonParam.getInstance_id() + " maybe loadinstall, need to synchronized card status ");
            }
            LogUtil.infoWithTag(logTag,"catagory " + category);
            WTaskProcessBase task = null;
            // Category 1 and any unlisted value both fall to the Mz processor, in step with getUrl
            // below.
            switch (category) {
                case 1:
                    task = new WTaskProcessMz();
                    break;
                case 2:
                    task = new WTaskProcessSnb();
                    break;
                default:
                    task = new WTaskProcessMz();
                    break;
            }
            // Receives the original input string and the URL for this category.
            resp = task.processRequest(param.getContext(), param.getInputParam(), getUrl());
        }
        LogUtil.infoWithTag(logTag, logTag + "  result =" + resp.getResult_code());
        String result = JsonUtil.getInstance().toJson(resp);
        LogUtil.infoWithTag(logTag, logTag + "_call_api_response=  result =" + result + " costtime:" + (System.currentTimeMillis() - start) + " ms ");
        return result;
    }

    @Override
    public String getUrl() {
        switch (category) {
            case 2:
                return URLConfig.REQUEST_SCRIPT;
            case 1:
                return BusinessConfigs.fetchTsmServer2Ota();
            default:
                return BusinessConfigs.fetchTsmServer2Ota();
        }
    }

}
