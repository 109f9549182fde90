/*
 * This is the category-1 provider. Each method forwards its params string unchanged to service
 * under a fixed operation name and returns the result.
 */
package com.meizu.business.common;

import android.content.Context;

public class MeizuProvider extends BaseProvider {

    public MeizuProvider(Context context) {
        // TsmService.selectProvider(1) returns this provider, and the 1 reaches TaskFactory on
        // every call.
        super(context, 1);
    }

    /**
     * 清除 TSM 数据
     */
    public String resetTsmData(String params) {
        return service("resetTsmData", params);
    }

    /**
     *  获取 TSM 命令列表
     */
    public String getCmdList(String params) {
        return service("getCmdList", params);
    }

    /**
     *  单位方 Ota 命令
     */
    public String execTsmCommonOta(String params) {
        return service("execTsmCommonOta", params);
    }

    /**
     *  应用管理
     */
    public String appletManage(String params , boolean isBusinessByRequest) {
        return service("appletManage", params);
    }
}
