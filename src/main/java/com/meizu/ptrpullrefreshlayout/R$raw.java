/*
 * Declares a single constant that identifies one raw resource, 2131820544.
 */
package com.meizu.ptrpullrefreshlayout;

public final class R$raw
{
    public static final int mc_picker_scrolled = 2131820544;
    
    private R$raw() {}
}
