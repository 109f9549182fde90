/*
 * Lists the four page navigation actions posted through the provisioning view model.
 */
package com.meizu.wear.ui.devices.provision;

public enum PageAction {
    /**
     * 切换到下一页
     */
    FORWARD,
    /**
     * 回退到上一页
     */
    BACKWARD,
    /**
     * 完成配置过程
     */
    COMPLETE,
    /**
     * 取消配置操作
     */
    CANCEL
}
