package com.meizu.wear.request.login;

import com.meizu.account.data.request.RequestEncrypt;
import com.meizu.wear.common.retrofit.RetrofitFactory;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Trades a remember-me token for an access token and the user's info at the account server's
 * oauth "token" endpoint (grant type remember_me).
 */
public class LoginApiProxy {
    /** True once a token has been fetched. */
    public static volatile boolean initialized;

    interface TokenService {
        @POST("token")
        Call<GetTokenFromRememberResult> token(@QueryMap HashMap<String, String> params);
    }

    /**
     * Blocks, so it runs off the main thread. An unreachable server or a refused token throws.
     */
    public static GetTokenFromRememberResult fetchTokenByRememberMe(String rememberMe) throws IOException {
        Response<GetTokenFromRememberResult> response = RetrofitFactory.getInstance()
                .create("https://api.example/oauth/", TokenService.class)
                .token(RequestEncrypt.buildRememberMeParams(rememberMe))
                .execute();
        GetTokenFromRememberResult result = response.body();
        if (!response.isSuccessful() || result == null || result.access_token == null) {
            throw new IOException("remember-me token refused: HTTP " + response.code());
        }
        initialized = true;
        return result;
    }
}
