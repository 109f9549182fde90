/*
 * Carries the Android context and the raw JSON input string into a task's execute call.
 */
package com.meizu.business.user.task;

import android.content.Context;

import androidx.annotation.Keep;

@Keep
public class TaskParam {
    @Keep
    private Context context;
    @Keep
    private String inputParam;

    public TaskParam() {
    }

    @Keep
    public Context getContext() {
        return context;
    }

    @Keep
    public String getInputParam() {
        return inputParam;
    }

    @Keep
    public void setContext(Context context) {
        this.context = context;
    }

    @Keep
    public void setInputParam(String inputParam) {
        this.inputParam = inputParam;
    }
}
