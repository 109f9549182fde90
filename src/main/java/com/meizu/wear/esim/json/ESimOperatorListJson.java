/*
 * Gson model of an operator-list response: a status code and message plus an array of operators,
 * each carrying an operator code and a display name.
 */
package com.meizu.wear.esim.json;

import com.google.gson.annotations.SerializedName;

public class ESimOperatorListJson {
    @SerializedName("code")
    private String statusCode;

    @SerializedName("message")
    private String statusMessage;

    /**
     * Stays null when the response has no "value" key.
     */
    @SerializedName("value")
    private operatorBean[] operators;

    public operatorBean[] getOperators() {
        return operators;
    }

    public class operatorBean {
        @SerializedName("operCode")
        private String operatorCode;

        @SerializedName("operName")
        private String operatorName;

        public String getOperatorCode() {
            return operatorCode;
        }

        public String getOperatorName() {
            return operatorName;
        }
    }
}
