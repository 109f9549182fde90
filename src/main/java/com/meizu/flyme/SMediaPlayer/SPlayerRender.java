/*
 * Times and presents decoded video frames for SMediaPlayer. Queue and state work runs on
 * renderThread in response to numbered messages (2 drain, 3 enqueue, 4 pause, 5 resume, 6 resume
 * at normal speed, 7 flush), and the public methods post these so they arrive in order with
 * incoming buffers. Draining compares the head video unit with the clock's media time to drop late
 * frames, wait on early ones or schedule the render with a delay. Other threads block in
 * flushAndWait or waitUntilReady, polling shared flags under lock until the render thread changes
 * them, and the end-of-stream unit is reported to outputHandler as message 8.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.MediaCodec;
import android.media.MediaSync;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * Runs on its own "renderThread". Decoders post buffers through postBuffer and units are queued
 * per stream. Video units are timed against SMediaClock, then sent to the clock's handler as
 * message 1, and onMessage handles that message.
 */
public class SPlayerRender implements SMediaClock.Callback, Handler.Callback {
    /**
     * Set from a unit's presentationTimeMs when a frame is shown or previewed;
     * SMediaPlayer.getCurrentPosition reads it.
     */
    public long lastVideoTimeUs;
    /**
     * Becomes true on the first enqueued video unit or on expose, and false on flush;
     * waitUntilReady polls it.
     */
    public boolean ready;
    public final Object lock = new Object();
    /**
     * flushAndWait sets this on the caller's thread and flushInternal clears it; onMessage checks
     * it to skip rendering during a flush.
     */
    public boolean flushing = false;

    public BufferUnitQueue audioQueue;
    public BufferUnitQueue videoQueue;
    public boolean paused = true;
    public Handler outputHandler = null;
    public final SMediaClock clock;
    public final String tag = "SPlayerRender";
    public final Handler renderHandler;
    public final HandlerThread renderThread;

    /**
     * At most one drain message per stream is in flight; these flags make postDrainBufferQueue
     * skip duplicates.
     */
    public boolean drainVideoPending = false;
    public boolean drainAudioPending = false;

    /**
     * False until one video unit has been scheduled since the last flush; while paused, it lets
     * exactly that first unit through as a preview.
     */
    public boolean hasReceivedVideoSample = false;

    /**
     * Delay in ms used for the last non-end-of-stream video unit, reused for the end-of-stream
     * unit.
     */
    public long lastDelay = 0;

