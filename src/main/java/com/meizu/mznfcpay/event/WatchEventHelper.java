/*
 * Translates results from the watch link into numeric codes and user messages. ResultStatus pairs
 * each code with a description. The lookups by code and by description scan its constants and
 * return null on a miss. For failed sends, the SendResult helpers match the error text against
 * those descriptions, falling back to a link-error code or a generic retry message.
 */
package com.meizu.mznfcpay.event;

import android.text.TextUtils;

import com.meizu.wear.meizupay.remote.SendResult;
import com.mzpay.log.MPLog;

public class WatchEventHelper {


    /**
     * Codes are distinct, so at most one constant matches.
     */
    public static ResultStatus statusFromCode(int code) {
		for (ResultStatus status : ResultStatus.values()) {
			if (ResultStatus.getCodeOf(status) == code) {
				return status;
			}
		}
		return null;
	}

	/**
	 * Compares against the current description, which setDesp can change, so a changed status is
	 * found only by its new text.
	 */
	public static ResultStatus statusFromDesp(String desp) {
		for (ResultStatus status : ResultStatus.values()) {
			if (TextUtils.equals(ResultStatus.getDespOf(status), desp)) {
				return status;
			}
		}
		return null;
	}

    public enum ResultStatus {

        OK(0, "成功"),

        ERROR_UNKNOWN(-1, "未知错误，请稍后重试"),
        RESULT_CODE_PERMISSION_LOSE(9001, "请打开手表MeizuPay，并同意使用授权"),
        RESULT_CODE_MLINK_SEND_ERROR(9997, "手表通讯异常，请稍后重试"),
        RESULT_CODE_ESE_BUSY(9998, "手表在忙，请稍后重试"),
        ERROR_SIGN_DATA_VERIFY_FAILED(9999, "签名验证失败"),
        ERROR_NO_PERMISSION(10000, "用户未授权"),
        ERROR_NO_INSTANCE_ID(10001, "No instance_id!"),
        ERROR_NO_SE_MEMORY(10002, "手表NFC 安全空间不足，请删除部分卡片后重试"),
        ERROR_NOT_LOGIN(10003, "账户未登录"),
        ERROR_CARD_NOT_FOUND(10004, "未发现交通卡"),

        ERROR_CARD_NOT_OPENED(10005, "交通卡未成功开卡"),
        ERROR_CARD_NOT_ACTIVATED(10006, "交通卡未激活成功"),

        ERROR_CARD_DELETE_FAILED(10007, "删除交通卡失败，请稍后重试"),

        ERROR_QUERY_FAILED(10008, "服务状态查询失败，请稍后重试"),
        ERROR_TIMEOUT(10009, "处理超时，请稍后重试"),
        ERROR_CARD_EXISTS_ALREADY(10010, "此交通卡已存在"),
        ERROR_CARD_SYNC_FAILED(10011, "不能获取卡片信息，请稍后重试"),

        ERROR_NETWORK_UNAVAILABLE(10012, "请检查手表网络连接状态"),
        ERROR_NFC_NOT_ENABLED(10013, "请打开手表 NFC 后重试"),
        ERROR_NOT_SUPPORT(10014, "不支持开通此交通卡"),

        /** 统一下单 */
        ERROR_ORDER_MISS(10015, "订单号为空"),
        ERROR_OPEN_ISSUE_FAILED(10016, "开卡失败"),
        ERROR_OPEN_RECHARGE_FAILED(10017, "开卡成功，充值失败"),
        ERROR_RECHARGE_FAILED(10018, "充值失败"),
        ERROR_GET_CPLC(10019, "获取CPLC失败，请稍后重试"),

        ERROR_SET_DEFAULT_CARD_FAILED(10020, "设置默认卡失败"),
        ERROR_DELETE_CARD_NOT_OPENED(10021, "卡片未激活，请重试激活或进入Meizu Pay申请退款"),
        // 交通卡类交易
        ERROR_TRADE_DUPLICATE(10022, "重复交易：订单已完成"),
        ERROR_TRADE_UNFINISHED(10023, "有未完成订单"),


        ERROR_BUSY(10024, "服务繁忙，请稍后重试"),
        ERROR_SERVER_ERROR(10025, "服务器未知错误，请稍后重试"),

        // 取消
        ERROR_CANCEL(10026, "已取消"),

        ERROR_USER_EXIT(999999, "用户退出，服务中止");

        private int code;
        private String desp;

        ResultStatus(int code, String desp) {
            this.code = code;
            this.desp = desp;
        }

        public static int getCodeOf(ResultStatus status) {
            return status.code;
        }

        public static String getDespOf(ResultStatus status) {
            return status.desp;
        }

        public int getCode() {
            return code;
        }

        public String getDesp() {
            return desp;
        }

        /**
         * Changes the shared enum constant for the whole process, which affects
         * getMsgFromSendResult and statusFromDesp.
         */
        public void setDesp(String desp) {
            this.desp = desp;
        }
    }

    /**
     * The default is 9997. A success returns the response code as is. A failure whose message
     * equals a known description returns that status's code; for example, the busy text gives
     * 9998. Unknown or null messages keep 9997.
     */
    public static int getResultCode(SendResult<?> mResult) {
        int resultCode = ResultStatus.RESULT_CODE_MLINK_SEND_ERROR.getCode();
        if (mResult.success) {
            resultCode = mResult.response.code;
        } else {
            String errorInfo = mResult.error.message;
            if (errorInfo != null) {
                ResultStatus status = statusFromDesp(errorInfo);
                if (status != null) {
                    resultCode = status.getCode();
                }
            }
        }
        return resultCode;
    }

    /**
     * A success returns the response message. A failure with known text returns that status's
     * description, and a displayable unknown text is returned unchanged. A null or non-displayable
     * text becomes the error type's message plus a retry suffix. Only the failure path is logged.
     */
    public static String getMsgFromSendResult(SendResult<?> mResult) {
		String msg;
        if (mResult.success) {
            msg = mResult.response.message;
        } else {
            final String errorInfo = mResult.error.message;
            if (errorInfo != null) {
                ResultStatus status = statusFromDesp(errorInfo);
                if (status != null) {
                    msg = status.getDesp();
                } else {
                    // 不在常规的异常码范围内
                    if (!mResult.error.displayable) {
                        msg = mResult.error.type.msg + "，请稍后重试";
                    } else {
                        msg = errorInfo;
                    }
                }
            } else {
                msg = mResult.error.type.msg + "，请稍后重试";
            }
			MPLog.logTaggedDebug("WatchEventHelper", "getMsgFromSendResult: " + mResult);
        }
		return msg;
    }

	/**
	 * Only three codes map to a value: 0 gives 5, 10016 gives 6 and 10017 gives 8. Any other code,
	 * including one with no matching status, gives -1.
	 */
	public static int mapStatusToCode(int status) {
		ResultStatus mStatus = statusFromCode(status);
		if(mStatus != null) {
			switch (mStatus) {
				case OK:
					return 5;
				case ERROR_OPEN_ISSUE_FAILED:
					return 6;
				case ERROR_OPEN_RECHARGE_FAILED:
					return 8;
			}
		}
		return -1;
	}
}
