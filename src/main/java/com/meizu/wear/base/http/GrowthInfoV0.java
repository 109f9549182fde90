/*
 * Gson-mapped abstract base for payloads that carry a growthInfoV0 JSON array, held as untyped
 * objects; subclasses add the other fields.
 */
package com.meizu.wear.base.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public abstract class GrowthInfoV0 {

    @SerializedName("growthInfoV0")
    private List<Object> growthInfoV0;

    public List<Object> getGrowthInfoV0() {
        return growthInfoV0;
    }

    public void setGrowthInfoV0(List<Object> growthInfoV0) {
        this.growthInfoV0 = growthInfoV0;
    }
}
