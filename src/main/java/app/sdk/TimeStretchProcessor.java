/*
 * Calls follow a set order. configure records the format, flush builds a SonicBuffer from that
 * format and the current speed and pitch, queueInput pushes samples and pulls whatever output is
 * ready, queueEndOfStream drains the tail, and getOutput hands each output over once. reset
 * returns everything to the unconfigured state.
 */
package app.sdk;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * An {@link AudioProcessor} that uses a {@link SonicBuffer} to change audio speed and pitch.
 */
public final class TimeStretchProcessor implements AudioProcessor {

    public int channelCount = -1;
    public int sampleRate = -1;
    /**
     * Null until flush runs, and queueInput and queueEndOfStream dereference it, so flush must
     * follow configure before either of them is called.
     */
    public SonicBuffer sonicBuffer;
    /**
     * Together with pitch, copied into the SonicBuffer only by flush, so a change takes effect at
     * the next flush.
     */
    public float speed = 1f;
    public float pitch = 1f;

    // Internal buffers.
    public ByteBuffer inputBuffer = AudioProcessor.EMPTY_BUFFER;
    /**
     * Short view over inputBuffer, which here backs the output, so samples put into this view land
     * in the bytes that become outputBuffer.
     */
    public ShortBuffer outputShortBuffer = inputBuffer.asShortBuffer();
    public ByteBuffer outputBuffer = AudioProcessor.EMPTY_BUFFER;

    // Byte counts of data passing through the processor since the last flush or reset.
    public long inputBytes;
    public long outputBytes;

    public boolean ended;

    @Override
    public void discardPending() {
    }

    @Override
    public boolean isEnded() {
        // True only after end of stream has been queued and no processed frames remain, or when no
        // SonicBuffer exists.
        return ended && (sonicBuffer == null || (sonicBuffer.outputFrameCount) == 0);
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer outputBuffer = this.outputBuffer;
        // The returned buffer is reused by the next queueInput, so the caller must consume it
        // before queuing more input.
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return outputBuffer;
    }

    @Override
    public boolean configure(int sampleRate, int channelCount, int encoding)
            throws UnsupportedFormatException {
        // Only 16-bit PCM input is accepted.
        if (encoding != 2) {
            throw new UnsupportedFormatException(sampleRate, channelCount, encoding);
        }

        // Returns false when the format is unchanged and true otherwise, and it never rebuilds the
        // SonicBuffer, which waits for flush.
        if (this.sampleRate == sampleRate && this.channelCount == channelCount) {
            return false;
        }

        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        return true;
    }

    @Override
    public boolean isActive() {
        // The processor is active if the speed or the pitch differs from 1.
        return Math.abs(speed - 1f) >= 0.01f
                || Math.abs(pitch - 1f) >= 0.01f;
    }

