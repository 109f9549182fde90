/*
 * Holds one synced row as it arrives: its primary key, its status, its last anchor, and a map from
 * column name to protobuf Any values. The map starts empty and is filled through putContents.
 * getValue unpacks a stored value when it is asked for.
 */
package com.meizu.wearable.health.sync;

import com.google.protobuf.Any;
import com.meizu.mlink.sdk.protocol.AnyUtils;

import java.util.HashMap;
import java.util.Map;

public class SyncDataItem {
    public long primaryKey;
    public SyncStatus status;
    public Map<String, Any> contents;
    public long lastAnchor;

    public SyncDataItem(long primaryKey, SyncStatus status, long lastAnchor) {
        this.contents = new HashMap();
        this.primaryKey = primaryKey;
        this.status = status;
        this.lastAnchor = lastAnchor;
    }

    /**
     * Returns null when no entry exists for key; otherwise the result is whatever AnyUtils.unpack
     * produces for that Any.
     */
    public Object getValue(String key, Class<?> clzType) {
        Any any = this.contents.get(key);
        Object value = null;
        if(any != null) {
            value = AnyUtils.unpack(any);
        }
        return value;
    }

    public Map<String, Any> getContents() {
        return this.contents;
    }

    public long getLastAnchor() {
        return lastAnchor;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * Merges with putAll, so a key that is already present takes the value from the new map.
     */
    public void putContents(Map<String, Any> any) {
        this.contents.putAll(any);
    }

    public String toString() {
        return "SyncItem{mPrimaryKey='" + this.primaryKey + '\'' + ", mStatus=" + this.status + ", mContents=" + this.contents + '}';
    }
}
