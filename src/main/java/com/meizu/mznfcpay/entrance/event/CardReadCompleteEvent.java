/*
 * Marker event with no data, sent for a finished card read.
 */
package com.meizu.mznfcpay.entrance.event;

public final class CardReadCompleteEvent extends EntranceCardEvent {
}
