/*
 * Parses a JSON document whose top-level "watch_faces" array lists watch faces. Each entry has
 * package and class names, a category, a publish time, and label and description maps keyed by
 * locale tags. fromStream reads the whole stream as UTF-8 and hands the text to Gson, and callers
 * read the entries through the nested type's getters.
 */
package com.meizu.wear.watch.watchface.base;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class LocalWatchFaceList {
    @SerializedName("watch_faces")
    private List<WatchFaceInfo> watchFaces;

    public List<WatchFaceInfo> getWatchFaces() {
        return watchFaces;
    }

    /**
     * Returns null when reading the stream fails; the stream is not closed here, so the caller
     * keeps ownership of it.
     */
    public static LocalWatchFaceList fromStream(InputStream inputStream) {
        try {
            String text = IOUtils.toString(inputStream, StandardCharsets.UTF_8);
            return new Gson().fromJson(text, LocalWatchFaceList.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class WatchFaceInfo {
        @SerializedName("packageName")
        private String packageName;
        @SerializedName("className")
        private String className;
        /**
         * Keys are language-country tags such as "en-US", the form that WatchFaceItem's localized
         * lookups build.
         */
        @SerializedName("label")
        private Map<String, String> label;
        @SerializedName("description")
        private Map<String, String> description;
        @SerializedName("category")
        private String category;
        @SerializedName("publishTime")
        private String publishTime;
        public int priority = -1;

        public String getCategory() {
            return category;
        }

        public String getClassName() {
            return className;
        }

        public Map<String, String> getDescription() {
            return description;
        }

        public Map<String, String> getLabel() {
            return label;
        }

        public String getPackageName() {
            return packageName;
        }
    }

}
