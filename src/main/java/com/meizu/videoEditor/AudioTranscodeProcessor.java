/*
 * Decodes incoming compressed audio and re-encodes it as AAC LC at 128 kbps, then writes the
 * result to the QueuedMuxer. Three threads take part: the caller feeds samples through
 * processBuffer into the transcoder, a second thread runs AudioTranscoder.transcode, which moves
 * data from decoder output to encoder input through asynchronous MediaCodec callbacks, and this
 * thread's run loop writes encoded samples from bufferPool to the muxer once it has started.
 * Encoder output reaches bufferPool through writeOutput, and the encoder's output format reaches
 * the muxer through onOutputFormat. flush pushes end of stream through the chain; if the input
 * format has no MIME type, noAudio is set and input is dropped.
 */
package com.meizu.videoEditor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Optional;

class AudioTranscodeProcessor extends Thread implements IAudioProcessor {
    public static final String TAG = "ve/AudioTransProcessor";

    public final Object lock = new Object();
    public boolean stopRequested = false;

    // save Muxer
    public final QueuedMuxer muxer;

    // encoded output pending write to the muxer
    public final AudioBufferPool bufferPool;

    // transcoding
    public final AudioTranscoder transcoder;
    /**
     * True while the transcoder thread is inside transcode; once it returns, processBuffer stops
     * feeding and flush writes end of stream directly.
     */
    public boolean transcoding;
    public boolean eosReceived = false;

    public boolean noAudio = false; // the video has no audio sample

    public AudioTranscodeProcessor(QueuedMuxer muxer,
            MediaFormat outputFormatHint) {
        this.muxer = muxer;
        this.bufferPool = new AudioBufferPool(100, 8 * 1024);
        transcoding = true;
        transcoder = new AudioTranscoder(this);
        transcoder.setInputFormat(outputFormatHint);
        transcoder.setBitrate(128 * 1000);
        // transcode blocks until encoding ends, so it runs on its own thread while this object's
        // run loop writes output.
        new Thread(() -> startTranscode()).start();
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

    private void startTranscode() {
        transcoder.transcode("audio/mp4a-latm");
        transcoding = false;
    }

    @Override
    public void processBuffer(ByteBuffer buffer,
            MediaCodec.BufferInfo info) {
        if (noAudio) {
            return;
        }
        // Input is only accepted while the transcoder thread is active; once it returns, samples
        // are dropped.
        if (transcoding && null != transcoder) {
            transcoder.feedInput(buffer, info);
        }
    }

    // append eos
    @Override
    public void flush() {
        if (noAudio) {
            // no audio output, none transcode, release
            stopRequested = true;
            return;
        }

        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        processBuffer(null, info); // pass eos to the transcoder
        // After transcode has returned no encoder output can arrive, so the end-of-stream entry
        // that run stops on is queued here.
        if (!transcoding) {
            // transcoder already finished, write eos directly
            writeOutput(null, info);
        }
    }

    /**
     * Releasing only pushes end of stream; the codecs are freed by transcode itself when its loop
     * ends.
     */
    @Override
    public void release() {
        flush();
    }

    /**
     * Called on the encoder's callback thread with each encoded sample, and from flush.
     */
    public final void writeOutput(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (eosReceived) {
            return;
        }
        // The end-of-stream entry is still queued so run can stop on it; anything after it is
        // ignored.
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            Log.i(TAG, "out buffer eos!!!!");
            eosReceived = true;
        }

        bufferPool.enqueueBuffer(buffer, info);
        if (muxer.isStarted()) {
            synchronized (lock) {
                lock.notifyAll();
            }
        }
    }

    /**
     * A null format, sent when configuring fails, marks the stream as having no audio and is still
     * passed to the muxer.
     */
    public final void onOutputFormat(MediaFormat format) {
        if (null == format) {
            Log.w(TAG, "the video has not audio output");
            noAudio = true;
        }

        muxer.setOutputFormat(QueuedMuxer.SampleType.AUDIO, format);
    }

    @Override
    public void run() {
        Log.i(TAG, "****** process start ******");
        while (!stopRequested) {
            boolean hasFilledBuffers = bufferPool.hasFilledBuffers();
            synchronized (lock) {
                try {
                    if (!muxer.isStarted() || !hasFilledBuffers) {
                        lock.wait(100);
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "wait interrupted");
                }
            }

            // Queued samples wait until the muxer starts; a stop request abandons them.
            if (bufferPool.hasFilledBuffers()) {
                if (!muxer.isStarted()) {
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
                // The end-of-stream entry ends the loop without being written to the muxer.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.i(TAG, "eos, end muxer");
                    break;
                }

                writeSample(buffer);
                bufferPool.recycleBuffer(buffer);
            } else if (eosReceived) {
                break;
            }
        }

        bufferPool.recycleAll();
        Log.i(TAG, "****** process end ******");
    }

