/*
 * Holds one sign-in outcome. Each constructor fills either success or error (a string resource id
 * passed to setText) and leaves the other null.
 */
package com.meizu.account.ui.login;

/**
 * Authentication result : success (user details) or error message.
 */
class LoginResult {
    public LoggedInUserView success;
    public Integer error;

    public LoginResult(Integer error) {
        this.error = error;
    }

    public LoginResult(LoggedInUserView success) {
        this.success = success;
    }

    public Integer getError() {
        return error;
    }

    public LoggedInUserView getSuccess() {
        return success;
    }
}
