package com.meizu.wear.watch.watchface.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetManager;

import com.meizu.wear.watch.watchface.base.LocalWatchFaceList;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public final class WatchFaceRepository {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    public static volatile WatchFaceRepository instance;
    public Context context;
    /**
     * Only the constructor fills this map; it stays empty if the manifest is missing or cannot be
     * parsed.
     */
    public Map<ComponentName, LocalWatchFaceList.WatchFaceInfo> watchFaceInfos = new HashMap<>();
    /**
     * Keeps each component's asset URL array after its first successful listing, so later calls
     * skip the AssetManager.
     */
    public Map<ComponentName, String[]> assetFileUrlCache = new HashMap<>();

    public static final ComponentName photoWatchFaceService1 = ComponentName.createRelative("com.meizu.wearable.watchui", "com.meizu.wearable.watchui.watchface.impl.photo.PhotoWatchFaceService1");
    public static final ComponentName photoWatchFaceService2 = ComponentName.createRelative("com.meizu.wearable.watchui", "com.meizu.wearable.watchui.watchface.impl.photo.PhotoWatchFaceService2");
    public static final ComponentName dynamicPhotoWatchFaceService = ComponentName.createRelative("com.meizu.wearable.watchui", "com.meizu.wearable.watchui.watchface.impl.photo.DynamicPhotoWatchFaceService");

    public WatchFaceRepository(Context context) {
        this.context = context;
        InputStream manifest = null;
        try {
            AssetManager assets = context.getAssets();
            manifest = assets.open("watch_face/manifest.json");
            LocalWatchFaceList localWatchFaceList = LocalWatchFaceList.fromStream(manifest);
            for (LocalWatchFaceList.WatchFaceInfo watchFaceInfo : localWatchFaceList.getWatchFaces()) {
                // The key is built from package and class name, so a later manifest entry with the
                // same pair replaces an earlier one.
                watchFaceInfos.put(ComponentName.createRelative(watchFaceInfo.getPackageName(), watchFaceInfo.getClassName()), watchFaceInfo);
            }
        } catch (Throwable ignored) {

        } finally {
            // closeQuietly accepts null, which covers the case where opening the manifest failed.
            IOUtils.closeQuietly(manifest);
        }
    }

    /**
     * The first caller's context decides which application context is kept; later calls ignore
     * their argument.
     */
    public static WatchFaceRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchFaceRepository.class) {
                if (instance == null) {
                    instance = new WatchFaceRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Matches the two still photo services and the dynamic photo service; equals on a constant
     * also returns false for a null argument.
     */
    public static boolean isPhotoWatchFace(ComponentName componentName) {
        return photoWatchFaceService1.equals(componentName) || photoWatchFaceService2.equals(componentName) || dynamicPhotoWatchFaceService.equals(componentName);
    }

    public enum CompareState {
        SAME,
        LOCAL_MORE_THAN_REMOTE,
        LOCAL_LESS_THAN_REMOTE
    }

    /**
     * Only the counts are compared: 5 local entries against 7 remote gives LOCAL_LESS_THAN_REMOTE,
     * and equal counts give SAME even if the faces differ.
     */
    public CompareState compareWithRemote(List<WatchFaceProto$WatchFaceInfo> remoteWatchFaceInfos) {
        if (watchFaceInfos.size() < remoteWatchFaceInfos.size()) return CompareState.LOCAL_LESS_THAN_REMOTE;
        if (watchFaceInfos.size() > remoteWatchFaceInfos.size()) return CompareState.LOCAL_MORE_THAN_REMOTE;
        return CompareState.SAME;
    }

    public String[] getAssetFileUrls(ComponentName componentName) {
        try {

            String[] files = assetFileUrlCache.get(componentName);
            // A cache hit returns the stored array itself, not a copy.
            if (files != null) return files;
            String path = "watch_face/" + componentName.getPackageName() + "/" + componentName.getClassName();
            String[] rawFiles = context.getResources().getAssets().list(path);
            if (rawFiles != null) {
                files = new String[rawFiles.length];
                for (int i = 0; i < rawFiles.length; i++) {
                    files[i] = "file:///android_asset/" + path + "/" + rawFiles[i];
                }
                assetFileUrlCache.put(componentName, files);
                return files;
            }
        } catch (IOException ignored) {
        }
        // An IOException or a null listing gives an empty array, which is not cached, so the
        // listing is tried again on the next call.
        return new String[0];
    }


    public String getThumbnailUrl(ComponentName componentName) {
        InputStream thumbnail = null;
        try {
            String path = "watch_face/" + componentName.getPackageName() + "/" + componentName.getClassName() + "/thumbnail_default.png";
            // Opening the asset only proves it exists; the stream is closed in finally and the URL
            // string is what gets returned.
            thumbnail = context.getAssets().open(path);
            return "file:///android_asset/" + path;
        } catch (Exception ignored) {

        } finally {
            IOUtils.closeQuietly(thumbnail);
        }
        // Shared default thumbnail for any face whose own thumbnail_default.png cannot be opened.
        return "file:///android_asset/watch_face/thumbnail_default.png";
    }

    public String getLocalizedName(ComponentName componentName, Locale locale) {
        LocalWatchFaceList.WatchFaceInfo watchFaceInfo = watchFaceInfos.get(componentName);
        if (watchFaceInfo != null) {
            // Locale zh_CN gives the key "zh-CN"; a locale with no country gives "zh-".
            String localeKey = locale.getLanguage() + "-" + locale.getCountry();
            // Reads the entry's description table with that key; an unknown component gives an
            // empty string.
            return watchFaceInfo.getDescription().get(localeKey);
        }
        return "";
    }

    public String getLocalizedDescription(ComponentName componentName, Locale locale) {
        LocalWatchFaceList.WatchFaceInfo watchFaceInfo = watchFaceInfos.get(componentName);
        if (watchFaceInfo != null) {
            String localeKey = locale.getLanguage() + "-" + locale.getCountry();
            // Reads the entry's label table with the same "language-COUNTRY" key as
            // getLocalizedName.
            return watchFaceInfo.getLabel().get(localeKey);
        }
        return "";
    }

    public Collection<LocalWatchFaceList.WatchFaceInfo> getAllWatchFaceInfos() {
        // HashMap.values() is a live view, so it changes along with the map.
        return watchFaceInfos.values();
    }
}