    public final void writeSample(Pair<ByteBuffer, MediaCodec.BufferInfo> buffer) {
        muxer.writeSampleData(QueuedMuxer.SampleType.AUDIO, buffer.first,
                buffer.second);

    }

    /**
     * Callback for both codecs: MediaCodec invokes it for the decoder and the encoder, and each
     * callback tells them apart by comparing the codec with the decoder and encoder fields.
     * Decoder outputs and free encoder input indices meet in decodedOutputs and
     * encoderInputIndices under outputLock, and transcode pairs them one at a time.
     */
    public static final class AudioTranscoder extends MediaCodec.Callback {

        public final AudioTranscodeProcessor owner;

        /**
         * Set once the decoder has been given its end-of-stream input; stops feedInput from
         * queueing more.
         */
        public boolean decoderInputDone = false;
        /**
         * Set once the decoder has reported end of stream; later decoder outputs are ignored.
         */
        public boolean decoderOutputDone;
        /**
         * Set once an end-of-stream input is queued to the encoder; canEncode is false from then
         * on.
         */
        public boolean encoderInputDone;
        /**
         * Set under outputLock when the encoder emits end of stream; ends the transcode loop.
         */
        public boolean encoderOutputDone;

        /**
         * Holds compressed input samples waiting for a free decoder input buffer, in 32 pairs of
         * 32768 bytes.
         */
        public final AudioBufferPool decodedPool = new AudioBufferPool();
        public final Object inputLock = new Object();
        public final Object outputLock = new Object();

        /**
         * Until it is set, feedInput only queues samples; decoder input callbacks can pull them
         * meanwhile.
         */
        public boolean started = false;

        public MediaCodec decoder;
        public MediaCodec encoder;
        public MediaFormat inputFormat;

        public int bitrate = 0;

        // Decoder input buffer indices waiting for data.
        public final LinkedList<Integer> pendingDecoderInputs =
                new LinkedList<Integer>();
        public boolean feeding;
        public boolean formatChanged;
        /**
         * Set by onError; every callback then returns early and transcode leaves its loop.
         */
        public boolean aborted = false;
        public int channelCount;
        public int sampleRate;
        /**
         * Timestamp of the last sample queued to the encoder, used to keep encoder timestamps from
         * going backwards.
         */
        public long lastPtsUs = 0;

        // For when encoder buffer isn't big enough. Added as member to
        // prevent repeated allocation.
        public ByteBuffer overflowBuffer;
        /**
         * Offset, size, timestamp and flags of the part of a split decoder output still held in
         * overflowBuffer.
         */
        public final MediaCodec.BufferInfo pendingInfo =
                new MediaCodec.BufferInfo();
        /**
         * True while overflowBuffer still holds data the encoder has not taken; canEncode then
         * needs no new decoder output.
         */
        public boolean splitPending = false;

        // output
        public final LinkedList<Pair<Integer, MediaCodec.BufferInfo>> decodedOutputs =
                new LinkedList<Pair<Integer, MediaCodec.BufferInfo>>();

        // Input buffer indices pending feed to encoder.
        public final LinkedList<Integer> encoderInputIndices =
                new LinkedList<Integer>();

        /**
         * Example: one free encoder input and an empty decodedOutputs give true only while a split
         * is pending.
         */
        public final boolean canEncode() {
            return !encoderInputDone && encoderInputIndices.size() > 0
                    && (decodedOutputs.size() > 0 || splitPending);
        }

        /**
         * Empty outputs carry no audio; transcode and drainPending turn them into end of stream
         * for the encoder instead of copying them.
         */
        public final boolean isEmptyOutput(Pair<Integer, MediaCodec.BufferInfo> output) {
            // pair.first is the decoder output buffer index, see MediaCodec#Callback
            // pair.first < 0 means the empty buffer was already released
            return output.first < 0 || output.second.size == 0;
        }

        public AudioTranscoder(AudioTranscodeProcessor owner) {
            this.owner = owner;
        }

