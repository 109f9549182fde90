/*
 * Reasons that can be given when a card is deleted; only user deletion is defined.
 */
package com.meizu.wear.meizupay.constant;

public enum MzServerConstants$DeleteCardReason {
    USER_DELETION
}
