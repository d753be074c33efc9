/*
 * Runs as a named task that writes a stream reset with an error code on a framed connection.
 */
package app.sdk;

import java.io.IOException;

public final class RstStreamTask extends NamedTask {
    public final int errorCode;
    public final FramedConnection stream;
    public final int streamId;

    public RstStreamTask(FramedConnection connection, Object[] formatArgs, int streamId, int errorCode) {
        // The thread name comes from this format, filled with formatArgs, which must supply a
        // string and a number.
        super("OkHttp %s stream %d", formatArgs);
        this.stream = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final void execute() {
        try {
            FramedConnection connection = this.stream;
            int streamId = this.streamId;
            int errorCode = this.errorCode;
            // Sends the reset for this stream id with the stored error code through the
            // connection's frame writer.
            connection.frameWriter.rstStream(streamId, errorCode);
        } catch (IOException ignored) {
            // A reset that cannot be written is dropped.
        }
    }
}
