/*
 * Callable that serializes one Sentry envelope with the given serializer into UTF-8 bytes held in
 * memory and returns the byte array.
 */
package app.sdk;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public final class EnvelopeSerializeTask implements Callable {
    public final Serializer serializer;
    public final io.sentry.r envelope;

    public EnvelopeSerializeTask(Serializer serializer, io.sentry.r envelope) {
        this.serializer = serializer;
        this.envelope = envelope;
    }

    @Override
    public final Object call() throws IOException {
        Serializer serializer = this.serializer;
        io.sentry.r envelope = this.envelope;
        // The writer wraps the byte stream, so both are closed when call returns or throws.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, Encoding.UTF_8))) {
            // An IOException from serializing or writing is thrown out of call to the caller.
            serializer.serialize(bufferedWriter, envelope);
            return byteArrayOutputStream.toByteArray();
        }
    }
}
