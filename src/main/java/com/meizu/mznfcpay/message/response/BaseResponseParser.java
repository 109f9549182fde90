/*
 * Turns a protobuf Any reply into a BaseResponse with a message fit to show. A non-OK code is
 * rewritten, in this order, to a busy message naming the card action in progress, to a known
 * status description, or to the code and text of a SnbResponse JSON carried in msg.
 * parseSnbResponse serves that last step and returns null when nothing matches, so the original
 * response is kept.
 */
package com.meizu.mznfcpay.message.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.protobuf.Any;
import com.meizu.business.snbbean.SnbResponse;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mznfcpay.event.WatchEventHelper;

public class BaseResponseParser {
    /**
     * Unchecked cast of the unpacked message. A null result, or one with the OK code, is returned
     * unchanged with its data.
     */
    public static <T> BaseResponse<T> parseProtoResponse(Any any) {
        BaseResponse<T> response = (BaseResponse<T>) AnyUtils.unpack(any);
        if (response != null && response.getCode() != WatchEventHelper.ResultStatus.OK.getCode()) {
            int code = response.getCode();
            if (code == WatchEventHelper.ResultStatus.RESULT_CODE_ESE_BUSY.getCode()) {
                Object data = response.getData();
                if (data != null && (data instanceof CardActionRecord)) {
                    String actionName = ((CardActionRecord) data).getActionName();
                    if (!TextUtils.isEmpty(actionName)) {
                        // Example: action buscard_add yields 添加公交卡, so the message reads 手表在添加公交卡,
                        // 请稍后重试. Rewritten responses drop data.
                        return new BaseResponse<>(response.getCode(), "手表在" + actionName + ", 请稍后重试", null);
                    }
                }
            }
            // 判断是否是已知错误码
            WatchEventHelper.ResultStatus[] resultStatusArr = WatchEventHelper.ResultStatus.values();
            for (WatchEventHelper.ResultStatus resultStatus : resultStatusArr) {
                if (resultStatus.getCode() == code) {
                    return new BaseResponse<>(resultStatus.getCode(), resultStatus.getDesp(), null);
                }
            }
            // 判断msg是否是SnbResponse的json
            BaseResponse baseResponse = parseSnbResponse(response.getMsg());
            if (baseResponse != null) {
                return baseResponse;
            }
        }
        return response;
    }

    /**
     * Returns null for an empty body, JSON that fails to parse, or a resp_code that is not
     * numeric. Otherwise a resp_code equal to a known status wins over resp_msg, and an empty
     * resp_msg also gives null.
     */
    public static BaseResponse parseSnbResponse(String body) {
        SnbResponse snb = null;
        int code = -1;
        if (!TextUtils.isEmpty(body)) {
            try {
                snb = new Gson().fromJson(body, SnbResponse.class);
                code = Integer.parseInt(snb.getResp_code());
            } catch (Exception ignored) {
                snb = null;
            }
            if (snb != null) {
                // 匹配一些固定的错误码提示语
                for (WatchEventHelper.ResultStatus resultStatus : WatchEventHelper.ResultStatus.values()) {
                    if (resultStatus.getCode() == code) {
                        return new BaseResponse(resultStatus.getCode(), resultStatus.getDesp(), null);
                    }
                }
                // 返回接口返回的提示语
                String msg = snb.getResp_msg();
                if (!TextUtils.isEmpty(msg)) {
                    return new BaseResponse(code, msg, null);
                }
            }
        }
        return null;
    }
}
