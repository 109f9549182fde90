package com.meizu.account.ui.login;

/**
 * Class exposing authenticated user details to the UI.
 */
class LoggedInUserView {
    /**
     * The name shown for the signed-in user. It may be null.
     */
    public String displayName;

    public LoggedInUserView(String displayName) {
        this.displayName = displayName;
    }
}
