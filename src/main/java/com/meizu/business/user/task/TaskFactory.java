/*
 * Maps an operation name to a new task object. The category is used only for applet management,
 * and unknown names yield null after a log line.
 */
package com.meizu.business.user.task;

import com.meizu.business.bean.ResponseDefaultOrIgnoreAidInfo;
import com.meizu.business.bean.ResponseGetCmdList;
import com.meizu.tsmagent.utils.Logger;

public class TaskFactory {
    public static WTaskBase create(String operation, int category) {
        WTaskBase task = null;

        // A switch on a String throws NullPointerException when operation is null.
        switch (operation) {
            case "getCplc":
                task = new WTaskGetCplc();
                break;
            // ------------------- card --------------------- //
            case "appletManage":
                task = new WTaskAppletManage(category);
                break;
            // Both OTA operations use one task class and differ only in the response type they
            // decode.
            case "execTsmCommonOta":
                task = new WTaskTsmCommonOta<>(ResponseDefaultOrIgnoreAidInfo.class);
                break;
            case "getCmdList":
                task = new WTaskTsmCommonOta<>(ResponseGetCmdList.class);
                break;
            // ---------------------- order --------------------//
            case "cardNoQuery":
            case "getOrderNo":
            case "installedCardsQuery":
            case "cardListLntQuery":
            case "getServiceChargeInfo":
            case "getOrderDetail":
            case "getOrderStatus":
                // -------------- 退换卡接口 ----------------//
            case "getTransactionFee": // 获取开卡费用
            case "serviceChargeRefund": // 服务费退费
            case "refund": // 请求退款
                // ---------------- 换手机接口 -------------------//
            case "shiftCardListQuery":
            // ---------------- 开票信息接口 ---------------------//
            case "getInvoiceCode":
                task = new WTaskOrder(operation);
                break;
            case "resetTsmData":
                task = new WTaskResetTsmData();
                break;
            // The factory returns null here, so callers must check the result before calling
            // execute.
            default:
                Logger.log("TaskFactory","operation: " + operation + " task not exist");
                break;
        }

        return task;
    }
}
