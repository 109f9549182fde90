/*
 * Holds a single named int constant, mc_picker_scrolled, in an uninstantiable final class.
 */
package flyme.support.v4.viewpager;

public final class R$raw {
    public static final int mc_picker_scrolled = 2131820544;

    private R$raw() {
    }
}
