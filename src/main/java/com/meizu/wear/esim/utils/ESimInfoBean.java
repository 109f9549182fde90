/*
 * Plain holder for an IMEI, a serial number, a name and an EID, with public fields plus matching
 * getters and setters.
 */
package com.meizu.wear.esim.utils;

public class ESimInfoBean {
    public String imei;
    public String sn;
    public String name;
    public String eid;

    public String getImei() {
        return imei;
    }

    public String getSn() {
        return sn;
    }

    public String getEid() {
        return eid;
    }

    public String getName() {
        return name;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null fields print as "null", so an empty bean gives "IMEI: null, SN: null, Name: null, EID:
     * null".
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("IMEI: ").append(getImei())
                .append(", SN: ").append(getSn())
                .append(", Name: ").append(getName())
                .append(", EID: ").append(getEid())
                .toString();
    }
}
