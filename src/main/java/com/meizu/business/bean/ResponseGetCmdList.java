/*
 * Extends the common response with a list of CmdInfo commands.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResponseGetCmdList extends ResponseTsmCommonOta {
    /**
     * The field is named data, but it is exposed through getCmd_info_list and setCmd_info_list. It
     * is null until set.
     */
    @Keep
    private List<CmdInfo> data;

    @Keep
    public List<CmdInfo> getCmd_info_list() {
        return data;
    }

    @Keep
    public void setCmd_info_list(List<CmdInfo> cmdInfoList) {
        this.data = cmdInfoList;
    }
}
