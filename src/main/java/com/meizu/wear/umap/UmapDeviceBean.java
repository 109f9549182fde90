package com.meizu.wear.umap;

/**
 * A device that the umap server keeps bound to a companion: its id, node type number, name and
 * addresses.
 */
public class UmapDeviceBean {
    private String companionId;
    private int companionType;
    private String name;
    private String brAddress;
    private String leAddress;
    private String wifiAddress;

    public String getCompanionId() {
        return companionId;
    }

    public int getCompanionType() {
        return companionType;
    }

    public String getName() {
        return name;
    }

    public String getBrAddress() {
        return brAddress;
    }

    public String getLeAddress() {
        return leAddress;
    }

    public String getWifiAddress() {
        return wifiAddress;
    }
}
