/*
 * Base for tasks that send one request through a RequesterParam. prepareRequest fills the shared
 * fields: context, request method and type, the URL from getUrl, device headers plus an optional
 * account header, the input as the request body, and the response type.
 */
package com.meizu.business.user.task;

import com.meizu.business.util.CommonUtils;
import com.meizu.data.interaction.RequesterParam;
import com.meizu.tsmcommon.bean.AccountIdBean;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.util.JsonUtil;

import java.util.Map;

public abstract class WTaskBase<T> {

    /**
     * One RequesterParam per task instance; prepareRequest fills it and subclasses may overwrite
     * parts of it before the request is sent.
     */
    public RequesterParam<T> requesterParam = new RequesterParam<>();
    public CommonUtils commonUtils = CommonUtils.getInstance();

    public abstract String execute(TaskParam param) throws SnowballException;

    public void prepareRequest(TaskParam param) throws SnowballException {
        // 这些参数是统一设置的
        requesterParam.setContext(param.getContext());
        requesterParam.setRequestMethod(1);
        //设置请求类型
        requesterParam.setRequestType(3);
        requesterParam.setServerUrl(getUrl());
        // 构造设备参数
        Map<String, String> headers = commonUtils.buildDeviceHeaders(param.getContext());
        // The header is added only when an account bean is returned.
        AccountIdBean accountIdBean = JsonUtil.getInstance().deSerializeString(param.getInputParam(), AccountIdBean.class);
        if (accountIdBean != null) {
            headers.put("x-snbps-account-id", accountIdBean.account_id);
        }

        requesterParam.setHeaderParam(headers);
        // Unchecked cast: the input string is stored as T without any conversion.
        requesterParam.setRequestObj((T) param.getInputParam());
        requesterParam.setResponseType(5);
    }

    public abstract String getUrl();

}
