/*
 * Single-method callback that receives the connected service object, typed only as Object.
 */
package com.meizu.cardwallet;

public interface IServiceConnCallback {
    void onServiceConnected(Object obj);
}
