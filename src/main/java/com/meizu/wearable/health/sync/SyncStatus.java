/*
 * Status carried with each synced item. It can be looked up by name or by ordinal, and the two
 * lookups fall back to different defaults.
 */
package com.meizu.wearable.health.sync;

public enum SyncStatus {
    N,//normal
    U,//update
    D,//delete
    SYNC;//sync

    /**
     * Matches the exact constant name; unknown or null input gives N.
     */
    public static SyncStatus toEnum(String type) {
        for (SyncStatus statusType : SyncStatus.values()) {
            if (statusType.toString().equals(type))
                return statusType;
        }
        return N;
    }

    /**
     * Matches the ordinal: for example, 1 gives U. Any number outside 0 to 3 gives SYNC.
     */
    public static SyncStatus toEnum(int type) {
        for (SyncStatus statusType : SyncStatus.values()) {
            if (statusType.ordinal() == type) {
                return statusType;
            }
        }
        return SYNC;
    }
}
