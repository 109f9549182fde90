package com.meizu.data.interaction;

import android.content.Context;

import java.util.Map;

/** What one server request needs: where it goes, how, its headers and its body. */
public class RequesterParam<T> {
    private Context context;
    /** 0 GET, 1 POST. */
    private int requestMethod;
    /** 3 a JSON body. */
    private int requestType;
    /** 5 a JSON answer. */
    private int responseType;
    private String serverUrl;
    private Map<String, String> headerParam;
    private T requestObj;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    public int getRequestType() {
        return requestType;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public int getResponseType() {
        return responseType;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public Map<String, String> getHeaderParam() {
        return headerParam;
    }

    public void setHeaderParam(Map<String, String> headerParam) {
        this.headerParam = headerParam;
    }

    public T getRequestObj() {
        return requestObj;
    }

    public void setRequestObj(T requestObj) {
        this.requestObj = requestObj;
    }
}
