/*
 * Gives activity callers a request manager by casting what Glide.with returns to GlideRequests.
 */
package com.meizu.wear;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

final public class GlideApp {
    private GlideApp() { }

    public static GlideRequests with(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

}
