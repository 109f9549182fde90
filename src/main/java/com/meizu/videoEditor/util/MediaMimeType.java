/*
 * Chooses a MediaCodec decoder for a track format. Special cases are tried in order, based on API
 * level, mime type, a flags value and the caller's preference, and each returns a codec picked by
 * fixed name. When none applies, the platform picks a decoder for the mime type.
 */
package com.meizu.videoEditor.util;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;

import java.io.IOException;

public class MediaMimeType {

    public static MediaCodec createDecoder(MediaFormat format, boolean preferSoftwareDecoder)
            throws IOException {
        String mime = format.getString(MediaFormat.KEY_MIME);
        // On success this rewrites the format's mime and adds a codec-id entry, so the codec must
        // be configured with this same modified format. On failure the original mime falls through
        // to the later checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1 && MediaFormat.MIMETYPE_VIDEO_MPEG4.equals(mime)) {
            try {
                MediaCodec mediaCodec = MediaCodec.createByCodecName("OMX.ffmpeg.vtrial.decoder");
                mime = "video/ffmpeg";
                format.setString(MediaFormat.KEY_MIME, mime);
                format.setInteger("codec-id", 13);
                return mediaCodec;
            } catch (IOException e) {
                Log.w("MediaMimeType", e);
            }
        }
        // Needs API 29 or later, an AVC track and preferSoftwareDecoder set. If the named codec
        // cannot be created, the default lookup below is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && MediaFormat.MIMETYPE_VIDEO_AVC.equals(mime) && preferSoftwareDecoder) {
            try {
                return MediaCodec.createByCodecName("OMX.google.h264.decoder");
            } catch (IOException e) {
                Log.w("MediaMimeType", e);
            }
        }
        // A flags value of 0x4000 picks the named decoder only for H.263. Other mimes with that
        // flag skip the video/ffmpeg branch and reach the default lookup.
        if (format.containsKey("flags") && 0x4000 == format.getInteger("flags")) {
            if (MediaFormat.MIMETYPE_VIDEO_H263.equals(mime)) {
                return MediaCodec.createByCodecName("OMX.ffmpeg.h263.decoder");
            }
        } else if ("video/ffmpeg".equals(mime)) {
            return MediaCodec.createByCodecName("OMX.ffmpeg.vtrial.decoder");
        }
        // Failures here and in the two branches above are not caught and reach the caller as
        // IOException.
        return MediaCodec.createDecoderByType(mime);
    }

}
