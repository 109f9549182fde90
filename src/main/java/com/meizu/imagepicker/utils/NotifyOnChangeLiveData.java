/*
 * Forwards a new value only when it differs from the current one by equals. A null current value
 * always lets the update through.
 */
package com.meizu.imagepicker.utils;

import androidx.lifecycle.MutableLiveData;

/**
 * 相同值不发出变化
 */
public class NotifyOnChangeLiveData<T> extends MutableLiveData<T> {

    @Override
    public void postValue(T value) {
        // getValue does not see a post that is still pending, so two quick equal posts can both be
        // delivered.
        T curValue = getValue();
        if (curValue == null || !curValue.equals(value)) {
            super.postValue(value);
        }
    }

    @Override
    public void setValue(T value) {
        T curValue = getValue();
        if (curValue == null || !curValue.equals(value)) {
            super.setValue(value);
        }
    }
}
