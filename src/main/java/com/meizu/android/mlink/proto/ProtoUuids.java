/*
 * Builds per-type service and characteristic UUIDs by putting ByteUtils.intToHex(type) in front of
 * a fixed suffix. The two kinds differ only in the second group, 0004 for services and 0001 for
 * characteristics.
 */
package com.meizu.android.mlink.proto;

import com.meizu.android.mlink.proto.utils.ByteUtils;

import java.util.UUID;

public final class ProtoUuids {
    private static final UUID SERVICEiNVALID = UUID.fromString("00000000-0000-574c-03ab-004d45495a55");
    public static final int DEFAULT_TYPE = 0x00;
    public static final int baseIndex = DEFAULT_TYPE;

    /**
     * UUID.fromString throws IllegalArgumentException if the hex text of type does not form a
     * valid first group.
     */
    public static UUID getServiceUuid(int type) {
        return UUID.fromString(ByteUtils.intToHex(type) + "-0004-574c-03ab-004d45495a55");
    }

    public static UUID getCharacteristicUuid(int type) {
        return UUID.fromString(ByteUtils.intToHex(type) + "-0001-574c-03ab-004d45495a55");
    }
}
