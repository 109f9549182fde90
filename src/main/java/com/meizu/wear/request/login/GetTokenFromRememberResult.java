package com.meizu.wear.request.login;

/**
 * The account server's reply to a remember-me token request: the access token and the user.
 */
public class GetTokenFromRememberResult {
    public String access_token;
    public String nickname;
    public String phone;
    public String user_id;
}
