/*
 * Protobuf lite enum that maps each node type to the number it has on the wire. forNumber is the
 * one lookup behind valueOf, the EnumLiteMap and NodeTypeVerifier, so those three accept the same
 * set of numbers. A number outside that set gives null rather than UNRECOGNIZED. UNRECOGNIZED
 * carries -1 but refuses to report it through getNumber.
 */
package com.meizu.mlink;

import com.google.protobuf.Internal;

public enum NodeProtos$NodeType implements Internal.EnumLite {
    UNUSED(0),
    PHONE(2098945),
    WATCH(2098956),
    BAND(2098959),
    TWS(2098948),
    /**
     * Holds -1 only as a marker, and getNumber throws for it, so callers must check for it before
     * asking for a number.
     */
    UNRECOGNIZED(-1);
    
    public static final int BAND_VALUE = 2098959;
    public static final int PHONE_VALUE = 2098945;
    public static final int TWS_VALUE = 2098948;
    public static final int UNUSED_VALUE = 0;
    public static final int WATCH_VALUE = 2098956;
    private static final Internal.EnumLiteMap<NodeProtos$NodeType> internalValueMap = new Internal.EnumLiteMap<NodeProtos$NodeType>() {
        @Override // com.google.protobuf.Internal.EnumLiteMap
        public final NodeProtos$NodeType findValueByNumber(int number) {
            return NodeProtos$NodeType.forNumber(number);
        }
    };
    private final int value;

    private NodeProtos$NodeType(int value2) {
        this.value = value2;
    }

    @Deprecated
    public static NodeProtos$NodeType valueOf(int value2) {
        return forNumber(value2);
    }

    @Override // com.google.protobuf.Internal.EnumLite
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Returns null for every number not listed, including -1, so this method never yields
     * UNRECOGNIZED; for example 2098956 gives WATCH and 5 gives null.
     */
    public static NodeProtos$NodeType forNumber(int value2) {
        if (value2 == 0) {
            return UNUSED;
        }
        if (value2 == 2098945) {
            return PHONE;
        }
        if (value2 == 2098948) {
            return TWS;
        }
        if (value2 == 2098956) {
            return WATCH;
        }
        if (value2 != 2098959) {
            return null;
        }
        return BAND;
    }

    public static Internal.EnumLiteMap<NodeProtos$NodeType> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return NodeTypeVerifier.INSTANCE;
    }

    /**
     * Reports a number as in range exactly when forNumber maps it to a constant, so the verifier
     * and the lookup cannot disagree.
     */
    public static final class NodeTypeVerifier implements Internal.EnumVerifier {
        public static final NodeTypeVerifier INSTANCE = new NodeTypeVerifier();

        @Override // com.google.protobuf.Internal.EnumVerifier
        public final boolean isInRange(int number) {
            return NodeProtos$NodeType.forNumber(number) != null;
        }
    }
}
