/*
 * Holds one raw-resource identifier; the private constructor blocks instances.
 */
package flyme.support.v7.appcompat;

public final class R$raw {
    
    public static final int mc_picker_scrolled = 0x7f110000;
    
    private R$raw() {}
}
