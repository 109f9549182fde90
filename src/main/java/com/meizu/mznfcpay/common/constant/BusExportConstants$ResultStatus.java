/*
 * Maps each outcome of a transit-card operation to a numeric code and a user-facing message, read
 * through getCode and getDesp. OK is 0 and ERROR_UNKNOWN is -1. The other codes run from 9999
 * upward, with ERROR_USER_EXIT set apart at 999999. Codes are fixed at construction, while the
 * message can be replaced at runtime.
 */
package com.meizu.mznfcpay.common.constant;

public enum BusExportConstants$ResultStatus {
    OK(0, "成功"),
    ERROR_UNKNOWN(-1, "未知错误，请稍后重试"),
    ERROR_SIGN_DATA_VERIFY_FAILED(9999, "签名验证失败"),
    ERROR_NO_PERMISSION(10000, "用户未授权"),
    ERROR_NO_INSTANCE_ID(10001, "No instance_id!"),
    ERROR_NO_SE_MEMORY(10002, "NFC 安全空间不足，请删除部分卡片后重试"),
    ERROR_NOT_LOGIN(10003, "手机账户未登录"),
    ERROR_CARD_NOT_FOUND(10004, "未发现交通卡"),
    ERROR_CARD_NOT_OPENED(10005, "交通卡未成功开卡"),
    ERROR_CARD_NOT_ACTIVATED(10006, "交通卡未激活成功"),
    ERROR_CARD_DELETE_FAILED(10007, "删除交通卡失败，请稍后重试"),
    ERROR_QUERY_FAILED(10008, "服务状态查询失败，请稍后重试"),
    ERROR_TIMEOUT(10009, "处理超时，请稍后重试"),
    ERROR_CARD_EXISTS_ALREADY(10010, "此交通卡已存在"),
    ERROR_CARD_SYNC_FAILED(10011, "不能获取卡片信息，请稍后重试"),
    ERROR_NETWORK_UNAVAILABLE(10012, "请检查网络连接状态"),
    ERROR_NFC_NOT_ENABLED(10013, "请打开 NFC 后重试"),
    ERROR_NOT_SUPPORT(10014, "不支持开通此交通卡"),
    ERROR_ORDER_MISS(10015, "订单号为空"),
    ERROR_OPEN_ISSUE_FAILED(10016, "开卡失败"),
    ERROR_OPEN_RECHARGE_FAILED(10017, "开卡成功，充值失败"),
    ERROR_RECHARGE_FAILED(10018, "充值失败"),
    ERROR_GET_CPLC(10019, "获取CPLC失败，请稍后重试"),
    ERROR_SET_DEFAULT_CARD_FAILED(10020, "设置默认卡失败"),
    ERROR_DELETE_CARD_NOT_OPENED(10021, "卡片未激活，请重试激活或进入Meizu Pay申请退款"),
    ERROR_TRADE_DUPLICATE(10022, "重复交易：订单已完成"),
    ERROR_TRADE_UNFINISHED(10023, "有未完成订单"),
    ERROR_BUSY(10024, "服务繁忙，请稍后重试"),
    ERROR_SERVER_ERROR(10025, "服务器未知错误，请稍后重试"),
    ERROR_USER_EXIT(999999, "用户退出，服务中止");

    private int code;
    private String desp;

    BusExportConstants$ResultStatus(int code, String desp) {
        this.code = code;
        this.desp = desp;
    }

    public int getCode() {
        return code;
    }

    public String getDesp() {
        return desp;
    }

    /**
     * Each constant is a single shared instance, so a message set here is seen by every later
     * getDesp call on that constant across the process, not only by the caller.
     */
    public void setDesp(String desp) {
        this.desp = desp;
    }
}
