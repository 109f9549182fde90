/*
 * Outcomes of terms-and-conditions handling: either accepted or skipped.
 */
package com.meizu.wear.meizupay.constant;

public enum MzServerConstants$TncStatus {
    ACCEPTED,
    SKIPPED
}
