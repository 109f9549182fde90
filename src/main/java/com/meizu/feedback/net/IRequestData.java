/*
 * Contract for request objects: load from string parameters or upload a body, take a token-error
 * listener, and release resources on destroy.
 */
package com.meizu.feedback.net;

import okhttp3.RequestBody;

/**
 * 请求数据接口，BaseData实现
 */
public interface IRequestData {
    void loadData(IRxSubscriber subscriber, String... param);

    void upLoadData(IRxSubscriber subscriber, RequestBody requestBody);

    void setTokenErrorListener(OnTokenErrorListener listener);

    void onDestroy();

}
