/*
 * Gathers everything one upload needs as a LitePal DataSupport record that can also be
 * Java-serialized. This covers image paths and count, question id, log paths, a destination
 * directory, identity ids, a token, the app name, and flags for raw images, logs and whether the
 * upload came from help. Callers fill it through setters and read it back through getters, and
 * every setter stores its value as given without checks.
 */
package com.meizu.feedback.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadFileInfo extends DataSupport implements Serializable {
    /**
     * Starts as an empty list, so getImagePath is non-null unless setImagePath is passed null. The
     * getter returns this same list, so adding to the returned list changes the record.
     */
    private List<String> imagePath = new ArrayList<>();
    private String questionId;
    private String logPathByTime;
    private boolean isFromHelp;
    private int imageSize;
    /**
     * A String here, unlike the int needLog of DraftInfo.
     */
    private String needLog;
    private int isRawImage;
    private int identityId;
    private int identityPid;
    private String token;
    private String logPath;
    private String desDir;
    private String appName;

    /**
     * The accessor pair isFromHelp and setFromHelp follows the JavaBean boolean convention, so the
     * property reads as fromHelp.
     */
    public boolean isFromHelp() {
        return isFromHelp;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setFromHelp(boolean fromHelp) {
        isFromHelp = fromHelp;
    }

    public int getIdentityId() {
        return identityId;
    }

    public void setIdentityId(int identityId) {
        this.identityId = identityId;
    }

    public int getIdentityPid() {
        return identityPid;
    }

    public void setIdentityPid(int identityPid) {
        this.identityPid = identityPid;
    }

    public String getDesDir() {
        return desDir;
    }

    public void setDesDir(String desDir) {
        this.desDir = desDir;
    }

    public String getLogPath() {
        return logPath;
    }

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogPathByTime() {
        return logPathByTime;
    }

    public void setLogPathByTime(String logPathByTime) {
        this.logPathByTime = logPathByTime;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public String getNeedLog() {
        return needLog;
    }

    public void setNeedLog(String needLog) {
        this.needLog = needLog;
    }

    public int getIsRawImage() {
        return isRawImage;
    }

    public void setIsRawImage(int isRawImage) {
        this.isRawImage = isRawImage;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public String toString() {
        return "UploadFileInfo{" +
                "token = '" + token + '\'' +
                ", questionId = '" + questionId + '\'' +
                ", logPathByTime = '" + logPathByTime + '\'' +
                ", imageSize = " + imageSize  +
                ", needLog = '" + needLog + '\'' +
                ", isRawImage = '" + isRawImage + '\'' +
                ", imagePath = '" + imagePath + '\'' +
                ", identityPid = '" + identityPid + '\'' +
                ", identityId = '"+ identityId + '\'' +
                ", logPath = '" + logPath + '\'' +
                ", desDir = '" + desDir + '\'' +
                '}';
    }
}
