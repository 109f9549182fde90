/*
 * Builds and sends logout requests in two modes: with the account password, or with the stored
 * remember-me value. Each public call sets the mode fields, then resetParams rebuilds the
 * parameter and header lists from them and signs the parameters into an Authorization header
 * through the base class. The lists are turned into maps for the LogoutService form post. The mode
 * fields are instance state that resetParams reads, so they must be set before it is called.
 */
package com.meizu.account.data.request;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.meizu.account.Utils;
import com.meizu.account.entity.LogoutResult;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.common.retrofit.RetrofitFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogoutRequest extends BaseRequest {
    public final String tag = LogoutRequest.class.getSimpleName();
    public boolean rememberMeLogout;
    public String password;
    /**
     * True by default; when set, the XORed serial is also sent as X_n.
     */
    public boolean needVCode;

    public LogoutRequest() {
        needVCode = true;
    }

    /**
     * Stores the password and flag first because resetParams reads them; headers go out as a
     * header map and params as form fields.
     */
    public LiveData<ApiResponse<LogoutResult>> logoutWithPassword(String password, boolean needVCode) {
        this.password = password;
        this.needVCode = needVCode;
        resetParams();
        return RetrofitFactory.getInstance().create("https://account.example/oauth/",LogoutService.class).logout(toHashMap(headers),toHashMap(params));
    }

    /**
     * Sets remember-me mode before resetParams, which then sends the remember-me value, serial and
     * IMEI instead of a password.
     */
    public LiveData<ApiResponse<Boolean>> logoutByRememberMe2() {
        this.rememberMeLogout = true;
        resetParams();
        return RetrofitFactory.getInstance().create("https://account.example/oauth/",LogoutService.class).logoutByRememberMe(toHashMap(headers),toHashMap(params));
    }


    @Override
    public void resetParams() {
        super.resetParams();
        String macAddr = null;
        String iemi = null;
        String flyme;
        String rememberMe;

        // Remember-me mode sends only x_auth_ fields and no password.
        if (rememberMeLogout) {
            rememberMe = ServiceFactory.getInstance().getAccountService().getRememberMe();
            params.add(new Pair<String, String>("x_auth_rememberme", rememberMe));
            String defaultSn = Utils.getSerialNumber();
            params.add(new Pair<String, String>("x_auth_sn", defaultSn));
            iemi = Utils.getImei();
            params.add(new Pair<String, String>("x_auth_imei", iemi));
        } else {
            flyme = ServiceFactory.getInstance().getAccountService().getFlyme();
            if (null == flyme) {
                // A missing account name is sent as an empty string.
                flyme = "";
            }
            params.add(new Pair<String, String>("flyme", flyme));
            String xsValue = null;
            String xsPwd = password;
            // xsPwd stays the plain password only if no pwd value comes back; the X-s header
            // carries the Base64 seed pair that produced the XORed value.
            Map<String, String> xs = encryptPassword(password);
            if (null != xs) {
                xsValue = xs.get("xsValue");
                String t = xs.get("pwd");
                if (null != t) {
                    xsPwd = t;
                }
                if (needVCode) {
                    if (xs.containsKey("sn")) {
                        String encryptedSn = xs.get("sn");
                        params.add(new Pair<String, String>("X_n", encryptedSn));
                    }
                }
            }
            // A null password becomes empty, so the password field is still present.
            if (null == xsPwd) {
                xsPwd = "";
            }

            params.add(new Pair<String, String>("password", xsPwd));
            if (!TextUtils.isEmpty(xsValue)) {
                headers.add(new Pair<String, String>("X-s", xsValue));
            }
            macAddr = Utils.getSerialNumber();
            params.add(new Pair<String, String>("sn", macAddr));
            iemi = Utils.getImei();
            params.add(new Pair<String, String>("imei", iemi));
        }

        String logoutAuth = null;
        String urlPrefixStr;
        // The host chosen here enters only the signed URL; the request itself goes to the base URL
        // given to Retrofit.
        if (Utils.isAvailable()) {
            urlPrefixStr = "https://account-internal.example/";
        } else {
            urlPrefixStr = "https://account.example/";
        }

        // Remember-me logout is signed without the access token (useToken false); password logout
        // includes it.
        if (rememberMeLogout) {
            logoutAuth = buildRequestHeader(urlPrefixStr + "oauth/logout_callback", true, params, false);
        } else {
            logoutAuth = buildRequestHeader(urlPrefixStr + "oauth/logout", true, params, true);
        }
        logoutAuth = logoutAuth != null ? logoutAuth : "";
        headers.add(new Pair<String, String>("Authorization", logoutAuth));
        headers.add(new Pair<String, String>("Accept-Language", "zh_CN"));
        headers.add(new Pair<String, String>("netType", "wifi"));
    }




    /**
     * Copies pairs into a map; with a repeated key the later value wins, so duplicates collapse to
     * one entry.
     */
    public final HashMap<String,String> toHashMap(List<Pair<String,String>> data){
        HashMap<String,String> headerMap = new HashMap<>();
        int s = data.size();
        for (int i = 0; i < s; i++) {
            Pair<String,String> item = data.get(i);
            headerMap.put(item.first,item.second);
        }
        return headerMap;
    }
}
