/*
 * Base for named helpers that keep their Context only weakly and add or remove themselves in
 * ServiceManager's helper map under their name. The constructor calls the subclass's initName(),
 * so it runs before any subclass field initializers.
 */
package com.meizu.feedback.helper;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class BaseHelper {
    public WeakReference<Context> mContext;
    public String name = "";
    public BaseHelper(Context context) {
        this.mContext = new WeakReference<>(context);
        name = initName();
    }


    public Context getContext() {
        if (mContext == null || mContext.get() == null) return null;
        return mContext.get();
    }

    public void unRegister() {
        mContext = null;
        ServiceManager.instance().unRegisterHelper(name);
    }

    public abstract String initName();

    public void setName(String name) {
        this.name = name;
    }

    public void register() {
        ServiceManager.instance().registerHelper(name,this);
    }
}
