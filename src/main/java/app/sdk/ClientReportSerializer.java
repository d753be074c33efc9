/*
 * Callable that turns one Sentry client report into a byte array when called, writing it through
 * serializer.f into an in-memory stream.
 */
package app.sdk;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.Callable;

public final class ClientReportSerializer implements Callable {
    public final io.sentry.clientreport.b clientReport;
    public final wv4 serializer;

    public ClientReportSerializer(wv4 serializer, io.sentry.clientreport.b clientReport) {
        this.serializer = serializer;
        this.clientReport = clientReport;
    }

    @Override
    public final Object call() throws IOException {
        wv4 serializer = this.serializer;
        io.sentry.clientreport.b report = this.clientReport;
        // Text is encoded with the charset in as9.d, and both streams are closed in reverse order
        // when the block exits, even on failure.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(byteArrayOutputStream, as9.d))) {
            // Any IOException from the serializer propagates out of call unchanged.
            serializer.f(bufferedWriter, report);
            // The bytes are copied inside the block, before the writer is closed.
            return byteArrayOutputStream.toByteArray();
        }
    }
}