        /**
         * Runs on the caller's thread: each sample is first queued in decodedPool, then matched
         * with decoder input indices that arrived earlier with no data to fill them.
         */
        public void feedInput(ByteBuffer buffer,
                MediaCodec.BufferInfo info) {
            decodedPool.enqueueBuffer(buffer, info);
            if (!started) {
                return;
            }
            // Stops when either queued samples or free decoder inputs run out; the rest are paired
            // later by feedDecoderInput.
            while (decodedPool.hasFilledBuffers() && !decoderInputDone) {
                int decoderIndex;
                synchronized(inputLock) {
                    if (pendingDecoderInputs.isEmpty()) {
                        return;
                    }
                    decoderIndex = pendingDecoderInputs.removeFirst();
                }

                Pair<ByteBuffer, MediaCodec.BufferInfo> decodedBuffer = decodedPool
                        .dequeueBuffer();
                // Puts the index back so a later call or feedDecoderInput can still use it.
                if (null == decodedBuffer) {
                    // add back the decoder
                    synchronized(inputLock) {
                        pendingDecoderInputs.addLast(decoderIndex);
                    }
                    continue;
                }
                // End of stream reaches the decoder as an empty input with the flag set, and
                // nothing is fed after it.
                if ((decodedBuffer.second.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.i(TAG, "audio decoder eos");
                    decoder.queueInputBuffer(decoderIndex, 0, 0, 0,
                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    decoderInputDone = true;
                    decodedPool.recycleBuffer(decodedBuffer);
                    continue;
                }

                Optional<ByteBuffer> inputSrcBuffer = Optional
                        .ofNullable(decoder.getInputBuffer(decoderIndex));
                if (inputSrcBuffer.isPresent()) {
                    AudioTranscoder.copyPairToInput(decodedBuffer,
                            inputSrcBuffer.get());
                }
                // Offset 0 matches the pool pair, whose data starts at position 0.
                decoder.queueInputBuffer(decoderIndex, 0,
                        decodedBuffer.second.size,
                        decodedBuffer.second.presentationTimeUs, 0);
                // The pool pair is recycled once its data is in the decoder's own buffer.
                decodedPool.recycleBuffer(decodedBuffer);
            }
        }

        /**
         * Called from transcode's finally block, so the codecs are freed whether the loop ends
         * normally, on abort or on an IOException.
         */
        public final void releaseCodecs() {
            if (null != decoder) {
                decoder.release();
                decoder = null;
            }
            if (null != encoder) {
                encoder.release();
                encoder = null;
            }
        }

        public final void onEncodedOutput(int index, MediaCodec.BufferInfo info) {
            // Codec config output is only logged, never forwarded to the owner's buffer pool.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                Log.i(TAG, "encoder esds received");
            } else {
                // notify audio encoder data
                notifyOutput(owner, encoder.getOutputBuffer(index), info);
            }

            if (!encoderOutputDone) {
                encoder.releaseOutputBuffer(index, false);

                // Setting the flag and notifying under outputLock wakes transcode so it leaves its
                // loop and releases both codecs.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    synchronized (outputLock) {
                        encoderOutputDone = true;
                        outputLock.notifyAll();
                    }
                }
            }
        }

