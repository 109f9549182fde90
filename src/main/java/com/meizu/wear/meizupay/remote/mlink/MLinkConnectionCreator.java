/*
 * Factory behind IConnectionCreator that returns a new, idle MLinkConnection on each call.
 */
package com.meizu.wear.meizupay.remote.mlink;

import com.meizu.wear.meizupay.remote.Connection;
import com.meizu.wear.meizupay.remote.IConnectionCreator;

public class MLinkConnectionCreator implements IConnectionCreator {

    @Override
    public Connection createConnection() {
        return new MLinkConnection();
    }
}
