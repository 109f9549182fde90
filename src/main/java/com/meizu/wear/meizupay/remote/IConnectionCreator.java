/*
 * Factory that RemoteManager calls for a fresh Connection whenever it holds none.
 */
package com.meizu.wear.meizupay.remote;

public interface IConnectionCreator {

    /**
     * RemoteManager需要新的连接时，借助creator创建新的Connection实例
     */
    Connection createConnection();

}
