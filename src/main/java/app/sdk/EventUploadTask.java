/*
 * Runnable that serializes one event's JSON value, sends it to the events URI, and records the
 * response in the worker's shared state. The server time, disabled flag and initial-sent flag are
 * updated only after a send returns. Any exception ends the task with an error log instead of
 * propagating.
 */
package app.sdk;

import com.google.gson.Gson;
import com.launchdarkly.sdk.LDValue;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.Date;

public final class EventUploadTask implements Runnable {
    public final EventProcessorCore.Worker config;
    public final EventPayload event;

    @Override
    public final void run() {
        EventPayload event = this.event;
        EventProcessorCore.Worker config = this.config;
        try {
            // The byte buffer and the writer both start at 2000 bytes; larger payloads grow the
            // byte buffer.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(2000);
            Writer writer = new BufferedWriter(new OutputStreamWriter(baos, Charset.forName("UTF-8")), 2000);
            Gson gson = EventProcessorCore.GSON;
            LDValue value = event.value;
            // A null value is written as a JSON null rather than skipped.
            if (value != null) {
                Class valueClass = value.getClass();
                try {
                    gson.toJson(value, valueClass, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    // Rethrown as JsonWriteException, which the outer catch then logs.
                    throw new JsonWriteException(e);
                }
            } else {
                JsonNullValue nullValue = JsonNullValue.INSTANCE;
                try {
                    gson.toJson(nullValue, gson.newJsonWriter(writer));
                } catch (IOException e) {
                    throw new JsonWriteException(e);
                }
            }
            // Pushes buffered characters into baos; without it, toByteArray could miss the end of
            // the payload.
            writer.flush();
            EventSender sender = config.settings.eventSender;
            byte[] data = baos.toByteArray();
            URI uri = config.settings.eventsUri;
            EventSender.Result sr = ((DefaultEventSender) sender).sendEventData(true, data, 1, uri);
            Date serverTime = sr.serverTime;
            if (serverTime != null) {
                // Stored as milliseconds since the epoch.
                config.serverTime.set(serverTime.getTime());
            }
            if (sr.shutdownRequested) {
                // A shutdown request in the result sets the worker's disabled flag.
                config.disabled.set(true);
            }
            if (event.isInitial) {
                config.initialSent.set(true);
            }
        } catch (Exception e) {
            // Each failure is logged twice: once as an error message and once with the exception
            // itself.
            Logger5 logger = config.logger;
            String exception = e.toString();
            logger.channel.log(LogLevel.ERROR, "Unexpected error in event processor: {}", exception);
            String exception2 = e.toString();
            config.logger.logException(e, exception2);
        }

    }

    public EventUploadTask(EventProcessorCore.Worker config, EventPayload event) {
        this.config = config;
        this.event = event;
    }
}
