package com.elterix.access;

import android.os.IInterface;

/** A channel to an applet, handed to the card issuer's client. */
public interface IChannel extends IInterface {
    String DESCRIPTOR = "com.elterix.access.IChannel";
}
