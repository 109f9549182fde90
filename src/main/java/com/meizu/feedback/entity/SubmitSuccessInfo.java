/*
 * Data item returned after a submission, carrying the integer qaId, and it can fill a BaseEntity
 * data list.
 */
package com.meizu.feedback.entity;

public class SubmitSuccessInfo extends DataSupportBase {
    public int qaId;

    public int getQaId() {
        return qaId;
    }

    public void setQaId(int qaId) {
        this.qaId = qaId;
    }

    @Override
    public String toString() {
        return "SubmitSuccessInfo{" +
                "qaId=" + qaId +
                '}';
    }
}
