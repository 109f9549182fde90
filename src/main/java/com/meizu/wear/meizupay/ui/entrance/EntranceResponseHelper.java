/*
 * Turns a JSON response string into an integer response code, returning -1 when anything along the
 * way fails.
 */
package com.meizu.wear.meizupay.ui.entrance;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.business.snbbean.SnbResponse;

/**
 * 门禁：解析返回码帮助类
 */
public class EntranceResponseHelper {

    /**
     * 解析返回码，失败时返回 -1
     */
    public static int parseRespCode(String jsonRespCode) {
        SnbResponse response = null;
        try {
            Gson gson = new Gson();
            response = gson.fromJson(jsonRespCode, SnbResponse.class);
        } catch (Exception e) {
        }


        // For example, a resp_code of "200" gives 200, while an unparsable JSON, an empty code or
        // "abc" gives -1.
        if (response == null) {
            return -1;
        }

        if (TextUtils.isEmpty(response.getResp_code())) {
            return -1;
        }

        try {
            return Integer.parseInt(response.getResp_code());
        } catch (Exception e) {
            return -1;
        }
    }
}
