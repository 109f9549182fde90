/*
 * Lazily creates a single shared cache of supported cities on top of BaseListCache, and keeps the
 * city the user picked alongside it.
 */
package com.meizu.mznfcpay.cardlist;

import com.meizu.cardwallet.data.snbdata.LntSupportCity;
import com.meizu.mznfcpay.common.util.BaseListCache;

import java.util.List;

/**
 * 缓存支持的城市列表以及选中的城市
 */
public class LntCityListCache extends BaseListCache<LntSupportCity> {
    public static LntCityListCache instance;
    public LntSupportCity mSelectedCity;
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LntCityListCache getInstance() {
        if (instance == null) {
            instance = new LntCityListCache();
        }
        return instance;
    }
    
    @Override
    public synchronized List<LntSupportCity> getItems() {
        return super.getItems();
    }

    @Override
    public synchronized boolean isEmpty() {
        // Counts as empty while no city is selected, even when the list has items.
        return mSelectedCity == null || super.isEmpty();
    }

    public LntSupportCity getSelectedCity() {
        return mSelectedCity;
    }

    public void setSelectedCity(LntSupportCity selectedCity) {
        mSelectedCity = selectedCity;
    }
}
