/*
 * Turns per-stream positions into one fraction: onStreamProgress clamps a presentation time into
 * the range from setRange, stores it for its stream, recomputes progress and passes it to the
 * listener. setRange must run first, since until then mDurationUs stays -1 and every update
 * reports 0.
 */
package com.meizu.videoEditor;

import android.util.Log;

/**
 * Handles combining the individual progress of the audio and video streams into
 * a single progress between [0,1].
 */
class EditorProgress {
    public final VideoEditor.OnProgressListener listener;
    public float progress = -1.0f;
    public long mAudioUs = -1;
    public long mVideoUs = -1;
    public long mDurationUs = -1;
    public long mStartUs = 0;
    public long mEndUs = 0;

    public enum StreamType {
        AUDIO, VIDEO
    }

    public EditorProgress(VideoEditor.OnProgressListener nListener) {
        listener = nListener;
    }

    public final void updateProgress() {
        if (mDurationUs < 0) {
            Log.w("EditorProgress", "not set mDurationUs");
            progress = 0.0f;
            return;
        }
        long nTotal = 0;
        int nCount = 0;
        // A stream still at -1 (never reported) or at the range start is not counted, so the
        // average covers only the streams that have moved.
        if (mAudioUs > 0) {
            ++nCount;
            nTotal += mAudioUs;
        }
        if (mVideoUs > 0) {
            ++nCount;
            nTotal += mVideoUs;
        }
        if (nCount > 0) {
            // Mean of the counted positions over the range length: audio 2,000,000 and video
            // 4,000,000 over 10,000,000 gives 6,000,000 / 20,000,000 = 0.3. With nothing counted,
            // the previous value stays.
            progress = (float) nTotal / (nCount * mDurationUs);
        }
    }

    public final long toRelativeTime(long presentationTimeUs) {
        if (presentationTimeUs < mStartUs) {
            presentationTimeUs = mStartUs;
        } else if (presentationTimeUs > mEndUs) {
            presentationTimeUs = mEndUs;
        }
        return presentationTimeUs - mStartUs;
    }

    public void setRange(long startUs, long endUs) {
        // An empty or reversed range is ignored and the old range is kept.
        if (endUs <= startUs) {
            return;
        }
        mStartUs = startUs;
        mEndUs = endUs;
        mDurationUs = mEndUs - mStartUs;
    }

    public void onStreamProgress(StreamType streamType, long presentationTimeUs) {
        long relative = toRelativeTime(presentationTimeUs);
        switch (streamType) {
            case AUDIO:
                mAudioUs = relative;
                break;
            case VIDEO:
                mVideoUs = relative;
                break;
        }
        updateProgress();
        notifyListener();
    }

    public final void notifyListener() {
        if (listener != null)
            listener.onProgress(progress);
    }

}