        /**
         * Decoder callback side of feedInput: takes the next queued sample for the free input
         * index, or parks the index in pendingDecoderInputs when none is queued.
         */
        public final void feedDecoderInput(int index) {
            Pair<ByteBuffer, MediaCodec.BufferInfo> decodedBuffer;
            synchronized(inputLock) {
                decodedBuffer = decodedPool.dequeueBuffer();
                if (null == decodedBuffer) {
                    pendingDecoderInputs.addLast(index);
                    return;
                }
            }
            if ((decodedBuffer.second.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Log.i(TAG, "audio decoder eos");
                decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                decoderInputDone = true;
                decodedPool.recycleBuffer(decodedBuffer);
                return;
            }
            Optional<ByteBuffer> inputSrcBuffer = Optional.ofNullable(decoder.getInputBuffer(index));
            if (inputSrcBuffer.isPresent()) {
                AudioTranscoder.copyPairToInputAlt(decodedBuffer, inputSrcBuffer.get());
            }
            decoder.queueInputBuffer(index, 0, decodedBuffer.second.size,
                    decodedBuffer.second.presentationTimeUs, 0);
            decodedPool.recycleBuffer(decodedBuffer);
        }

        public boolean configureCodecs(String encoderMimeType)
                throws IOException {
            // Sample rate and channel count feed both the encoder format and bytesToUs.
            sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            channelCount = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            Log.i(TAG, "channel count is "+channelCount+", sampleRate is "+sampleRate);

            // A missing MIME type makes transcode report no audio instead of creating codecs.
            String mimeType = inputFormat.getString(MediaFormat.KEY_MIME);
            if (null == mimeType) {
                Log.i(TAG, "mimeType null");
                return false;
            }
            decoder = MediaCodec.createDecoderByType(mimeType);
            encoder = MediaCodec.createEncoderByType(encoderMimeType);
            if (null == decoder) {
                Log.e(TAG, "mDecoder is null");
                return false;
            }
            // Callbacks are set before configure so both codecs run in asynchronous mode; the
            // decoder itself is configured later in transcode.
            decoder.setCallback(this);
            encoder.setCallback(this);

            // Keeps the input's sample rate and channel count, so only the coding changes.
            MediaFormat outFmt = MediaFormat.createAudioFormat(
                    encoderMimeType, sampleRate, channelCount);
            outFmt.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            outFmt.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);

            Log.i(TAG, "decode  format: " + inputFormat + ", and outFmt:" + outFmt);
            encoder.configure(outFmt, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
            return true;
        }

        /**
         * Runs on its own thread and blocks until the encoder emits end of stream, an error aborts
         * it, or setup fails. Each pass waits for canEncode, takes one decoder output, or the next
         * piece of a split, together with one encoder input index, and copies the data outside
         * outputLock.
         */
        public void transcode(String dstMimeType) {
            try {
                // notifyFormat with null sets the owner's noAudio, so later input and flush do no
                // transcoding.
                if (!configureCodecs(dstMimeType)) {
                    // report missing audio output to the owner
                    notifyFormat(owner, null);
                    return;
                }
                decoder.configure(inputFormat, null, null, 0);
                decoder.start();
                encoder.start();
                // Set after both codecs start, so input fed before then stays in decodedPool until
                // decoder input callbacks take it.
                started = true;
                while (!encoderOutputDone && !aborted) {

                    Pair<Integer, MediaCodec.BufferInfo> decoderOutput = null;
                    int encoderInputIndex;

                    synchronized (outputLock) {
                        try {
                            // Waits at most 1 s once the encoder format is known, else 2 s;
                            // callbacks notify earlier when encoding becomes possible.
                            if (!canEncode() && !encoderOutputDone)
                                outputLock.wait(formatChanged ? 1000 : 2000);
                        } catch (InterruptedException e) {
                            Log.e(TAG, "wait interrupted");
                        }

                        // Also returns on abort, leaving the finally block to release the codecs.
                        if (encoderOutputDone || aborted) {
                            return;
                        }
                        // A timeout with nothing to do only logs and tries again, so the loop ends
                        // only on encoder end of stream, an abort or an exception.
                        if (!canEncode()) {
                            Log.w(TAG, "timed out after " + decodedOutputs.size()
                                    + " decoder output and "
                                    + encoderInputIndices.size()
                                    + " encoder input buffers");
                            continue;
                        }
                        // dequeue decoder output
                        if (!splitPending) {
                            // During a split the next piece comes from overflowBuffer, so no
                            // decoder output is taken.
                            decoderOutput = decodedOutputs.removeFirst();
                        }
                        // dequeue encoder input
                        encoderInputIndex = encoderInputIndices.removeFirst();
                        // An empty output becomes end of stream for the encoder rather than a
                        // copy.
                        if (decoderOutput != null
                                && isEmptyOutput(decoderOutput)) {
                            sendEndOfStream(decoderOutput, encoderInputIndex);
                            continue;
                        }
                        // keeps drainPending() from taking buffers while feeding outside the lock
                        feeding = true;
                    }

                    // Copying outside the lock lets codec callbacks keep queueing while this
                    // buffer is filled.
                    queueEncoderInput(decoderOutput, encoderInputIndex);

                    synchronized (outputLock) {
                        feeding = false;
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "received exception " + e);
            } finally {
                releaseCodecs();
            }

        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            if (aborted) {
                return;
            }
            Log.e(TAG, "received error on " + codec.getName() + ": " + e);
            // Also stops the owner's write loop; notifying outputLock wakes transcode so it
            // returns.
            aborted = true;
            owner.stopRequested = true;
            synchronized (outputLock) {
                outputLock.notifyAll();
            }
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            if (aborted) {
                return;
            }
            if (codec == decoder) {
                feedDecoderInput(index);
            } else if (codec == encoder) {
                // A new encoder input may let a pending empty output be turned into end of stream
                // at once.
                synchronized (outputLock) {
                    encoderInputIndices.addLast(index);
                    drainPending();
                    if (canEncode()) {
                        outputLock.notifyAll();
                    }
                }
            } else {
                Log.e(TAG, "received input buffer on " + codec.getName());
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index,
                MediaCodec.BufferInfo info) {
            if (aborted) {
                return;
            }
            if (codec == decoder) {
                if (decoderOutputDone) {
                    return;
                }

                boolean eos = (info.flags
                        & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                // An empty buffer is released right away and marked with index -1, so it is never
                // read later.
                if (info.size == 0) {
                    decoder.releaseOutputBuffer(index, false);
                    index = -1;
                }

                synchronized (outputLock) {
                    // Example: a zero-size end-of-stream output arriving while outputs are still
                    // queued sets the flag on the last queued one, so its data becomes the final
                    // encoder input.
                    if (index < 0 && eos && decodedOutputs.size() > 0) {
                        Optional.ofNullable(decodedOutputs.peekLast()).ifPresent(p -> {
                            markEndOfStream(p);
                        });
                    } else if (index >= 0 || eos) {
                        // Empty outputs without the flag are dropped; an empty end-of-stream
                        // output with nothing queued is kept as a marker with index -1.
                        decodedOutputs.addLast(Pair.create(index, info));
                    }
                    // drainPending may send end of stream at once if the marker is at the head of
                    // the queue.
                    if (eos) {
                        drainPending();
                        decoderOutputDone = true;
                    }
                    if (canEncode()) {
                        outputLock.notifyAll();
                    }
                }
            } else if (codec == encoder) {
                onEncodedOutput(index, info);
            } else {
                Log.e(TAG, "received output buffer on " + codec.getName());
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec,
                MediaFormat format) {
            if (aborted) {
                return;
            }
            Log.i(TAG, codec.getName() + " got new output format " + format);
            // Only the encoder's output format is passed on, as it describes the samples the muxer
            // writes.
            if (codec == encoder) {
                // Shortens transcode's wait from 2 s to 1 s.
                formatChanged = true;
                notifyFormat(owner, format);
            }
        }

        public final void sendEndOfStream(
                Pair<Integer, MediaCodec.BufferInfo> output,
                int inputBufferIndex) {
            // Queues an empty input with the end-of-stream flag, and frees the decoder output if
            // it still holds a buffer.
            encoder.queueInputBuffer(inputBufferIndex, 0, 0, 0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            encoderInputDone = true;
            // output.first is the decoder output buffer index
            if (output.first >= 0)
                decoder.releaseOutputBuffer(output.first, false);
        }

        // copy decoder output, or the pending rest of a split one, into an
        // encoder input buffer and queue it
        public final void queueEncoderInput(
                Pair<Integer, MediaCodec.BufferInfo> output,
                int index) {
            if (aborted) {
                return;
            }
            ByteBuffer encoderInputBuffer = encoder.getInputBuffer(index);
            if (encoderInputBuffer == null) {
                return;
            }

            int size;
            long ptsUs;
            int flags;

            if (!splitPending) {
                ByteBuffer decoderOutputBuffer = decoder
                        .getOutputBuffer(output.first);
                if (decoderOutputBuffer == null) {
                    return;
                }
                // Allocated once, with the capacity of a decoder output buffer, so the leftover of
                // one output fits.
                if (overflowBuffer == null) {
                    overflowBuffer = ByteBuffer.allocate(decoderOutputBuffer
                            .capacity());
                    ((Buffer) overflowBuffer).clear();
                }

                // Example: a 10000-byte output and an 8192-byte encoder input send 8192 bytes now
                // and keep 1808 bytes in overflowBuffer; with 2 channels at 44100 Hz and lastPtsUs
                // not ahead, the rest is stamped 46439 µs later.
                if (output.second.size > encoderInputBuffer.capacity()) {
                    // input too large for buffer: keep data in overflow,
                    // split pts, save rest
                    size = encoderInputBuffer.capacity();
                    // use overflowBuffer to save the rest of the decoder output buffer
                    ((Buffer) decoderOutputBuffer).position(output.second.offset + size);
                    ((Buffer) decoderOutputBuffer).limit(
                            output.second.size + output.second.offset);

                    overflowBuffer.put(decoderOutputBuffer);
                    ((Buffer) overflowBuffer).flip();

                    splitPending = true;
                    int newsize = output.second.size - size;
                    long newpts = Math.max(lastPtsUs,
                            output.second.presentationTimeUs)
                            + bytesToUs(size);
                    pendingInfo.set(0, newsize, newpts, output.second.flags);
                    // The first part never carries end of stream; the last split piece keeps the
                    // original flags.
                    flags = output.second.flags & ~MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                } else {
                    // usual - shuffle data from decoder output to encoder input
                    size = output.second.size;
                    flags = output.second.flags;
                }
                // use encoderInputBuffer to save the decoder output buffer
                ((Buffer) decoderOutputBuffer).position(output.second.offset);
                ((Buffer) decoderOutputBuffer).limit(output.second.offset + size);

                encoderInputBuffer.put(decoderOutputBuffer);

                ptsUs = output.second.presentationTimeUs;
                // The decoder output is released here; any remainder lives on only in
                // overflowBuffer.
                decoder.releaseOutputBuffer(output.first, false);
            } else {
                // splitPending
                size = Math.min(encoderInputBuffer.capacity(),
                        pendingInfo.size);
                ((Buffer) overflowBuffer).position(pendingInfo.offset);
                ((Buffer) overflowBuffer).limit(pendingInfo.offset + size);
                encoderInputBuffer.put(overflowBuffer);
                ptsUs = pendingInfo.presentationTimeUs;
                // Splits again when the remainder still exceeds the input buffer, advancing offset
                // and timestamp by the bytes just sent.
                if (pendingInfo.size > encoderInputBuffer.capacity()) {
                    int newsize = pendingInfo.size - size;
                    int newoffset = pendingInfo.offset + size;
                    flags = pendingInfo.flags & ~MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    // update for possible new split
                    pendingInfo.set(newoffset, newsize,
                            ptsUs + bytesToUs(size), pendingInfo.flags);
                } else {
                    splitPending = false;
                    flags = pendingInfo.flags;
                    ((Buffer) overflowBuffer).clear();
                }
            }
            ((Buffer) encoderInputBuffer).flip();

            // Timestamps never go backwards, even when the decoder's or a split's estimate is
            // lower than the last one sent.
            ptsUs = Math.max(lastPtsUs, ptsUs);
            lastPtsUs = ptsUs;

            encoder.queueInputBuffer(index, 0, size, ptsUs, flags);
            // Once end of stream is queued canEncode stays false, so no further input is taken.
            if ((flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                encoderInputDone = true;
            }
        }

        /**
         * Counts 2 bytes per sample per channel; example: 4096 bytes with 2 channels at 44100 Hz
         * give 4096000000 / 4 / 44100 = 23219 µs after integer division.
         */
        public final long bytesToUs(int size) {
            return (size * 1000000L) / (channelCount * 2)
                    / sampleRate;
        }

        /**
         * Called with outputLock held from both codec callbacks; skipped while transcode is
         * feeding or a split is pending, so an end-of-stream marker never goes ahead of data in
         * progress.
         */
        public final void drainPending() {
            if (!feeding && !splitPending && canEncode() && decodedOutputs.size() > 0
                    && isEmptyOutput(decodedOutputs.getFirst())) {
                sendEndOfStream(decodedOutputs.removeFirst(),
                        encoderInputIndices.removeFirst());
            }
        }

        /**
         * Changes the queued BufferInfo in place, so the output already in decodedOutputs carries
         * the flag.
         */
        public static void markEndOfStream(
                Pair<Integer, MediaCodec.BufferInfo> pair) {
            pair.second.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
        }

        public static void copyPairToInput(
                Pair<ByteBuffer, MediaCodec.BufferInfo> pair,
                ByteBuffer buffer) {
            buffer.put(pair.first);
        }

        public static void copyPairToInputAlt(
                Pair<ByteBuffer, MediaCodec.BufferInfo> pair,
                ByteBuffer buffer) {
            buffer.put(pair.first);
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setInputFormat(MediaFormat srcFormat) {
            this.inputFormat = srcFormat;
        }
    }

    /**
     * Forwards the transcoder's callbacks to its owning processor.
     */
    public static void notifyFormat(AudioTranscodeProcessor owner,
            MediaFormat format) {
        owner.onOutputFormat(format);
    }

    public static void notifyOutput(AudioTranscodeProcessor owner,
            ByteBuffer buffer, MediaCodec.BufferInfo info) {
        owner.writeOutput(buffer, info);
    }
}