    @Override
    public int getOutputChannelCount() {
        return channelCount;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (inputBuffer.hasRemaining()) {
            ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
            int inputSize = inputBuffer.remaining();
            inputBytes += inputSize;
            SonicBuffer sonicBuffer = this.sonicBuffer;
            // Only whole frames are copied. For example, 1002 bytes of stereo input is 501 shorts,
            // 250 frames and 500 samples, yet the position still moves past all remaining bytes.
            int frameCount = shortBuffer.remaining() / sonicBuffer.channelCount;
            int bytesToWrite = frameCount * sonicBuffer.channelCount * 2;
            sonicBuffer.ensureInputSpace(frameCount);
            shortBuffer.get(sonicBuffer.inputBuffer, sonicBuffer.inputFrameCount * sonicBuffer.channelCount, bytesToWrite / 2);
            sonicBuffer.inputFrameCount += frameCount;
            sonicBuffer.processStreamInput();
            ((Buffer) inputBuffer).position(inputBuffer.position() + inputSize);
        }
        // Output size in bytes is frames times channels times two, so 441 stereo frames give 1764
        // bytes.
        int outputSize = sonicBuffer.outputFrameCount * channelCount * 2;
        if (outputSize > 0) {
            if (this.inputBuffer.capacity() < outputSize) {
                this.inputBuffer = ByteBuffer.allocateDirect(outputSize).order(ByteOrder.nativeOrder());
                outputShortBuffer = this.inputBuffer.asShortBuffer();
            } else {
                ((Buffer) this.inputBuffer).clear();
                ((Buffer) outputShortBuffer).clear();
            }
            SonicBuffer sonicBuffer = this.sonicBuffer;
            // Capacity is at least outputSize, so every pending frame fits, and the arraycopy
            // shifts any leftover to the front of the SonicBuffer output.
            int framesToRead = Math.min(outputShortBuffer.remaining() / sonicBuffer.channelCount, sonicBuffer.outputFrameCount);
            int samplesToRead = framesToRead * sonicBuffer.channelCount;
            outputShortBuffer.put(sonicBuffer.outputBuffer, 0, samplesToRead);
            sonicBuffer.outputFrameCount -= framesToRead;
            System.arraycopy(sonicBuffer.outputBuffer, samplesToRead, sonicBuffer.outputBuffer, 0,
                    sonicBuffer.outputFrameCount * sonicBuffer.channelCount);
            outputBytes += outputSize;
            ((Buffer) this.inputBuffer).limit(outputSize);
            outputBuffer = this.inputBuffer;
        }
    }

    @Override
    public void queueEndOfStream() {
        SonicBuffer sonicBuffer = this.sonicBuffer;
        int remainingFrameCount = sonicBuffer.inputFrameCount;
        // Predicts the output still due from pending input. With speed 2, pitch 1, 1000 input
        // frames and no pitch frames, 1000 / 2 + 0.5 truncates to 500 extra frames.
        int expectedOutputFrames = sonicBuffer.outputFrameCount
                + (int) ((remainingFrameCount / (sonicBuffer.speed / sonicBuffer.pitch) + sonicBuffer.pitchFrameCount)
                / sonicBuffer.pitch + 0.5F);
        // Pad the input with silence so that all pending frames get processed.
        int silenceFrameCount = sonicBuffer.maxRequiredFrameCount * 2;
        sonicBuffer.ensureInputSpace(silenceFrameCount + remainingFrameCount);
        for (int i = 0; i < silenceFrameCount * sonicBuffer.channelCount; i++) {
            sonicBuffer.inputBuffer[sonicBuffer.channelCount * remainingFrameCount + i] = 0;
        }
        sonicBuffer.inputFrameCount += silenceFrameCount;
        sonicBuffer.processStreamInput();
        // Drop the extra frames produced from the padding.
        if (sonicBuffer.outputFrameCount > expectedOutputFrames) {
            sonicBuffer.outputFrameCount = expectedOutputFrames;
        }
        // Clearing these counters leaves nothing to process, so isEnded turns true once the caller
        // drains the output.
        sonicBuffer.inputFrameCount = 0;
        sonicBuffer.remainingInputToCopyFrameCount = 0;
        sonicBuffer.pitchFrameCount = 0;
        ended = true;
    }

    @Override
    public void flush() {
        // Builds a fresh SonicBuffer from the configured format, which discards queued audio, and
        // zeroes the byte counts and the end flag.
        sonicBuffer = new SonicBuffer(sampleRate, channelCount);
        sonicBuffer.speed = (speed);
        sonicBuffer.pitch = (pitch);
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        inputBytes = 0;
        outputBytes = 0;
        ended = false;
    }

    @Override
    public void reset() {
        sonicBuffer = null;
        inputBuffer = AudioProcessor.EMPTY_BUFFER;
        outputShortBuffer = inputBuffer.asShortBuffer();
        outputBuffer = AudioProcessor.EMPTY_BUFFER;
        // These -1 values make the next configure with a real format return true.
        channelCount = -1;
        sampleRate = -1;
        inputBytes = 0;
        outputBytes = 0;
        ended = false;
    }
}
