/*
 * Lazily creates one shared holder for an application context, using double-checked locking on the
 * volatile instance field.
 */
package com.meizu.mznfcpay.common;

import android.content.Context;

public class CommGlobals {
    public Object context;
    public static volatile CommGlobals instance;


    public static CommGlobals getInstance(){
        if (instance == null){
            synchronized (CommGlobals.class) {
                if (instance == null){
                    instance = new CommGlobals();
                }
            }
        }
        return  instance;
    }

    public static Context getContext() {
        synchronized (CommGlobals.class) {
            // The stored Object is cast to Context, so setting any other type makes this throw
            // ClassCastException.
            return (Context)getInstance().context;
        }
    }

    public void setContext(Object context) {
        synchronized (CommGlobals.class) {
            this.context = context;
        }
    }
}
