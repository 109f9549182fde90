/*
 * Gson model of a question-list response, nested three levels deep: the "value" object holds an
 * existence flag and an array of question types, each type has a name and its own array of
 * questions, and each question carries an id, title, numeric content type and URL. Callers reach
 * the entries through getResult, then getQuestionTypes, then getQuestions.
 */
package com.meizu.wear.esim.json;

import com.google.gson.annotations.SerializedName;

public class ESimQuestionListJson {
    @SerializedName("code")
    private String statusCode;

    @SerializedName("message")
    private String statusMessage;

    @SerializedName("value")
    private valueBean result;

    public valueBean getResult() {
        return result;
    }

    public class valueBean {
        @SerializedName("questionTypes")
        private questionTypesBean[] questionTypes;

        /**
         * Reads false when the key is absent from the JSON.
         */
        @SerializedName("existed")
        private boolean existed = false;

        public questionTypesBean[] getQuestionTypes() {
            return questionTypes;
        }

        public boolean isExisted() {
            return existed;
        }
    }

    public class questionTypesBean {
        @SerializedName("typeName")
        private String typeName;

        @SerializedName("questions")
        private questionsBean[] questions;

        public questionsBean[] getQuestions() {
            return questions;
        }

        public String getTypeName() {
            return typeName;
        }
    }

    public class questionsBean {
        @SerializedName("questionId")
        private String questionId;

        @SerializedName("title")
        private String title;

        /**
         * Parsed as an int here, whereas the detail response maps its contentType key to a String.
         */
        @SerializedName("contentType")
        private int contentType;

        @SerializedName("url")
        private String url;

        public int getContentType() {
            return contentType;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
