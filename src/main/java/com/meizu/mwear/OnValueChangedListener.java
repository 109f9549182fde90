/*
 * Untyped change callback that receives a key and its new value as an Object.
 */
package com.meizu.mwear;

public interface OnValueChangedListener {
    void onValueChanged(String key, Object value);
}
