/*
 * Adapter-backed view base that adds nothing of its own; both constructors pass straight to the
 * platform AdapterView, so all behaviour is the platform's.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;

/** A view whose children come from an Adapter. */
public abstract class AdapterView<T extends Adapter> extends android.widget.AdapterView<T> {
    public AdapterView(Context context) {
        super(context);
    }

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
