/*
 * Sends one order, refund, card-query or invoice request, choosing the URL by operation name.
 * execute prepares the base request, swaps in headers from HeaderComposerSnb, and removes
 * account_id from the body. It then sends the request and returns the server's raw JSON. If no
 * data comes back, it builds a JSON reply from the result code and a failure message instead.
 */
package com.meizu.business.user.task;

import com.google.gson.reflect.TypeToken;
import com.meizu.business.config.URLConfig;
import com.meizu.business.snbbean.SnbResponse;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.business.util.ConfigUtil;
import com.meizu.tsmagent.utils.Logger;
import com.meizu.tsmcommon.bean.TaskResult;
import com.meizu.tsmcommon.exception.SnowballException;
import com.meizu.tsmcommon.util.JsonUtil;
import com.meizu.tsmcommon.util.ValueUtil;

import java.util.Map;

public class WTaskOrder extends WTaskBase<String> {
    public static String TAG = "WTaskOrder";
    public String operation;

    public WTaskOrder(String operation) {
        this.operation = operation;
    }

    @Override
    public String execute(TaskParam param) throws SnowballException {
        // prepareRequest must run first: it sets the body that stripAccountId then overwrites with
        // the cleaned string.
        prepareRequest(param);
        // 剔除 account_id 参数
        stripAccountId(param);

        TaskResult<String> taskResult = ConfigUtil.getInstance().getRequester().requestData(requesterParam, String.class);

        String responseStr =  taskResult.getData();
        // A non-null reply is returned unchanged; parsing it only decides which log line is
        // written.
        if (responseStr != null) {
            SnbResponse response = JsonUtil.getInstance().fromJsonWithType(taskResult.getData(),
                    new TypeToken<SnbResponse<Object>>() {}.getType());
            // A resp_code that converts to 0 counts as success.
            if (response != null && ValueUtil.toInt(response.getResp_code()) == 0) {
                Logger.log(TAG, "executeTask() operation " + operation + " successfully");
            } else {
                Logger.log(TAG, "executeTask() operation " + operation + " failed");
            }
        } else {
            // With no data, the reply carries the requester's result code and a message such as
            // 获取订单失败 for getOrderNo.
            SnbResponse response = new SnbResponse();
            response.setResp_code(taskResult.getResult_code());
            response.setResp_msg(getOperationDesc() + "失败");
            responseStr =  JsonUtil.getInstance().toJson(response);
        }
        return responseStr;
    }

    @Override
    public String getUrl() {
        // Unlisted operations get an empty URL.
        switch (operation) {
            case "getOrderNo": // 获取订单
                return URLConfig.GET_ORDER_NO;
            case "cardListLntQuery": // 获取城市列表
                return URLConfig.GET_CARD_LIST_LNT;
            case "installedCardsQuery": // 获取卡片
                return URLConfig.GET_INSTALLED_CARDS;
            case "cardNoQuery": // 获取卡号
                return URLConfig.GET_CARD_NO;
            case "getOrderDetail": // 获取订单
                return URLConfig.GET_ORDER_DETAIL;
                // 退换卡接口
            case "refund": // 请求退款
                return URLConfig.REFUND;
            case "getTransactionFee": // 获取开卡费用
                return URLConfig.GET_TRANSACTION_FEE;
            case "getServiceChargeInfo": // 获取开卡服务费信息
                return URLConfig.GET_SERVICE_CHARGE_INFO;
            case "serviceChargeRefund": // 服务费退费
                return URLConfig.SERVICE_CHARGE_REFUND;
            case "getOrderStatus": // 订单查询
                return URLConfig.GET_ORDER_STATUS;
                // 换手机接口
            case "shiftCardListQuery":
                return URLConfig.GET_SHIFT_CARD_LIST;
            case "getInvoiceCode": // 获取发票信息
                return URLConfig.GET_INVOICE_CODE;
            default:
                return "";
        }
    }

    @Override
    public void prepareRequest(TaskParam param) throws SnowballException {
        super.prepareRequest(param);
        // 构造设备参数
        Map<String, String> headers = HeaderComposerSnb.composeHeaders(param.getContext(), param.getInputParam(), null);

        requesterParam.setHeaderParam(headers);
    }

    public final void stripAccountId(TaskParam param) {
        // The pattern matches "account_id":"<word characters>", including the trailing comma; for
        // example {"account_id":"ab12","x":1} becomes {"x":1}. A value with non-word characters,
        // or an account_id with no comma after it, is left in place.
        String regex = "\\\"account_id\\\":\\\"\\w+\\\",";  // 匹配inputParam里的account_id字段

        String newInputParam = param.getInputParam().replaceAll(regex, "");

        param.setInputParam(newInputParam);
        // The body must be reset here, because prepareRequest has already stored the unstripped
        // string.
        requesterParam.setRequestObj(newInputParam);
    }

    /**
     * Gives the Chinese name used in failure messages; shiftCardListQuery and unknown operations
     * share the default text.
     */
    public final String getOperationDesc() {
        switch (operation) {
            case "getOrderNo":
                return "获取订单";
            case "cardListLntQuery":
                return "获取城市列表";
            case "installedCardsQuery":
                return "获取卡片";
            case "cardNoQuery":
                return "获取卡号";
            case "getOrderDetail":
                return "获取订单";
            case "refund":
                return "请求退款";
            case "getTransactionFee":
                return "获取开卡费用";
            case "getServiceChargeInfo":
                return "获取开卡服务费信息";
            case "serviceChargeRefund":
                return "服务费退费";
            case "getOrderStatus":
                return "订单查询";
            case "getInvoiceCode":
                return "获取发票信息";
            case "shiftCardListQuery":
            default:
                return "卡片信息查询";
        }
    }
}
