/*
 * This is the category-2 provider, covering card, order, refund and service-charge operations.
 * Each method passes its single string argument unchanged to BaseProvider.service with a fixed
 * operation name. The work done, and the format of the argument and of the returned string, are
 * decided by the task TaskFactory builds for that name and category 2.
 */
package com.meizu.business.common;

import android.content.Context;

public class SnowballProvider extends BaseProvider {

    public SnowballProvider(Context context) {
        // 2 is the category TsmService.selectProvider maps to this provider, so the two values
        // must change together.
        super(context, 2);
    }


    /**
     * 查询已安装的卡列表
     */
    public String installedCardsQuery(String params){
        return service("installedCardsQuery", params);
    }


    /**
     * 卡号查询
     */
    public String cardNoQuery(String params){
        return service("cardNoQuery", params);
    }

    /**
     * 获取交易金额
     */
    public String getTransactionFee(String params){
        return service("getTransactionFee", params);
    }

    /**
     * 应用管理
     */
    public String appletManage(String params , boolean isBusinessByRequest) {
        return service("appletManage", params);
    }

    /**
     * 查询订单状态
     */
    public String getOrderStatus(String param){
        return service("getOrderStatus", param);
    }

    /**
     * 查询订单详情
     */
    public String getOrderDetail(String param){
        return service("getOrderDetail", param);
    }

    /**
     * 查询卡列表（LNT）
     */
    public String cardListLntQuery(String param) {
        return service("cardListLntQuery", param);
    }

    /**
     * 退款
     */
    public String refund(String param) {
        return service("refund", param);
    }


    //------------------------------------服务费--------------------------------------------------
    /**
     * 获取服务费信息
     */
    public  String getServiceChargeInfo(String imsi) {
        // The service-charge methods name their argument imsi, but it reaches service as the
        // params string just like the other methods' arguments.
        return service("getServiceChargeInfo", imsi);
    }
    /**
     * 获取交易流水
     */
    public  String getOrderNo(String imsi) {
        return service("getOrderNo", imsi);
    }
    /**
     * 服务费退款
     */
    public  String serviceChargeRefund(String imsi) {
        return service("serviceChargeRefund", imsi);
    }
    /**
     * 获取发票流水
     */
    public  String getInvoiceCode(String imsi) {
        return service("getInvoiceCode", imsi);
    }
}
