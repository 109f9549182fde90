/*
 * Singleton shift-card cache whose clear sets the list back to null instead of emptying it, so
 * isLoaded, which tests for null, reads false until setItems runs again.
 */
package com.meizu.mznfcpay.data.cache;

import com.meizu.mznfcpay.buscard.model.ShiftCardInfo;

public class ShiftBusCardList extends BaseListCache<ShiftCardInfo> {
    public static ShiftBusCardList instance = null;
    public static synchronized ShiftBusCardList getInstance() {
        if(instance == null) {
            instance = new ShiftBusCardList();
        }
        return instance;
    }

    /**
     * Any setItems call, even with null or an empty list, makes this true.
     */
    public synchronized boolean isLoaded() {
        return this.items != null;
    }

    @Override
    public synchronized void clear() {
        this.items = null;
    }
}
