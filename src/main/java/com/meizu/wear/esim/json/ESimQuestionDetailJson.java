/*
 * Gson model of a single question's detail response: a status code and message wrapping one detail
 * object with an existence flag, title, content type, URL and content, of which only the content
 * and the flag have getters.
 */
package com.meizu.wear.esim.json;

import com.google.gson.annotations.SerializedName;

public class ESimQuestionDetailJson {
    @SerializedName("code")
    private String statusCode;

    @SerializedName("message")
    private String statusMessage;

    @SerializedName("value")
    private QuestionDetailBean detail;

    public QuestionDetailBean getDetail() {
        return detail;
    }

    public class QuestionDetailBean {
        /**
         * Reads false when the key is absent from the JSON.
         */
        @SerializedName("existed")
        private boolean existed = false;

        @SerializedName("title")
        private String title;

        @SerializedName("contentType")
        private String contentType;

        @SerializedName("url")
        private String url;

        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public boolean isExisted() {
            return existed;
        }
    }
}
