/*
 * Holds per-connection state: the sink that frames go to, the scheduler, three status flags that
 * start false, and a bit buffer over a fresh 64-byte array.
 */
package app.sdk;

public final class ConnectionState {
    public final ParsableBitArray buffer;
    public boolean isClosed;
    public boolean isWriting;
    public boolean isReading;
    public final FrameScheduler scheduler;
    public final AudioFrameSink stream;

    public ConnectionState(AudioFrameSink stream, FrameScheduler scheduler) {
        this.stream = stream;
        this.scheduler = scheduler;
        this.buffer = new ParsableBitArray(64, new byte[64]);
    }
}