    public SPlayerRender() {
        lastVideoTimeUs = 0;
        ready = false;

        renderThread = new HandlerThread("renderThread");
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper(), this);
        clock = new SMediaClock(this);
    }

    @Override
    public void onMessage(Message message) {

        if (message.what == 1) {
            BufferUnit bufferUnit = (BufferUnit) message.obj;
            // arg1 0 marks a video unit, as scheduleRender posts it.
            if (message.arg1 == 0) {
                // The end-of-stream unit is not rendered; it tells the player that video has
                // finished (message 8, arg1 1).
                if ((bufferUnit.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.i(tag, "video render eos!!!");

                    if (outputHandler != null) {
                        Message msg = outputHandler.obtainMessage(8, 1, 0);
                        outputHandler.sendMessage(msg);
                    }

                    return;
                }

                if (flushing) return;

                MediaCodec codec = (MediaCodec) (bufferUnit.tag);
                try {
                    // true renders the buffer to the codec's surface.
                    codec.releaseOutputBuffer(bufferUnit.getCodecIndex(), true);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                lastVideoTimeUs = bufferUnit.presentationTimeMs;
                // Checked again because a flush may have begun meanwhile, in which case no anchor
                // is set from a pre-flush frame.
                if (flushing) return;
                // Anchors the clock so the shown frame's PTS maps to now; drainBufferQueue
                // measures later units against this.
                clock.setAnchorTime(bufferUnit.presentationTimeUs, clock.getSystemTimeUs(), -1L);
            }
        }
    }

    /**
     * Blocks the caller until flushInternal has run on the render thread. The 50 ms timed wait
     * re-checks flushing even if a notify is missed. Called on the render thread it would never
     * return, because message 7 could not run.
     */
    public void flushAndWait() {
        flushing = true;
        renderHandler.sendEmptyMessage(7);
        while (flushing) {
            synchronized (lock) {
                try {
                    lock.wait(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void drainBufferQueue(boolean isAudio) {
        if (!isAudio) {
            // While paused, the first unit after a flush, for example after a seek, is scheduled
            // at once as a preview frame.
            if (!hasReceivedVideoSample && !videoQueue.isEmpty() && paused) {
                BufferUnit bufferUnit = videoQueue.dequeue();
                lastVideoTimeUs = bufferUnit.presentationTimeMs;
                scheduleRender(bufferUnit, 0);
                hasReceivedVideoSample = true;
            } else if (!videoQueue.isEmpty() && !paused) {
                long maxVideoRenderDelay = this.clock.getMaxPendingUs();
                long mediaUs = this.clock.getMediaTimeUs(this.clock.getSystemTimeUs(), true, true);
                BufferUnit bufferUnit = videoQueue.peek();
                // A negative media time means the clock has no anchor yet; using the unit's own
                // PTS makes it neither late nor early.
                if (mediaUs < 0) mediaUs = bufferUnit.presentationTimeUs;

                long lateUs = mediaUs - bufferUnit.presentationTimeUs;
                // A frame more than 40 ms late is released without rendering. Draining continues
                // because handleMessage reposts a drain while not paused.
                if (lateUs > 40000L && (bufferUnit.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                    Log.w(tag, "pts is too late, drop it, mediatime:" + bufferUnit.presentationTimeUs / 1000 + ", mediaUs" + mediaUs / 1000);
                    bufferUnit = videoQueue.dequeue();
                    MediaCodec codec = (MediaCodec) bufferUnit.tag;
                    try {
                        codec.releaseOutputBuffer(bufferUnit.getCodecIndex(), false);
                    } catch (IllegalStateException e) {
                    }
                    return;
                }

                long delayMs = 0;
                long delayUs = bufferUnit.presentationTimeUs - mediaUs;
                // A frame more than 150 ms early is checked again in 50 ms instead of being held
                // in a long delayed message.
                if (delayUs > 150 * 1000) {
                    postDrainBufferQueue(false, 50);
                    return;
                } else if (delayUs - maxVideoRenderDelay > 0) {
                    // Allows twice the clock's max pending time: delayUs 100,000 with max 20,000
                    // gives 60 ms. Between max and twice max the result is negative (30,000 gives
                    // -10), which sendMessageDelayed treats as 0.
                    delayMs = (delayUs - 2 * maxVideoRenderDelay) / 1000;
                }

                // The end-of-stream unit reuses the previous frame's delay, so it is spaced like
                // that frame.
                if ((bufferUnit.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    delayMs = lastDelay;
                } else {
                    lastDelay = delayMs;
                }
                bufferUnit = videoQueue.dequeue();
                scheduleRender(bufferUnit, delayMs);
                if (!hasReceivedVideoSample) {
                    hasReceivedVideoSample = true;
                }
            }
        }
    }

    /**
     * Removes pending enqueue (3) and drain (2) messages and scheduled renders on the clock
     * handler, empties the queues and resets all drain state. It only warns if the render is not
     * paused.
     */
    public final void flushInternal() {
        if (!paused) {
            Log.w(tag, "must pause before flush!!!!");
        }

        // drop pending queue and drain requests
        renderHandler.removeMessages(3);
        renderHandler.removeMessages(2);
        clock.getHandler().removeMessages(1);

        if (audioQueue != null) {
            audioQueue.clear();
        }
        if (videoQueue != null)
            videoQueue.clear();

        drainVideoPending = false;
        drainAudioPending = false;
        ready = false;
        hasReceivedVideoSample = false;
        clock.flush();
        // Cleared last, so flushAndWait returns only after every reset above is done.
        flushing = false;
        lastDelay = 0;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * Clearing the pending flags lets a later resume post a drain; a drain message already queued
     * still runs but cannot reschedule itself while paused.
     */
    public final void handlePause() {
        paused = true;
        clock.pause();
        drainVideoPending = false;
        drainAudioPending = false;
    }

    @Override
    public boolean handleMessage(Message message) {
        BufferUnit bufferUnit;
        boolean isAudio;
        switch (message.what) {
            case 2:
                isAudio = message.arg1 == 1;
                // The flag is cleared before draining so the repost below is allowed; if
                // drainBufferQueue posted a 50 ms recheck, the flag is set again and the immediate
                // repost is skipped.
                if (isAudio)
                    drainAudioPending = false;
                else
                    drainVideoPending = false;
                drainBufferQueue(isAudio);
                if (!paused) {
                    postDrainBufferQueueNow(isAudio);
                }
                break;

            case 3:
                isAudio = message.arg1 == 1;
                bufferUnit = (BufferUnit) message.obj;
                enqueueBuffer(bufferUnit, isAudio);
                break;
            case 4:
                handlePause();
                break;
            case 5:
                handleResume();
                break;
            case 6:
                handleResumeAtNormalSpeed();
                break;

            case 7:
                flushInternal();
                break;
            default:
                return false;
        }
        return false;
    }

    /**
     * Null units are ignored, and createQueue must already have made the stream's queue. The first
     * video unit sets ready and wakes waitUntilReady; every unit triggers a drain.
     */
    public synchronized void enqueueBuffer(BufferUnit unit, boolean isAudio) {
        if (unit == null) {
            return;
        }

        if (!isAudio) {
            videoQueue.enqueue(unit);
            if (!ready) {
                ready = true;
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        } else {
            audioQueue.enqueue(unit);
        }
        postDrainBufferQueueNow(isAudio);
    }

    public final void handleResume() {
        paused = false;
        clock.resume();
        postDrainBufferQueueNow(false);
    }

    /**
     * Sets the clock rate to 1.0 instead of resuming the clock; like handleResume, it restarts the
     * video drain.
     */
    public final void handleResumeAtNormalSpeed() {
        paused = false;
        clock.setRate(1.0F);
        postDrainBufferQueueNow(false);
    }

    /**
     * Checks run in order: while paused, audio never drains and video drains only until its first
     * unit (the preview) is out; at most one drain per stream is pending; an empty queue posts
     * nothing.
     */
    public final void postDrainBufferQueue(boolean isAudio, int delay) {
        if (paused && isAudio) {
            drainAudioPending = false;
            return;
        }
        if (paused && !isAudio && hasReceivedVideoSample) {
            drainVideoPending = false;
            return;
        }
        if (isAudio) {
            if (drainAudioPending) return;
            if (audioQueue != null && audioQueue.isEmpty()) return;
        }
        if (!isAudio) {
            if (drainVideoPending) return;
            if (videoQueue != null && videoQueue.isEmpty()) return;
        }
        if (isAudio)
            drainAudioPending = true;
        else
            drainVideoPending = true;
        Message message = renderHandler.obtainMessage(2,
                isAudio ? 1 : 0, 0);
        renderHandler.sendMessageDelayed(message, delay);
    }

    /**
     * The unit is enqueued later on the render thread, in order with pause, resume and flush
     * messages.
     */
    public void postBuffer(BufferUnit unit, boolean isAudio) {
        Message message = renderHandler.obtainMessage(3,
                isAudio ? 1 : 0, 0, unit);
        renderHandler.sendMessage(message);
    }

    /**
     * quitSafely still runs messages that are already due before the thread stops; the queues are
     * then cleared from the calling thread and the clock is shut down.
     */
    public void release() {
        renderThread.quitSafely();

        if (videoQueue != null) videoQueue.clear();
        if (audioQueue != null) audioQueue.clear();
        clock.shutdown();
    }

    /**
     * Flushes first, blocking, then drops both queues, so createQueue must run again before
     * enqueueBuffer.
     */
    public void destroy() {
        flushAndWait();
        audioQueue = null;
        videoQueue = null;
    }

    /**
     * delay is in ms; arg1 0 marks a video unit for onMessage.
     */
    public final void scheduleRender(BufferUnit unit, long delay) {
        Message message = clock.getHandler().obtainMessage(1, 0, 0
                , unit);
        clock.getHandler().sendMessageDelayed(message, delay);
    }

    public void createQueue(boolean isAudio) {
        if (isAudio) {
            audioQueue = new BufferUnitQueue();
        } else {
            videoQueue = new BufferUnitQueue();
        }
    }

    public void setMediaSync(MediaSync mediaSync) {
        clock.setMediaSync(mediaSync);
    }

    public void setOutputHandler(Handler handler) {
        outputHandler = handler;
    }

    /**
     * Polls every 50 ms until the first video unit or expose sets ready.
     */
    public void waitUntilReady() {
        while (!ready) {
            synchronized (lock) {
                try {
                    lock.wait(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public long getLastVideoTimeUs() {
        return lastVideoTimeUs;
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public boolean hasVideoQueue() {
        return videoQueue != null;
    }

    /**
     * Pause, resume and resumeAtNormalSpeed are posted so they take effect on the render thread in
     * order with buffer messages.
     */
    public void pause() {
        renderHandler.sendEmptyMessage(4);
    }

    public void postDrainBufferQueueNow(boolean isAudio) {
        postDrainBufferQueue(isAudio, 0);
    }

    public void resume() {
        renderHandler.sendEmptyMessage(5);
    }

    public void setLastVideoTimeUs(long time) {
        lastVideoTimeUs = time;
    }

    public void resumeAtNormalSpeed() {
        renderHandler.sendEmptyMessage(6);
    }


    /** Started: playback runs (the render is not paused). */
    public boolean isStarted() {
        return !paused;
    }

    /** Exposed: the render shows, its first unit having arrived. */
    public synchronized boolean isExposed() {
        return ready;
    }

    /** The first audio after start shows the render, and wakes waitUntilReady. */
    public synchronized void expose() {
        ready = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
