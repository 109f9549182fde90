/*
 * Holds ids for menu resources, each passed with a Menu to MenuInflater.inflate to populate it.
 * Ids 2131558404 through 2131558408 are consecutive.
 */
package com.meizu.wearable.health;

public final class R$menu {
    public static final int esim_management_menu = 2131558404;
    public static final int example_menu = 2131558405;
    public static final int example_menu2 = 2131558406;
    public static final int exercise_detail_fragment_menu = 2131558407;
    public static final int exercise_type_menu = 2131558408;

    private R$menu() {}
}
