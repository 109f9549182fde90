/*
 * Holds the live-photo parameters of one image and converts between three forms. fromXmp reads the
 * camera's XMP properties, serialize writes the compact key=value string stored in LiveDB, and
 * parse reads that string back. Instances come only from fromXmp and parse, and anything not set
 * keeps the defaults of 0, false and null.
 */
package com.meizu.imagepicker.scanner;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.WorkerThread;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPMeta;

import java.util.Objects;

public final class LiveStruct {
    public long offset;
    public boolean mute;
    public int originTime;
    /**
     * The cover time, equal to originTime unless the XMP names a separate cover.
     */
    public int currentTime;
    /**
     * Two numbers joined by an underscore, split apart by getCropSize.
     */
    public String crop;

    private LiveStruct(){
        crop = null;
    }

    @WorkerThread
    public static LiveStruct fromXmp(XMPMeta xmp) {
        if (xmp == null){
            return null;
        }
        try {
            // LivePhoto holds two numbers joined by an underscore: "3000_123456" gives originTime
            // 3000 and offset 123456, and any other shape yields null.
            String livePhoto = xmp.getPropertyString("http://com.meizu.media/camera/2.0", "LivePhoto");
            if (!TextUtils.isEmpty(livePhoto)) {
                String[] limit = livePhoto.split("_");
                if (limit.length == 2) {
                    LiveStruct s = new LiveStruct();
                    s.originTime = Integer.parseInt(limit[0]);
                    s.offset = Long.parseLong(limit[1]);
                    // Only the exact string "1" counts as muted.
                    s.mute = TextUtils.equals("1", xmp.getPropertyString("http://com.meizu.media/camera/2.0", "LiveMute"));
                    s.crop = xmp.getPropertyString("http://com.meizu.media/camera/2.0", "LiveCrop");
                    String cover = xmp.getPropertyString("http://com.meizu.media/camera/2.0", "LiveCover");
                    if (!TextUtils.isEmpty(cover)){
                        s.currentTime = Integer.parseInt(cover);
                    }else {
                        s.currentTime = s.originTime;
                    }
                    return s;
                }
            }
        }catch (XMPException e){
            // The image is then treated as having no live-photo data.
            Log.w("LiveStruct", "XMPException Unregistered schema namespace URI http://com.meizu.media/camera/2.0");
        }
        return null;
    }

    /**
     * Splits on & and matches a three-character key prefix per item. Unknown items are ignored and
     * missing keys keep their defaults, so "of=123456&ot=3000&ct=1500" gives mute false and crop
     * null. Null or empty input yields an all-default struct.
     */
    public static LiveStruct parse(String str){
        LiveStruct s = new LiveStruct();
        if (!TextUtils.isEmpty(str)){
            for(String item: str.split("&")){
                if (!TextUtils.isEmpty(item)){
                    if (item.startsWith("of=")) {
                        s.offset = Long.parseLong(item.substring(3));
                    }

                    if (item.startsWith("ot=")) {
                        s.originTime = Integer.parseInt(item.substring(3));
                    }

                    if (item.startsWith("ct=")) {
                        s.currentTime = Integer.parseInt(item.substring(3));
                    }

                    if (item.startsWith("mt=")) {
                        s.mute = Boolean.parseBoolean(item.substring(3));
                    }

                    if (item.startsWith("cp=")) {
                        s.crop = item.substring(3);
                    }
                }
            }
        }
        return s;
    }

    /**
     * Compares every field, and other must be non-null; Objects.equals boxes both ints, which
     * gives the same result as ==.
     */
    public boolean equalsStruct(LiveStruct other) {
        if (offset != other.offset){
            return false;
        }
        if (!TextUtils.equals(crop, other.crop)) {
            return false;
        }
        if (mute != other.mute) {
            return false;
        }
        if (!Objects.equals(currentTime, other.currentTime)) {
            return false;
        }
        if (originTime != other.originTime) {
            return false;
        }
        return true;
    }

    /**
     * "1080_1920" gives x 1080 and y 1920; returns null when crop is absent or not two parts.
     */
    public Point getCropSize() {
        if (!TextUtils.isEmpty(crop)) {
            String[] size = crop.split("_");
            if (size.length == 2) {
                Point point = new Point();
                point.x = Integer.parseInt(size[0]);
                point.y = Integer.parseInt(size[1]);
                return point;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("offset:").append(offset)
                .append(" originTime:").append(originTime)
                .append(" current:").append(currentTime)
                .append(" mute:").append(mute)
                .append(" crop:").append(crop);
        return builder.toString();
    }

    /**
     * of, ot and ct are always written. mt is written only when true and cp only when non-null,
     * matching parse's defaults of false and null. Example: offset 123456, originTime 3000,
     * currentTime 1500, mute true and crop "1080_1920" give
     * "of=123456&ot=3000&ct=1500&mt=true&cp=1080_1920".
     */
    public String serialize() {
        StringBuilder builder = new StringBuilder();
        if (true) {
            builder.append("of=")
                    .append(offset);
        }
        if (true) {
            builder.append("&");
            builder.append("ot=")
                    .append(originTime);
        }
        if (true) {
            builder.append("&");
            builder.append("ct=")
                    .append(currentTime);
        }
        if (mute){
            builder.append("&");
            builder.append("mt=").append(mute);
        }
        if (crop !=null){
            builder.append("&");
            builder.append("cp=").append(crop);
        }
        return builder.toString();
    }
}
