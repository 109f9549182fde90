/*
 * Abstract base whose public mDataEmpty flag starts true until something clears it.
 */
package com.meizu.wearable.health.data.bean;

public abstract class Bean {
    public boolean mDataEmpty = true;

    public boolean ismDataEmpty() {
        return this.mDataEmpty;
    }
}
