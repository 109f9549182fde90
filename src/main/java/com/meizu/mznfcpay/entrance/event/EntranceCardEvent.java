/*
 * Base type shared by the entrance-card events; it holds no data.
 */
package com.meizu.mznfcpay.entrance.event;

public class EntranceCardEvent {
}
