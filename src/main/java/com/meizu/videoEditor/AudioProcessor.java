/*
 * Passes already-encoded audio samples to the QueuedMuxer on its own thread. processBuffer copies
 * each sample into a pool of 100 buffers of 8 KB, and run, started by the constructor, drains the
 * pool in order once the muxer has started, recycling each written buffer. flush queues an empty
 * end-of-stream entry, after which further input is ignored and the thread stops; awaitCompletion
 * joins it.
 */
package com.meizu.videoEditor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.util.Pair;

import java.nio.ByteBuffer;

class AudioProcessor extends Thread implements IAudioProcessor {
	public static final String TAG = "ve/AudioProcessor";

	public final Object lock = new Object();
	public boolean stopRequested = false;

	// save Muxer
	public final QueuedMuxer muxer;

	// buffers pending write to the muxer
	public final AudioBufferPool bufferPool;

	public final boolean released;
	/**
	 * Set on the caller's thread in processBuffer and read by run to stop once no samples remain.
	 */
	public boolean eosReceived = false;

	public AudioProcessor(QueuedMuxer muxer, MediaFormat outputFormatHint) {
		this.muxer = muxer;
		this.released = false;
		bufferPool = new AudioBufferPool(100, 8 * 1024);
		muxer.setOutputFormat(QueuedMuxer.SampleType.AUDIO, outputFormatHint);
		// The muxer already has the audio format when the thread begins draining.
		start();
	}

	@Override
	public void setTimeRange(long startTimeUs, long endTimeUs) {
		// ignore now
	}

	@Override
	public void awaitCompletion() throws InterruptedException {
		join();
	}

	@Override
	public void processBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
		if (released) {
			return;
		}
		// After end of stream all later input is dropped; the end-of-stream sample itself is still
		// queued below.
		if (eosReceived) {
			return;
		}
		if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
			Log.i(TAG, "out buffer eos!!!!");
			eosReceived = true;
		}

		bufferPool.enqueueBuffer(buffer, info);
		// Wakes run only once the muxer can take samples; before that run polls every 100 ms.
		if (muxer.isStarted()) {
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	// append eos
	@Override
	public void flush() {
		if (this.released) {
			stopRequested = true;
			return;
		}

		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
		processBuffer(null, info);
	}

	@Override
	public void run() {
		Log.i(TAG, "****** process start ******");
		while (!stopRequested) {
			boolean hasFilledBuffers = bufferPool.hasFilledBuffers();
			synchronized (lock) {
				try {
					// Sleeps up to 100 ms when there is nothing to write, so stopRequested and
					// eosReceived are rechecked at least that often.
					if (!muxer.isStarted() || !hasFilledBuffers) {
						lock.wait(100);
					}
				} catch (InterruptedException e) {
					Log.e(TAG, "wait interrupted");
				}
			}

			if (bufferPool.hasFilledBuffers()) {
				if (!muxer.isStarted()) {
					// Queued samples wait for the muxer to start, even once the stream has ended.
					if (stopRequested) {
						break;
					} else {
						continue;
					}
				}
				Pair<ByteBuffer, MediaCodec.BufferInfo> buffer = bufferPool.dequeueBuffer();
				if (null == buffer) {
					continue;
				}

				MediaCodec.BufferInfo info = buffer.second;
				// The end-of-stream pair is written only if it carries data, and it is not handed
				// back to the pool.
				if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					if (info.size > 0) {
						writeSample(buffer);
					}
					Log.i(TAG, "eos, end muxer");
					break;
				}

				writeSample(buffer);
				bufferPool.recycleBuffer(buffer);
			} else if (eosReceived) {
				break;
			}
		}

		// Returns samples left unwritten, such as those abandoned on a stop request, to the free
		// list.
		bufferPool.recycleAll();
		Log.i(TAG, "****** process end ******");
	}

	public final void writeSample(Pair<ByteBuffer, MediaCodec.BufferInfo> buffer) {
		muxer.writeSampleData(QueuedMuxer.SampleType.AUDIO, buffer.first, buffer.second);

	}

	@Override
	public void release() {

	}
}
