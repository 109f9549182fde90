/*
 * Callback through which a job hands back its single result value.
 */
package com.meizu.mznfcpay.job;

public interface Response<T> {
    void onResponse(T result);
}
