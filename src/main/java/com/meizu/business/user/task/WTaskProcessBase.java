/*
 * Base for applet-processing tasks that hold request and response objects and an APDU access
 * helper. Work goes through processRequest, which takes the context, raw request and URL; execute
 * here only returns null.
 */
package com.meizu.business.user.task;

import android.content.Context;

import com.meizu.business.inner.BusinessApduAccess;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.exception.SnowballException;

public abstract class WTaskProcessBase<Req, Res> extends WTaskBase<Req> {
    public Res response;
    public Req request;
    public BusinessApduAccess apduAccess = new BusinessApduAccess();

    @Override
    public String execute(TaskParam param) throws SnowballException {
        return null;
    }

    public abstract TaskResult<String> processRequest(Context context, String request, String url) throws SnowballException;
}
