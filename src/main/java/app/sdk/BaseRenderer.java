/*
 * Drives one track renderer through enable, start, stop and disable, and pulls formats and samples
 * for it from the sample queue of an extracting media period. The final lifecycle methods check
 * and move the state field, then call the abstract hooks that subclasses implement, so the order
 * is enable, then start and stop any number of times, then disable. replaceStream may swap the
 * stream until setCurrentStreamFinal marks the current one as last. readSource copies the next
 * sample into a decoder buffer, including its encryption layout, and shifts its time by the stream
 * offset; maybeThrowStreamError raises loader failures.
 */
package app.sdk;

import android.media.MediaCodec;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class BaseRenderer implements PlaybackRenderer {
    /**
     * True once readSource has met the end-of-stream flag, and also from construction until a
     * stream is attached; replaceStream and resetPosition clear it.
     */
    public boolean readEndOfStream;
    public RendererSettings configuration;
    /**
     * 0 after construction or disable, 1 after enable or stop, 2 after start; each lifecycle
     * method checks it before moving it.
     */
    public int state;
    public TrackSampleStream stream;
    /**
     * Added to every sample time and to any set format subsample offset that readSource returns.
     */
    public long streamOffsetUs;
    /**
     * Once set, replaceStream fails its check; only resetPosition and disable clear it.
     */
    public boolean streamIsFinal;
    public final int trackType;

    public abstract void onDisabled();

    public abstract void onEnabled(boolean mayRenderStartOfStream) throws RendererException;

    public abstract void onPositionReset(long positionUs, boolean joining) throws RendererException;

    public abstract void onStarted() throws RendererException;

    public abstract void onStopped() throws RendererException;

    /**
     * Hook called from replaceStream after the new stream and offset are stored; the default does
     * nothing.
     */
    public void onStreamChanged(TrackFormat[] formats, long offsetUs) throws RendererException {
    }

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        // Starts true so hasReadStreamToEnd reports true before any stream is attached.
        this.readEndOfStream = true;
    }

    @Override
    public final int getTrackType() {
        return this.trackType;
    }

    @Override
    public PlaybackClock getMediaClock() {
        return null;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final BaseRenderer getRendererBase() {
        return this;
    }

    @Override
    public final void enable(RendererSettings configuration, TrackFormat[] formats, TrackSampleStream stream, long positionUs, boolean mayRenderStartOfStream, long offsetUs) throws RendererException {
        // Only allowed from state 0; enabling twice without a disable in between fails the check.
        Checks.checkState(this.state == 0);
        this.configuration = configuration;
        this.state = 1;
        // The subclass is enabled before it sees the stream formats, and the position reset runs
        // last so it applies to the new stream.
        onEnabled(mayRenderStartOfStream);
        replaceStream(formats, stream, offsetUs);
        onPositionReset(positionUs, mayRenderStartOfStream);
    }

    @Override
    public final void start() throws RendererException {
        Checks.checkState(this.state == 1);
        this.state = 2;
        onStarted();
    }

    @Override
    public final void replaceStream(TrackFormat[] formats, TrackSampleStream stream, long offsetUs) throws RendererException {
        // Fails once the current stream has been marked final.
        Checks.checkState(!this.streamIsFinal);
        this.stream = stream;
        this.readEndOfStream = false;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, offsetUs);
    }

    @Override
    public final TrackSampleStream getStream() {
        return this.stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return this.readEndOfStream;
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.streamIsFinal;
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.streamIsFinal = true;
    }

    @Override
    public final void resetPosition(long positionUs) throws RendererException {
        // A reset clears the final mark and the end flag, so replaceStream works again and
        // readSource can report the end afresh.
        this.streamIsFinal = false;
        this.readEndOfStream = false;
        onPositionReset(positionUs, false);
    }

    @Override
    public final void maybeThrowStreamError() throws IOException {
        // Needs an attached stream; errors come from the loader of that stream's period.
        TaskLoader loader = this.stream.period.loader;
        // A fatal loader error is always rethrown before any task error.
        IOException fatalError = (IOException) loader.fatalError;
        if (fatalError != null) {
            throw fatalError;
        }
        RetryingLoadTask task = (RetryingLoadTask) loader.currentTask;
        if (task != null) {
            IOException error = task.lastError;
            // A task's last error surfaces only after more failures than minRetryCount: with
            // minRetryCount 3, the fourth failed attempt throws.
            if (error != null && task.errorCount > task.minRetryCount) {
                throw error;
            }
        }
    }

    @Override
    public final void stop() throws RendererException {
        // Only a started renderer (state 2) can be stopped.
        Checks.checkState(this.state == 2);
        this.state = 1;
        onStopped();
    }

    @Override
    public final void disable() {
        // Disable needs state 1, so a started renderer must be stopped first.
        Checks.checkState(this.state == 1);
        this.state = 0;
        // Drops the stream and the final mark; readEndOfStream keeps its last value.
        this.stream = null;
        this.streamIsFinal = false;
        onDisabled();
    }

    @Override
    public final void onMessage(int what) {
    }

    /**
     * Returns -5 after writing a format to outputFormatHolder, -4 after filling buffer with a
     * sample or the end flag 4, and -3 when nothing was read. An end flag on a stream not marked
     * final is returned as -3.
     */
    public final int readSource(FormatSlot outputFormatHolder, DecoderBuffer buffer, boolean formatRequired) {
        int result;
        TrackSampleStream sampleStream = this.stream;
        ExtractingMediaPeriod period = sampleStream.period;
        int track = sampleStream.track;
        // A pending discontinuity or reset on the period blocks every read and yields -3.
        if (!period.pendingDiscontinuity && !period.isPendingReset()) {
            TrackSampleQueue sampleQueue = period.sampleQueues.valueAt(track);
            boolean loadingFinished = period.loadingFinished;
            long decodeOnlyUntilUs = period.decodeOnlyUntilUs;
            SampleInfoQueue infoQueue = sampleQueue.infoQueue;
            TrackFormat downstreamFormat = sampleQueue.downstreamFormat;
            SampleExtras extras = sampleQueue.extrasHolder;
            int peekSourceId;
            // All reads and changes of the info queue's arrays and indices happen under its lock.
            synchronized (infoQueue) {
                if (infoQueue.hasNextSample()) {
                    // A sample is handed out only when its format equals the one already given
                    // downstream and no format was asked for; otherwise that format is returned
                    // first.
                    if (!formatRequired && infoQueue.formats[infoQueue.readIndex] == downstreamFormat) {
                        // Without a data buffer nothing is consumed and the result is -3.
                        if (buffer.data != null) {
                            int readIndex = infoQueue.readIndex;
                            long timeUs = buffer.timeUs = infoQueue.timesUs[readIndex];
                            buffer.flags = infoQueue.flags[readIndex];
                            extras.size = infoQueue.sizes[readIndex];
                            extras.offset = infoQueue.offsets[readIndex];
                            extras.cryptoData = infoQueue.cryptoData[readIndex];
                            // Keeps the largest timestamp handed out so far.
                            infoQueue.largestReadTimestampUs = Math.max(infoQueue.largestReadTimestampUs, timeUs);
                            // Consumes the sample: one fewer queued, and the read index moves
                            // forward and wraps to 0 at capacity, e.g. with capacity 8 index 7
                            // becomes 0.
                            int queued = --infoQueue.length;
                            int nextIndex = infoQueue.readIndex + 1;
                            infoQueue.readIndex = nextIndex;
                            infoQueue.readCount++;
                            if (nextIndex == infoQueue.capacity) {
                                infoQueue.readIndex = 0;
                                nextIndex = 0;
                            }
                            // nextOffset is where the next queued sample starts, or the byte just
                            // past this one when the queue is now empty.
                            extras.nextOffset = queued > 0 ? infoQueue.offsets[nextIndex] : extras.offset + extras.size;
                            peekSourceId = -4;
                        } else {
                            peekSourceId = -3;
                        }
                    } else {
                        outputFormatHolder.format = infoQueue.formats[infoQueue.readIndex];
                        peekSourceId = -5;
                    }
                } else if (!loadingFinished) {
                    TrackFormat upstreamFormat = infoQueue.upstreamFormat;
                    if (upstreamFormat != null && (formatRequired || upstreamFormat != downstreamFormat)) {
                        outputFormatHolder.format = upstreamFormat;
                        peekSourceId = -5;
                    } else {
                        peekSourceId = -3;
                    }
                } else {
                    // Loading finished with nothing queued, so the buffer carries only the end
                    // flag 4.
                    buffer.flags = 4;
                    peekSourceId = -4;
                }
            }
            // Only the sample path (-4) copies bytes; -3 passes through and -5 stores the
            // delivered format below.
            if (peekSourceId != -5) {
                if (peekSourceId != -4) {
                    result = -3;
                } else {
                    if (!buffer.hasFlag(4)) {
                        // Samples earlier than decodeOnlyUntilUs get the top flag bit set.
                        if (buffer.timeUs < decodeOnlyUntilUs) {
                            buffer.flags |= 0x80000000;
                        }
                        // Encrypted sample: read the signal byte, the IV and the subsample layout.
                        if (buffer.hasFlag(1073741824)) {
                            SampleExtras sampleExtras = sampleQueue.extrasHolder;
                            long offset = sampleExtras.offset;
                            sampleQueue.scratch.reset(1);
                            sampleQueue.readBytes(sampleQueue.scratch.data, offset, 1);
                            long position = offset + 1L;
                            // The top bit of the signal byte says whether a subsample map follows
                            // and the low seven bits give the IV length, e.g. 0x88 means a map and
                            // an 8-byte IV.
                            byte signalByte = sampleQueue.scratch.data[0];
                            int subsampleEncryption = signalByte & 0x80;
                            int ivSize = signalByte & 0x7f;
                            SampleCryptoInfo ivHolder = buffer.cryptoInfo;
                            if (ivHolder.iv == null) {
                                // Allocated once at 16 bytes and reused for later samples.
                                ivHolder.iv = new byte[16];
                            }
                            sampleQueue.readBytes(ivHolder.iv, position, ivSize);
                            long readPosition = position + ivSize;
                            int subsampleCount;
                            if (subsampleEncryption != 0) {
                                sampleQueue.scratch.reset(2);
                                sampleQueue.readBytes(sampleQueue.scratch.data, readPosition, 2);
                                readPosition += 2L;
                                // Two-byte unsigned subsample count; without a map there is a
                                // single subsample.
                                subsampleCount = sampleQueue.scratch.readUnsignedShort();
                            } else {
                                subsampleCount = 1;
                            }
                            SampleCryptoInfo countsHolder = buffer.cryptoInfo;
                            int[] clearCounts = countsHolder.clearByteCounts;
                            // Count arrays already on the crypto info are reused when they are
                            // long enough.
                            if (clearCounts == null || clearCounts.length < subsampleCount) {
                                clearCounts = new int[subsampleCount];
                            }
                            int[] encryptedCounts = countsHolder.encryptedByteCounts;
                            if (encryptedCounts == null || encryptedCounts.length < subsampleCount) {
                                encryptedCounts = new int[subsampleCount];
                            }
                            if (subsampleEncryption != 0) {
                                // Each map entry is 6 bytes, a 2-byte clear count then a 4-byte
                                // encrypted count, so 3 subsamples take 18 bytes.
                                int subsampleDataLength = subsampleCount * 6;
                                sampleQueue.scratch.reset(subsampleDataLength);
                                sampleQueue.readBytes(sampleQueue.scratch.data, readPosition, subsampleDataLength);
                                readPosition += (long) subsampleDataLength;
                                sampleQueue.scratch.setPosition(0);
                                for (int index = 0; index < subsampleCount; index++) {
                                    clearCounts[index] = sampleQueue.scratch.readUnsignedShort();
                                    encryptedCounts[index] = sampleQueue.scratch.readUnsignedIntToInt();
                                }
                            } else {
                                clearCounts[0] = 0;
                                // Without a map everything after the header is encrypted: a
                                // 1000-byte sample with an 8-byte IV has 1000 - 9 = 991 encrypted
                                // bytes.
                                encryptedCounts[0] = sampleExtras.size - (int) (readPosition - sampleExtras.offset);
                            }
                            EncryptionData encryptionData = sampleExtras.cryptoData;
                            SampleCryptoInfo cryptoInfo = buffer.cryptoInfo;
                            byte[] key = encryptionData.key;
                            byte[] iv = cryptoInfo.iv;
                            cryptoInfo.clearByteCounts = clearCounts;
                            cryptoInfo.encryptedByteCounts = encryptedCounts;
                            cryptoInfo.iv = iv;
                            int sdkInt = DeviceInfo.sdkInt;
                            // The platform crypto info is filled only on API 16 and later, and its
                            // pattern is set only on API 24 and later.
                            if (sdkInt >= 16) {
                                MediaCodec.CryptoInfo platformInfo = cryptoInfo.platformInfo;
                                platformInfo.numSubSamples = subsampleCount;
                                platformInfo.numBytesOfClearData = clearCounts;
                                platformInfo.numBytesOfEncryptedData = encryptedCounts;
                                platformInfo.key = key;
                                platformInfo.iv = iv;
                                // Mode 1 is MediaCodec.CRYPTO_MODE_AES_CTR.
                                platformInfo.mode = 1;
                                if (sdkInt >= 24) {
                                    CryptoPatternHolder patternHolder = cryptoInfo.patternHolder;
                                    PatternCompat.resetPattern(patternHolder.pattern);
                                    patternHolder.platformInfo.setPattern(patternHolder.pattern);
                                }
                            }
                            // Moves the sample offset past the encryption header and shrinks its
                            // size, so the copy below takes only the payload.
                            long startOffset = sampleExtras.offset;
                            int bytesRead = (int) (readPosition - startOffset);
                            sampleExtras.offset = startOffset + bytesRead;
                            sampleExtras.size -= bytesRead;
                        }
                        int sampleSize = sampleQueue.extrasHolder.size;
                        Buffer data = buffer.data;
                        if (data == null) {
                            buffer.ensureCapacity(sampleSize);
                            throw null;
                        }
                        int capacity = data.capacity();
                        int required = buffer.data.position() + sampleSize;
                        if (capacity < required) {
                            buffer.ensureCapacity(required);
                            throw null;
                        }
                        // Copy the sample bytes out of the chain of memory blocks.
                        SampleExtras readExtras = sampleQueue.extrasHolder;
                        long absolutePosition = readExtras.offset;
                        ByteBuffer target = buffer.data;
                        int remaining = readExtras.size;
                        // Moves the read node up to the sample's first byte before copying.
                        sampleQueue.advanceTo(absolutePosition);
                        while (remaining > 0) {
                            int blockOffset = (int) (absolutePosition - sampleQueue.readNode.start);
                            // Copies at most up to the end of the current block, taking blocks as
                            // 65536 bytes; a sample spanning two blocks takes two passes.
                            int toCopy = Math.min(remaining, 65536 - blockOffset);
                            MemoryBlock block = sampleQueue.readNode.block;
                            target.put(block.data, blockOffset, toCopy);
                            absolutePosition += (long) toCopy;
                            remaining -= toCopy;
                            // A fully read block goes back to the allocator and the read node
                            // moves on to the next one.
                            if (absolutePosition == sampleQueue.readNode.end) {
                                sampleQueue.allocator.release(block);
                                BlockNode node = sampleQueue.readNode;
                                node.block = null;
                                sampleQueue.readNode = node.next;
                            }
                        }
                        // Advances to where the next sample starts.
                        sampleQueue.advanceTo(sampleQueue.extrasHolder.nextOffset);
                    }
                    result = -4;
                }
            } else {
                // Records the format as delivered, so the next call can return samples in it.
                sampleQueue.downstreamFormat = (TrackFormat) outputFormatHolder.format;
                result = -5;
            }
        } else {
            result = -3;
        }
        if (result == -4) {
            // The end flag sets readEndOfStream; it is returned as -4 only for a final stream and
            // otherwise as -3, so another stream can still be attached.
            if (buffer.hasFlag(4)) {
                this.readEndOfStream = true;
                return this.streamIsFinal ? -4 : -3;
            }
            // Shifts the sample time by the stream offset, e.g. 500 with an offset of 10000
            // becomes 10500.
            buffer.timeUs += this.streamOffsetUs;
        } else if (result == -5) {
            TrackFormat format = (TrackFormat) outputFormatHolder.format;
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // A subsample offset of Long.MAX_VALUE is left as it is; any other is shifted by the
            // stream offset in a copied format.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                long offsetUs = this.streamOffsetUs;
                TrackFormat adjustedFormat = new TrackFormat(format.id, format.containerMimeType, format.sampleMimeType, format.codecs, format.bitrate, format.maxInputSize, format.width, format.height, format.frameRate, format.rotationDegrees, format.pixelWidthHeightRatio, format.projectionData, format.stereoMode, format.colorInfo, format.channelCount, format.sampleRate, format.pcmEncoding, format.encoderDelay, format.encoderPadding, format.selectionFlags, format.language, format.accessibilityChannel, subsampleOffsetUs + offsetUs, format.initializationData, format.drmInitData, format.metadata);
                outputFormatHolder.format = adjustedFormat;
                return -5;
            }
        }
        return result;
    }
}
