/*
 * Base type for items in a BaseEntity data list, holding only a public baseType string.
 */
package com.meizu.feedback.entity;

import java.io.Serializable;

public class DataSupportBase implements Serializable {
    public String baseType;

    public String getBaseType() {
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }
}
