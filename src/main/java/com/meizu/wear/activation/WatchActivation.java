/*
 * Plain holder for one activation upload: IMEI, serial number, EID, capture time and an optional
 * location. Activations fills it, and location or eid stay null when those lookups yield nothing;
 * ActivationUploader reads every field except the timestamp.
 */
package com.meizu.wear.activation;

import android.location.Location;

public class WatchActivation {
    public String imei;
    public String sn;
    public String eid;
    public long timestamp;
    public Location location;

    public Location getLocation() {
        return location;
    }

    public String getEid() {
        return eid;
    }

    public String getImei() {
        return imei;
    }

    public String getSn() {
        return sn;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
