/*
 * Callbacks for a link opening, a frame arriving through its device, and closing.
 */
package com.meizu.mlink.transport.callback;

import com.meizu.mlink.transport.BaseDevice;

public interface LinkEventListener {
    void onOpened();

    void onFrame(BaseDevice base_dev);

    void onClosed();
}
