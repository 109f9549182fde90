/*
 * Connection-change listener base that adds the "*" filter in its constructor, so every subclass
 * instance carries that filter.
 */
package com.meizu.wear.common.mwear;

import com.meizu.mlink.sdk.MLinkApi;

public abstract class AllNodesConnectionChangedListener extends MLinkApi.OnConnectionChangedListener {
    public AllNodesConnectionChangedListener() {
        addFilter("*");
    }
}
