/*
 * Empty interface; it declares no callbacks.
 */
package com.meizu.mlink.transport.callback;

public interface LinkStateListener {
}
