/*
 * Screen callbacks for setting a page title and handling a token error.
 */
package com.meizu.feedback.ui.widget;

public interface IBaseView {
    void setPageTitle(String pageTitle);

    void OnTokenError();
}
