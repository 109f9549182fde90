/*
 * Holds one AID entry: the AID string, a description and an integer category. A nested enum names
 * two categories, IGNORED_AIDS and BUS_CARD_AIDS. The @Keep marks stop code shrinking from
 * removing or renaming the class or its members.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class AidInfo {
    public enum AID_CATEGORY {
        IGNORED_AIDS,
        BUS_CARD_AIDS
    }

    @Keep
    private String aid;
    @Keep
    private String description;
    @Keep
    private int aidCategory;

    @Keep
    public String getAid() {
        return aid;
    }

    @Keep
    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * The accessor pair is named aid_description, but it reads and writes the field description.
     */
    @Keep
    public String getAid_description() {
        return description;
    }

    @Keep
    public void setAid_description(String aid_description) {
        this.description = aid_description;
    }

    @Keep
    public int getAidCategory() {
        return aidCategory;
    }

    @Keep
    public void setAidCategory(int aidCategory) {
        this.aidCategory = aidCategory;
    }

}
