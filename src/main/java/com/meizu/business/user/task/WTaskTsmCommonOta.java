/*
 * Runs one generic OTA command against the TSM server. The class given at construction decides
 * both how the input JSON is read and how the reply is parsed. prepareRequest builds a
 * RequestTsmCommonOta from the input and the app's package name and version, and execute sends it
 * and returns the typed reply converted back to JSON text, or null when no data came back. The
 * reply class must also be a ResponseTsmCommonOta, because execute casts the reply to read its
 * status code.
 */
package com.meizu.business.user.task;

import com.meizu.business.bean.RequestTsmCommonOta;
import com.meizu.business.bean.ResponseDefaultOrIgnoreAidInfo;
import com.meizu.business.bean.ResponseGetCmdList;
import com.meizu.business.bean.ResponseTsmCommonOta;
import com.meizu.business.bean.WSDefaultOrIgnoreAidInfoBean;
import com.meizu.business.bean.WSProviderBean;
import com.meizu.business.config.BusinessConfigs;
import com.meizu.business.util.ConfigUtil;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.log.LogUtil;
import com.meizu.tsmcommon.util.DeviceUtil;
import com.meizu.tsmcommon.util.JsonUtil;

public class WTaskTsmCommonOta<T> extends WTaskBase {

    public String taskName = "tsmCommonOta";
    /**
     * Serves as both the parse target for the reply and the selector of the input bean in
     * prepareRequest, which accepts only ResponseDefaultOrIgnoreAidInfo and ResponseGetCmdList.
     */
    public Class<T> dataClass;

    public WTaskTsmCommonOta(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    @Override
    public String execute(final TaskParam taskParam) throws SnowballException {

        long start= System.currentTimeMillis();
        prepareRequest(taskParam);

        // Reads back the request that prepareRequest just stored, to find which command is being
        // sent.
        RequestTsmCommonOta mRequest = (RequestTsmCommonOta)requesterParam.getRequestObj();
        boolean logResp = true;
        // Only the "getignoredaid" command makes response logging follow SEManager.logIgnoredAids;
        // every other command is always logged.
        if (null != mRequest && "getignoredaid".equals(mRequest.getCommand())) {
            logResp = SEManager.logIgnoredAids;
        }
        T tsmResponse = ConfigUtil.getInstance().getRequester().requestData(requesterParam,dataClass).getData();
        String result = null;
        if (null != tsmResponse){
            result = JsonUtil.getInstance().toJson(tsmResponse);
            // This cast throws ClassCastException if dataClass is not a ResponseTsmCommonOta
            // subtype.
            ResponseTsmCommonOta responseTsmCommonOta = (ResponseTsmCommonOta)tsmResponse;
            if ("000000".equals(responseTsmCommonOta.getResp_code())){
                LogUtil.e(taskName,taskName+"  tsmCommonOta execute successfully");
            }else{
                LogUtil.e(taskName,taskName+"  tsmCommonOta execute failed: "+responseTsmCommonOta.getResp_code());
            }
        }else{
            LogUtil.e(taskName,taskName+"  tsmCommonOta execute failed");
        }

        if (logResp) {
            LogUtil.e(taskName, taskName + "_call_api_response=  result =" + result + " costtime:" + (System.currentTimeMillis() - start) + " ms ");
        }
        // Returns null when no reply data arrived, unlike the reset task, which returns a failure
        // string.
        return result;
    }

    @Override
    public void prepareRequest(final TaskParam taskParam) throws SnowballException {
        requesterParam.setContext(taskParam.getContext());
        requesterParam.setHeaderParam(commonUtils.getHeaderParam(taskParam.getContext(),0));
        requesterParam.setRequestMethod(1);
        requesterParam.setResponseType(5);
        requesterParam.setRequestType(3);

        RequestTsmCommonOta mRequest = new RequestTsmCommonOta();
        LogUtil.e(taskName,taskName+"  data class name: "+dataClass.getName());
        WSProviderBean wsBean = null;
        // Classes are compared by name. This branch parses the input as
        // WSDefaultOrIgnoreAidInfoBean, which carries the AID version and default AID; the cast
        // below relies on that.
        if(ResponseDefaultOrIgnoreAidInfo.class.getName().equals(dataClass.getName())) {
            wsBean = JsonUtil.getInstance().fromJson(taskParam.getInputParam(), WSDefaultOrIgnoreAidInfoBean.class);
            if(wsBean == null) {
                throw new SnowballException("wsBean is null");
            }
            WSDefaultOrIgnoreAidInfoBean default_oir_info = (WSDefaultOrIgnoreAidInfoBean)wsBean;
            mRequest.setAid_version(default_oir_info.getAid_version());
            mRequest.setDefault_aid(default_oir_info.getDefault_aid());
        } else if (ResponseGetCmdList.class.getName().equals(dataClass.getName())){
            wsBean = JsonUtil.getInstance().fromJson(taskParam.getInputParam(), WSProviderBean.class);
        }
        // Any other data class leaves wsBean null and is rejected here, as is input that parses to
        // null.
        if(wsBean == null) {
            throw new SnowballException("wsBean is null");
        }
        // The bean's operation becomes the command, which is the value that execute compares with
        // "getignoredaid".
        mRequest.setCommand(wsBean.getOperation());
        mRequest.setExtra_info(wsBean.getExtra_info());
        mRequest.setPackage_name(DeviceUtil.getInstance().getPackageName(taskParam.getContext()));
        // The numeric version code is turned into a string by concatenation.
        mRequest.setPackage_version_code(""+ DeviceUtil.getInstance().getVersionCode(taskParam.getContext()));
        mRequest.setPackage_version_name(DeviceUtil.getInstance().getVersionName(taskParam.getContext()));
        requesterParam.setRequestObj(mRequest);
        requesterParam.setServerUrl(this.getUrl());
    }

    @Override
    public String getUrl() {
        return BusinessConfigs.fetchTsmServer2TsmCommonOta();
    }
}
