/*
 * Declares the lifecycle of a media renderer that reads from a SampleStream. It is enabled with
 * formats, a stream and timing offsets, started, and driven by render calls that pass the current
 * position. Its stream can be replaced or flushed, and the renderer reset or released. getState,
 * isReady and isEnded report its progress, and several state-changing calls can throw Tracks.
 */
package app.sdk;

import java.io.IOException;

public interface MediaRenderer {
    void disable();

    void enable(RendererConfig rendererConfig, Format2[] formats, SampleStream stream, long positionUs, boolean joining, boolean renderFirstFrame, long startPositionUs, long offsetUs) throws Tracks;

    void flushStream();

    RendererCapabilities getCapabilities();

    MediaClock getMediaClock();

    SampleStream getStream();

    String getName();

    int getState();

    int getTrackType();

    boolean hasReadStreamToEnd();

    void maybeThrowStreamError() throws IOException;

    void handleMessage(int messageType, Object message) throws Tracks;

    boolean isCurrentStreamFinal();

    boolean isEnded();

    boolean isReady();

    void release();

    void render(long positionUs, long elapsedRealtimeUs) throws Tracks;

    void replaceStream(Format2[] formats, SampleStream stream, long startPositionUs, long offsetUs) throws Tracks;

    void reset();

    void resetPosition(long positionUs) throws Tracks;

    void setIndex(int index);

    void setPlaybackSpeed(float currentSpeed, float targetSpeed) throws Tracks;

    void start() throws Tracks;

    long getReadingPositionUs();
}
