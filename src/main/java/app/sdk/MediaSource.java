/*
 * Contract for a media source. It is prepared with a source listener and a transfer listener, and
 * it exposes a timeline. It creates periods from an identity, a buffer allocator and a start time,
 * and releases them again. Source-event and DRM listeners are attached together with a Handler.
 */
package app.sdk;

import android.os.Handler;

import java.io.IOException;

public interface MediaSource {
    void releaseMediaItem();

    /**
     * Declared to throw IOException when the source reports a refresh error.
     */
    void maybeThrowSourceInfoRefreshError() throws IOException;

    void release();

    Timeline getTimeline();

    void prepareSource(SourceListener listener, TransferListener transferListener);

    void releasePeriod(MediaPeriod period);

    void enableListener(SourceListener listener);

    MediaPeriod createPeriod(MediaPeriodIdentity id, BufferAllocator allocator, long startTime);

    void addDrmEventListener(Handler handler, DrmEventListener listener);

    void removeEventListener(SourceEventListener listener);

    void disableListener(SourceListener listener);

    void addEventListener(Handler handler, SourceEventListener listener);

    void releaseListener(SourceListener listener);
}
