/*
 * Describes one image attached to a draft as a LitePal DataSupport record: display name, full
 * path, a format-and-size label, URI, type, timestamps, an in-memory thumbnail and a back
 * reference to its DraftInfo.
 */
package com.meizu.feedback.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ImageInfo extends DataSupport implements Serializable {
    /**
     * name, formatAndSize and thumbnail are public, so they can be set directly as well as through
     * the accessors.
     */
    public String name;
    private String nameWithPath;
    public String formatAndSize;
    /**
     * transient keeps the Bitmap out of Java serialization, so a deserialized ImageInfo has a null
     * thumbnail.
     */
    public transient Bitmap thumbnail;
    private String uri;
    private int type;
    private String createTime;
    private String imageUpdateTime;
    private DraftInfo draftInfo;

    public String getCreateTime() {
        return createTime;
    }

    public DraftInfo getDraftInfo() {
        return draftInfo;
    }

    public String getFormatAndSize() {
        return formatAndSize;
    }

    public String getImageUpdateTime() {
        return imageUpdateTime;
    }

    public String getName() {
        return name;
    }


    public String getNameWithPath() {
        return nameWithPath;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }


    public String getUri() {
        return uri;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setDraftInfo(DraftInfo draftInfo) {
        this.draftInfo = draftInfo;
    }

    public void setFormatAndSize(String formatAndSize) {
        this.formatAndSize = formatAndSize;
    }

    public void setImageUpdateTime(String imageUpdateTime) {
        this.imageUpdateTime = imageUpdateTime;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setNameWithPath(String nameWithPath) {
        this.nameWithPath = nameWithPath;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "ImageInfo{" +
                "name='" + name + '\'' +
                ", nameWithPath='" + nameWithPath + '\'' +
                ", formatAndSize='" + formatAndSize + '\'' +
                ", thumbnail=" + thumbnail +
                ", uri='" + uri + '\'' +
                ", type=" + type +
                ", createTime='" + createTime + '\'' +
                ", imageUpdateTime='" + imageUpdateTime + '\'' +
                ", draftInfo=" + (draftInfo == null ? null
                        : "DraftInfo@" + Integer.toHexString(System.identityHashCode(draftInfo))) +
                '}';
    }
}
