/*
 * Plays a video file, with optional audio, by driving an SVideoPlayer, an SAudioPlayer and a
 * shared SPlayerRender that are all tied to one MediaSync. Public control calls such as start,
 * pause, seekTo, reset and release only post numbered messages to a Handler on a dedicated
 * "playerThread", so state changes run one after another on that thread. The players and the
 * render are given the same handler, which also accepts stream-completion (8) and seek-completion
 * (9) reports. currentState follows the lifecycle: 0 after construction or reset, 1 once a source
 * is set, 2 after prepare, 3 while playing, 4 when paused, 5 when every stream has completed and 6
 * after stop, so a source must be set and prepared before start has any effect.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.MediaSync;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.meizu.imagepicker.ImagePicker;
import com.meizu.imagepicker.data.LocalImage;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class SMediaPlayer {
    public final SVideoPlayer videoPlayer = new SVideoPlayer();
    public final SAudioPlayer audioPlayer = new SAudioPlayer();
    public final SPlayerRender render = new SPlayerRender();
    public long stopTimeUs;
    public int currentState;
    /**
     * doStart notifies this when playback first starts from the prepared state, waking any thread
     * waiting on it.
     */
    public final Object lock;
    /**
     * The descriptor, offset and length here are passed unchanged to both players by prepare.
     */
    public FileDescriptor fileDescriptor = null;
    public long dataOffset = 0;
    public long dataLength = 576460752303423487L;

    public MediaSync mediaSync = new MediaSync();
    public HandlerThread playerThread;
    public final Handler handler;

    /**
     * The start (1), pause (2) or resume (3) that arrived during a seek, or -1 when there is none.
     * Only the most recent is kept, and onSeekCompletion replays it.
     */
    public int pendingAction = -1;
    public OnSeekCompleteListener seekCompleteListener = null;
    public onPlayCompletedListener playCompletedListener = null;
    public OnErrorListener errorListener = null;

    public boolean audioEnabled = false;
    public boolean audioCompleted = false;
    public boolean videoCompleted = false;

    public final boolean seekable = true;

    public LocalImage dataSource = null;
    public boolean seeking = false;
    /**
     * Position in ms asked for by the latest seekTo; seekingTo is the position of the seek now
     * running. They differ when seekTo is called again during a seek, which makes onSeekCompletion
     * seek once more.
     */
    public int seekTarget = -1;
    public int seekingTo = -1;
    public boolean showing = false;
    public boolean stopped = false;

    public SMediaPlayer() {
        stopTimeUs = 576460752303423487L;
        currentState = 0;
        lock = new Object();
        // Every control message runs on this thread until release quits it.
        playerThread = new HandlerThread("playerThread");
        playerThread.start();
        handler = new Handler(playerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.i("SMediaPlayer", "handleMessage: " + msg.what);
                // start, pause and resume wait until a running seek has finished
                if (seeking && (msg.what == 1 || msg.what == 2 || msg.what == 3)) {
                    Log.i("SMediaPlayer", "block by seek: " + msg.what);
                    pendingAction = msg.what;
                    return;
                }
                switch (msg.what) {
                    case 1:
                        doStart();
                        break;
                    case 2:
                        onPause();
                        break;
                    case 3:
                        onResume();
                        break;
                    case 4:
                        onShowFrame(msg.arg1);
                        break;
                    case 5:
                        doSeekTo();
                        break;
                    case 6:
                        doStop();
                        break;
                    case 7:
                        doReset();
                        break;
                    case 8:
                        onStreamCompleted(msg.arg1);
                        break;
                    case 9:
                        onSeekCompletion();
                        break;
                    case 10: {
                        FileInputStream inputStream = null;
                        Closeable passedCloseable = (Closeable) msg.obj;
                        try {
                            if (dataSource != null) {
                                inputStream = ImagePicker.getContext().getContentResolver()
                                        .openAssetFileDescriptor(dataSource.getUri(), "r").createInputStream();
                                // The offset is the stream's available byte count minus
                                // videoInfo.length; for example, 5,000,000 available bytes and a
                                // length of 1,200,000 give an offset of 3,800,000.
                                setDataSourceFd(inputStream.getFD(), inputStream.available() - dataSource.videoInfo.length, Long.MAX_VALUE);
                                // Stored in msg.obj so the finally block closes this stream; the
                                // closeable passed to prepareWithStream is closed there too.
                                msg.obj = inputStream;
                            }
                            prepare();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            if (errorListener != null) {
                                errorListener.onError();
                            }
                        } finally {
                            if (msg.obj != null) {
                                try {
                                    ((Closeable) msg.obj).close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The identity check stops the caller's closeable from being closed
                            // twice when no stream was opened and msg.obj still holds it.
                            if (passedCloseable != null && passedCloseable != msg.obj) {
                                try {
                                    passedCloseable.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case 11:
                        handleRelease();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Audio is prepared first when enabled, then video, with the same descriptor range, render and
     * MediaSync. A false result from videoPlayer.prepare throws IOException before the state
     * becomes 2. The handler is given to each player only after its prepare succeeds, and the
     * completion flags are cleared so the new run can complete.
     */
    public void prepare() throws IOException, RuntimeException {
        if (audioEnabled) {
            audioPlayer.setDataSource2(fileDescriptor, dataOffset, dataLength);
            audioPlayer.setRender(render);
            audioPlayer.setMediaSync(mediaSync);
            audioPlayer.prepare();
            audioPlayer.setListener(handler);
            render.setMediaSync(mediaSync);
            audioCompleted = false;
        }

        videoPlayer.setDataSource2(fileDescriptor, dataOffset, dataLength);
        videoPlayer.setRender(render);
        videoPlayer.setMediaSync(mediaSync);
        if (!videoPlayer.prepare()) {
            throw new IOException("video player prepare failed.");
        }
        videoPlayer.setListener(handler);
        videoCompleted = false;
        render.setOutputHandler(handler);
        currentState = 2;
    }

    /**
     * Returns at once; preparing and any error report happen later on the player thread, and the
     * closeable is closed there whether preparing succeeds or not.
     */
    public void prepareWithStream(Closeable closeable) {
        Message message = handler.obtainMessage(10);
        message.obj = closeable;
        handler.sendMessage(message);
    }

    /**
     * quitSafely still delivers messages that are already due, including the release message just
     * posted, so handleRelease runs before the looper stops.
     */
    public void release() {
        handler.sendEmptyMessage(11);
        playerThread.quitSafely();
        playerThread = null;
    }

    /**
     * The target is stored before the message is posted, so a seek that is already running picks
     * it up in onSeekCompletion.
     */
    public void seekTo(int mSec) throws IllegalStateException {
        this.seekTarget = mSec;
        handler.sendEmptyMessage(5);
    }

    /**
     * Unlike most controls, this runs on the caller's thread. A LocalImage makes message 10 open
     * the content itself; setDataSourceFd clears it so that the plain descriptor is used instead.
     */
    public final void setDataSource(LocalImage localImage) {
        this.dataSource = localImage;
        currentState = 1;
    }

    public final void setDataSourceFd(FileDescriptor fileDescriptor, long offset, long length) {
        this.fileDescriptor = fileDescriptor;
        dataOffset = offset;
        dataLength = length;
        dataSource = null;
        currentState = 1;
    }

    /**
     * Converts ms to µs, so 3000 becomes 3,000,000. The value becomes the players' max PTS on the
     * next start or resume.
     */
    public void setStopTime(long time) {
        stopTimeUs = time * 1000L;
    }

    public void setSurface(Surface surface) {
        videoPlayer.setSurface(surface);
    }

    public void setVolume(float volume) {
        applyVolume(volume, volume);
    }

    /**
     * Has no effect while audio is disabled.
     */
    public final void applyVolume(float leftGain, float rightGain) {
        if (audioEnabled) {
            audioPlayer.setVolume2(leftGain);
        }
    }

    /**
     * Example: seekTo(1000) followed by seekTo(2000) before the first seek ends. The second
     * doSeekTo is refused because seeking is true, so here seekTarget 2000 differs from seekingTo
     * 1000, queued seek messages are dropped and the seek to 2000 starts at once. When the two
     * match, both reset to -1.
     */
    public final void onSeekCompletion() {
        if (showing) {
            showing = false;
        }
        if (seeking) {
            seeking = false;
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
            if (seekTarget != seekingTo) {
                handler.removeMessages(5);
                doSeekTo();
            } else {
                seekingTo = -1;
                seekTarget = -1;
                if (pendingAction != -1) {
                    // seeking is already false, so the replayed action is not blocked again. It
                    // runs synchronously on this thread before pendingAction is cleared.
                    handler.handleMessage(handler.obtainMessage(pendingAction));
                    pendingAction = -1;
                }
            }
        }
    }

    /**
     * From completed (5) only the state changes, since onStreamCompleted already paused the
     * pipelines from state 3. From playing (3) it pauses audio, video and render. Any other state
     * is only logged.
     */
    public final void onPause() {
        if (currentState == 5) {
            currentState = 4;
        } else if (currentState == 3) {
            if (audioEnabled) audioPlayer.pause();
            videoPlayer.pause();
            render.pause();
            currentState = 4;
        } else {
            Log.w("SMediaPlayer", "onPause current state is wrong mCurrentState" + currentState);
        }
    }

    /**
     * Type 1, which the render posts when the video end-of-stream unit arrives, marks both streams
     * done; type 2 marks audio only. Completion needs video done and either audio done or audio
     * disabled. onPause runs before the state becomes 5 so that, from state 3, the pipelines are
     * paused.
     */
    public final void onStreamCompleted(int streamType) {
        if (streamType == 1) {
            videoCompleted = true;
            audioCompleted = true;
        } else if (streamType == 2) {
            audioCompleted = true;
        }
        if (!audioEnabled && videoCompleted || audioCompleted && videoCompleted) {
            Log.i("SMediaPlayer", "all play is completed");
            onPause();
            currentState = 5;
            if (playCompletedListener != null) {
                playCompletedListener.onPlayCompleted(this);
            }
        }
    }

    /**
     * Stopping first flushes the render before the players, MediaSync and render are released.
     * Clearing the listeners means no callback fires after release.
     */
    public final void handleRelease() {
        doStop();
        audioPlayer.release();
        videoPlayer.release();
        mediaSync.release();
        render.release();
        seekCompleteListener = null;
        playCompletedListener = null;
        errorListener = null;
    }

    /**
     * The released MediaSync is replaced with a new one so a later prepare can hand it to the
     * players and render. render.destroy blocks until the render thread has flushed.
     */
    public final void doReset() {
        if (audioEnabled) {
            audioPlayer.close();
        }
        videoPlayer.close();
        render.destroy();
        mediaSync.release();
        mediaSync = new MediaSync();
        currentState = 0;
    }

    /**
     * stopTimeUs is applied again, so a stop time set while paused applies to the resumed run.
     */
    public final void onResume() {
        if (currentState != 4 && currentState != 5) {
            Log.w("SMediaPlayer", "onResume current state is wrong mCurrentState" + currentState);
        } else {
            if (audioEnabled) {
                audioPlayer.setMaxPtsUs(stopTimeUs);
                audioPlayer.resume();
            }
            videoPlayer.setMaxPtsUs(stopTimeUs);
            videoPlayer.resume();
            render.resume();
            currentState = 3;
        }
    }

    /**
     * Accepted only in the prepared, paused or completed state and while no seek is running; the
     * target is read when this runs, not when it was posted. Codecs stop and the render flushes,
     * blocking, before seeking, so queued pre-seek units are dropped. Completion flags are cleared
     * so the new run can complete, and completed becomes paused so a later start resumes.
     */
    public final void doSeekTo() {
        int mSec = this.seekTarget;
        if (currentState != 2 && currentState != 4 && currentState != 5) {
            Log.w("SMediaPlayer", "current state is wrong mCurrentState" + currentState);
        } else if (!showing && !seeking) {
            if (currentState == 5) {
                currentState = 4;
            }
            seeking = true;
            seekingTo = mSec;
            audioCompleted = false;
            videoCompleted = false;
            if (audioEnabled) audioPlayer.stopCodec();
            videoPlayer.stopCodec();
            render.flushAndWait();
            if (audioEnabled) {
                audioPlayer.seekTo(mSec);
                audioPlayer.start2();
            }
            videoPlayer.seekTo(mSec);
            videoPlayer.start2();
        } else {
            Log.w("SMediaPlayer", "not correct status mShowing:" + showing + ", mSeeking:" + seeking);
        }
    }

    /**
     * From paused or completed this resumes. From prepared it sets the MediaSync speed to 1.0,
     * applies stopTimeUs, starts the codecs and render, and wakes waiters on lock. State 1 (source
     * set but not prepared) and every other state are only logged.
     */
    public final void doStart() {
        if (currentState == 4 || currentState == 5) {
            onResume();
        } else if (currentState == 2) {
            mediaSync.setPlaybackParams(new PlaybackParams().setSpeed(1.0f));
            if (audioEnabled) {
                audioPlayer.setMaxPtsUs(stopTimeUs);
                audioPlayer.start2();
            }
            videoPlayer.setMaxPtsUs(stopTimeUs);
            videoPlayer.start2();
            render.resumeAtNormalSpeed();
            currentState = 3;
            synchronized (lock) {
                lock.notifyAll();
            }
        } else {
            Log.w("SMediaPlayer", "current state is wrong mCurrentState" + currentState);
        }
    }

    /**
     * render.destroy blocks until the render thread flushes and leaves the render's queues null.
     */
    public final void doStop() {
        videoPlayer.stopCodec();
        if (audioEnabled) audioPlayer.stopCodec();
        render.destroy();
        currentState = 6;
    }

    public final void onShowFrame(int param) {
        // Frame notifications need no handling here.
    }

    public void pause() throws IllegalStateException {
        handler.sendEmptyMessage(2);
    }

    public void reset() {
        handler.sendEmptyMessage(7);
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnPlayCompletedListener(onPlayCompletedListener listener) {
        playCompletedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void start() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Truncates the render's last video time to int.
     */
    public int getCurrentPosition() {
        return (int) render.getLastVideoTimeUs();
    }

    /**
     * Returns true for completed (5) as well as playing (3).
     */
    public boolean isPlaying() {
        return currentState == 3 || currentState == 5;
    }

    public interface OnErrorListener {
        void onError();
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(SMediaPlayer mediaPlayer);
    }

    public interface onPlayCompletedListener {
        void onPlayCompleted(SMediaPlayer mediaPlayer);
    }

}
