/*
 * Holds one track's title, artist, duration and app name as an immutable value whose equality
 * covers all four fields.
 */
package com.meizu.wear.music;

import java.util.Objects;

/**
 * The metadata of the playing track that the watch shows; equal infos are not sent twice.
 */
public class MusicInfo {
    private final String title;
    private final String artist;
    private final long duration;
    private final String appName;

    /**
     * No argument is checked; any may be null and is stored as given.
     */
    public MusicInfo(String title, String artist, long duration, String appName) {
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.appName = appName;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public long getDuration() {
        return duration;
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MusicInfo)) {
            return false;
        }
        MusicInfo that = (MusicInfo) o;
        // Objects.equals lets null fields match, so two infos with no artist are equal when the
        // other fields agree.
        return duration == that.duration && Objects.equals(title, that.title)
                && Objects.equals(artist, that.artist) && Objects.equals(appName, that.appName);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal infos always have equal hash
        // codes.
        return Objects.hash(title, artist, duration, appName);
    }

    @Override
    public String toString() {
        return "MusicInfo{title='" + title + "', artist='" + artist + "', duration=" + duration
                + ", appName='" + appName + "'}";
    }
}
