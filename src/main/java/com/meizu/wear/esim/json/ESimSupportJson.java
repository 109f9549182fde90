/*
 * Gson model of a support response listing operators, each with a code, a name and an array of
 * type entries that hold a name and an area. Unlike the other response models, it has setters and
 * static nested beans, so instances can be built in code without a JSON source or an enclosing
 * object.
 */
package com.meizu.wear.esim.json;

import com.google.gson.annotations.SerializedName;

public class ESimSupportJson {

    @SerializedName("code")
    private String statusCode;

    @SerializedName("message")
    private String statusMessage;

    /**
     * Holds the "value" array; getOperators returns this same array, so changes to its elements
     * are seen by every holder.
     */
    @SerializedName("value")
    private SupportBean[] operators;

    public SupportBean[] getOperators() {
        return operators;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode= statusCode;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage= statusMessage;
    }

    public void setOperators(SupportBean[] operators) {
        this.operators= operators;
    }

    public static class SupportBean {
        @SerializedName("operCode")
        private String operatorCode;

        @SerializedName("operName")
        private String operatorName;

        /**
         * The JSON key is "type" even though it holds an array of entries.
         */
        @SerializedName("type")
        private TypeBean[] types;

        public String getOperatorCode() {
            return operatorCode;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public TypeBean[] getTypes() {
            return types;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName= operatorName;
        }

        public void setTypes(TypeBean[] types) {
            this.types= types;
        }
    }

    public static class TypeBean {
        @SerializedName("name")
        private String name;

        @SerializedName("area")
        private String area;

        public String getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(String area) {
            this.area= area;
        }

        public void setName(String name) {
            this.name= name;
        }
    }
}
