package com.meizu.update.filetransfer.relocate;

/**
 * A download address as given and the address that it was moved to for a retry.
 */
public class TransformUrlInfo {
    public final String originUrl;
    public final String transformedUrl;

    public TransformUrlInfo(String originUrl, String transformedUrl) {
        this.originUrl = originUrl;
        this.transformedUrl = transformedUrl;
    }
}
