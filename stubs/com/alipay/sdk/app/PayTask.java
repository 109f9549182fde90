/*
 * Stand-in for the Alipay SDK's payment call (com.alipay.sdk.app.PayTask). Alipay is a payment
 * service and is not rebuilt: every payment answers unpaid (resultStatus 6001, cancelled by the
 * user) unless a test's own call hands another status with handResultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For a test only: the status that the next payments answer. */
    public static void handResultStatus(String status) {
        resultStatus = status == null ? "6001" : status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "6001".equals(resultStatus) ? "payment not made" : "");
        return result;
    }
}
