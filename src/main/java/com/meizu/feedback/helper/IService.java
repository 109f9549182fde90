/*
 * Lifecycle callbacks for service objects; ServiceManager stores these by key but calls none.
 */
package com.meizu.feedback.helper;

import android.content.Context;

/**
 * 系统服务接口，对应生命周期回调
 *
 */
public interface IService {

    void onCreate(Context context);
    void onInit();
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
}
