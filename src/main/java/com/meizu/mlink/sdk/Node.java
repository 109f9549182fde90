/*
 * Read-only view of a linked device: identity, type, name, bond status and whether it is nearby.
 */
package com.meizu.mlink.sdk;

import android.content.Context;

import com.meizu.mlink.NodeProtos$NodeType;

public interface Node {
    String getId();

    NodeProtos$NodeType getType();

    String getName();

    boolean isBonded(Context context);

    boolean isNearby();
}
