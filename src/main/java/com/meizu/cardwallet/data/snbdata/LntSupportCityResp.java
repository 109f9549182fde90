/*
 * City list reply: the available cities as an ArrayList of LntSupportCity, plus one recommended
 * city. Nothing here links the two, so the recommended city may be null or missing from the list.
 */
package com.meizu.cardwallet.data.snbdata;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class LntSupportCityResp {
    private ArrayList<LntSupportCity> available_city;
    private LntSupportCity recommended_city;

    public ArrayList<LntSupportCity> getAvailable_city() {
        return available_city;
    }

    public LntSupportCity getRecommended_city() {
        return recommended_city;
    }

    public void setAvailable_city(ArrayList<LntSupportCity> available_city) {
        this.available_city = available_city;
    }

    public void setRecommended_city(LntSupportCity recommended_city) {
        this.recommended_city = recommended_city;
    }
}
