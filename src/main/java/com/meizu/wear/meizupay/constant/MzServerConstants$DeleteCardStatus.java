/*
 * Status reported for a card deletion, with a single deleted value.
 */
package com.meizu.wear.meizupay.constant;

public enum MzServerConstants$DeleteCardStatus {
    DELETED
}
