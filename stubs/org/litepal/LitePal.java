// Stand-in for LitePal (org.litepal), the ORM that the feedback library stores its drafts and
// uploads through; the registry does not serve it. initialize keeps the context that DataSupport
// opens its database with.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
