/*
 * Subclasses AppGlideModule without overrides, so the base module's defaults apply.
 */
package com.meizu.wear;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideApp extends AppGlideModule {
}
