/*
 * Wraps a MediaCodec with cached input and output buffer arrays and dequeues output without
 * blocking, since the timeout is 0.
 */
package app.sdk;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class MediaCodecBuffers {
    public final MediaCodec codec;
    public ByteBuffer[] inputBuffers;
    public ByteBuffer[] outputBuffers;

    public MediaCodecBuffers(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
    }

    public final void release(int i, boolean z) {
        this.codec.releaseOutputBuffer(i, z);
    }

    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        while (true) {
            int dequeueOutputBuffer = this.codec.dequeueOutputBuffer(bufferInfo, 0L);
            // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED, so the loop retries until an index or
            // another status comes back, refreshing the cached output array when SDK_INT is below
            // 21.
            if (dequeueOutputBuffer != -3) {
                return dequeueOutputBuffer;
            }
            if (Util2.SDK_INT < 21) {
                this.outputBuffers = this.codec.getOutputBuffers();
            }
        }
    }
}
