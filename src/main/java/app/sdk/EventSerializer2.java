/*
 * Callable that serializes the held options object through the held Serializer into an in-memory
 * byte array, encoding text with TextCharsets.DEFAULT.
 */
package app.sdk;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public final class EventSerializer2 implements Callable {
    public final Serializer wrapper;
    public final io.sentry.i options;

    public EventSerializer2(Serializer wrapper2, io.sentry.i options2) {
        this.wrapper = wrapper2;
        this.options = options2;
    }

    @Override
    public final Object call() throws IOException {
        Serializer wrapper = this.wrapper;
        io.sentry.i options = this.options;
        // try-with-resources closes both the writer and the stream; an IOException from serialize
        // propagates to whoever calls call().
        try (ByteArrayOutputStream stream = new ByteArrayOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream, TextCharsets.DEFAULT))) {
            wrapper.serialize(writer, options);
            return stream.toByteArray();
        }
    }
}
