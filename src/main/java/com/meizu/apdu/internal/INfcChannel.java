/*
 * Contract for a channel to a secure element applet that is opened, sent command bytes, then
 * closed.
 */
package com.meizu.apdu.internal;

import com.meizu.apdu.service.SnowballNfcException;

public interface INfcChannel {

    byte[] transmit(byte[] command) throws SnowballNfcException;

    void closeChannel() throws SnowballNfcException;

    byte[] openChannel() throws SnowballNfcException;
}
