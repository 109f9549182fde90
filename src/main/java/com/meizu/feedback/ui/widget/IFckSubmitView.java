/*
 * Screen callbacks for new feedback: start an upload, return to a fragment, report failure, show
 * messages.
 */
package com.meizu.feedback.ui.widget;

import android.os.Bundle;

/**
 * 新建反馈接口
 */

public interface IFckSubmitView extends IBaseView {

    void startUploadService(Bundle bundle);

    void onBackToMyFeedbackFragment(int fragmentIndex);

    void onSubmitFail();

    void toast(String msg);

}
