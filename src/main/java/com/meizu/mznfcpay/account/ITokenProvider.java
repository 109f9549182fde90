package com.meizu.mznfcpay.account;

/**
 * Implementations here may block on network and should be called from a worker thread.
 */
public interface ITokenProvider {

    /**
     * 获取 token
     *
     * @param fetchNew 是否获取最新的 token，为 false 时可返回之前获取到的
     */
    String getToken(boolean fetchNew) throws AuthTokenException;
}
