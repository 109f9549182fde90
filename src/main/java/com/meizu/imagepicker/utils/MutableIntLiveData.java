/*
 * Integer LiveData that drops updates equal to the current value. It also returns a fixed default
 * while no value, or a null value, is held.
 */
package com.meizu.imagepicker.utils;

public class MutableIntLiveData extends NotifyOnChangeLiveData<Integer> {
    public final int defaultValue;

    public MutableIntLiveData(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public int getValueOrDefault() {
        Integer value = getValue();
        if (value == null) {
            return defaultValue;//值为null时返回默认值
        }
        return value;
    }
}
