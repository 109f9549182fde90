/*
 * Holds one feedback draft as a LitePal DataSupport record that is also Java-serializable,
 * covering category, title, content, type, contact, log and screenshot settings, version strings,
 * timestamps, a log path and the draft's images. DraftInfo and ImageInfo point at each other: the
 * draft through imageInfos, and each image through its draftInfo field. Their toString methods are
 * written so that printing either side does not loop.
 */
package com.meizu.feedback.entity;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DraftInfo extends DataSupport implements Serializable{

    private int categoryId;
    private String title;
    private String content;
    /**
     * Starts at -1 rather than 0, so a draft whose type was never set can be told apart from one
     * set to 0.
     */
    private int type = -1;
    private String contact;
    /**
     * needLog and needScreenShot are ints here, while UploadFileInfo keeps needLog as a String, so
     * moving a value between them needs a conversion.
     */
    private int needLog;
    private int needScreenShot;
    private String   apkVersion;
    private String   thirdPartVersion;
    /**
     * Both timestamps are plain strings, and their format is whatever the caller stores.
     */
    private String createTime;
    private String draftUpdateTime;
    private List<ImageInfo> imageInfos;
    private String logPath;

    public String getApkVersion() {
        return apkVersion;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContact() {
        return contact;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDraftUpdateTime() {
        return draftUpdateTime;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public String getLogPath() {
        return logPath;
    }

    public int getNeedLog() {
        return needLog;
    }

    public int getNeedScreenShot() {
        return needScreenShot;
    }

    public String getThirdPartVersion() {
        return thirdPartVersion;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDraftUpdateTime(String draftUpdateTime) {
        this.draftUpdateTime = draftUpdateTime;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through getImageInfos.
     */
    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setNeedLog(int needLog) {
        this.needLog = needLog;
    }

    public void setNeedScreenShot(int needScreenShot) {
        this.needScreenShot = needScreenShot;
    }

    public void setThirdPartVersion(String thirdPartVersion) {
        this.thirdPartVersion = thirdPartVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return "DraftInfo{" +
                "categoryId=" + categoryId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", contact='" + contact + '\'' +
                ", needLog=" + needLog +
                ", needScreenShot=" + needScreenShot +
                ", apkVersion='" + apkVersion + '\'' +
                ", thirdPartVersion='" + thirdPartVersion + '\'' +
                ", createTime='" + createTime + '\'' +
                ", draftUpdateTime='" + draftUpdateTime + '\'' +
                ", imageInfos=" + imageInfos +
                ", logPath='" + logPath + '\'' +
                '}';
    }
}
