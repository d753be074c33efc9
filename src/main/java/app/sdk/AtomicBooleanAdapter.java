/*
 * Reads a JSON boolean into a new AtomicBoolean and writes an AtomicBoolean's current value back
 * as a JSON boolean. Because write casts its argument, any other value type throws
 * ClassCastException.
 */
package app.sdk;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicBooleanAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput jsonReader) {
        return new AtomicBoolean(jsonReader.nextBoolean());
    }

    @Override
    public final void write(JsonOutput jsonWriter, Object value) throws IOException {
        jsonWriter.writeBoolean(((AtomicBoolean) value).get());
    }
}
