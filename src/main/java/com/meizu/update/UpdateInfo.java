package com.meizu.update;

import org.json.JSONObject;

/**
 * What an update check found: whether a newer version exists, its name, description and size for
 * the dialog, and the package's address, length and MD5 for the download.
 */
public class UpdateInfo {
    public boolean mExistsUpdate;
    public String mVersionName;
    public String mVersionDesc;
    public String mSize;
    public String mUpdateUrl;
    public long mFileSize;
    public String mDigest;

    /** Reads the value object of the update server's answer. */
    public static UpdateInfo parse(JSONObject value) {
        UpdateInfo info = new UpdateInfo();
        info.mExistsUpdate = value.optBoolean("existsUpdate");
        info.mVersionName = value.optString("version");
        info.mVersionDesc = value.optString("releaseNote");
        info.mSize = value.optString("size");
        info.mUpdateUrl = value.optString("updateUrl");
        info.mFileSize = value.optLong("fileSize");
        info.mDigest = value.optString("digest");
        return info;
    }
}
