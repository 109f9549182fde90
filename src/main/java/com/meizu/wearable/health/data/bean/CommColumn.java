/*
 * Base class for the stored record types, carrying a serial number, a sync status and a uuid. The
 * fields are public and are also exposed through getters and setters. All three start null until
 * set.
 */
package com.meizu.wearable.health.data.bean;

public class CommColumn {

    public String mSerialNumber;
    public String mSyncStatus;
    public String mUuid;

    public String getSerialNumber() {
        return this.mSerialNumber;
    }

    public String getSyncStatus() {
        return this.mSyncStatus;
    }

    public String getUuid() {
        return this.mUuid;
    }

    public void setSerialNumber(String serialNumber) {
        this.mSerialNumber = serialNumber;
    }

    public void setSyncStatus(String syncStatus) {
        this.mSyncStatus = syncStatus;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }
}
