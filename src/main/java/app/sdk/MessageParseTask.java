package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class MessageParseTask implements Callable {

    /**
     * Wrapper for data associated with a message.
     */
    public final MessageHolder holder;

    /**
     * Output target for parsed bytes.
     */
    public final MessageSink sink;

    /**
     * Construct a task that will parse bytes from one message into another.
     *
     * @param holder The holder.
     * @param sink The sink.
     */
    public MessageParseTask(MessageHolder holder, MessageSink sink) {
        this.holder = holder;
        this.sink = sink;
    }

    /**
     * Waits for the pending work of the holder, then parses its message into the sink.
     *
     * @return Always {@code null}.
     * @throws Exception Waiting for the pending work failed.
     */
    @Override
    public final Object call() throws Exception {
        SerializedMessage cachedBytes;

        // Blocks until the holder's pending work finishes. If that work failed, call() throws
        // instead of parsing.
        Future execution = holder.future;
        if (execution != null) {
            execution.get();
        }

        // A null cached message leaves the sink untouched.
        cachedBytes = holder.cachedSize;
        if (cachedBytes != null) {
            try {
                // Locking on the sink keeps tasks that share one sink from parsing into it at the
                // same time.
                synchronized(sink) {
                    byte[] bytes = cachedBytes.toByteArray();
                    sink.parseFrom(
                            bytes,
                            bytes.length,
                            ParseRegistry.getEmptyRegistry()
                    );
                }
            } catch (SerializationException | NullPointerException e) {
                /* Swallow serialization exceptions or NPEs. */
            }
        }

        return null;
    }
}
