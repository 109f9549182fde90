/*
 * Gives six dimension resources fixed integer ids in the 0x7f07xxxx range as compile-time
 * constants that javac inlines into readers; the private constructor stops instantiation.
 */
package com.meizu.common.res;

public final class R$dimen {
    public static final int mz_alert_dialog_max_height = 0x7f070433;
    public static final int mz_card_list_item_padding_left = 0x7f070482;
    public static final int mz_card_list_item_padding_right = 0x7f070483;
    public static final int mz_group_list_footer_height = 0x7f0704a2;
    public static final int mz_list_item_padding_left = 0x7f070576;
    public static final int mz_list_item_padding_right = 0x7f070577;

    private R$dimen() {}
}
