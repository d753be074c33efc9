/*
 * Reads and writes java.util.UUID in its standard string form, mapping a JSON null to a null UUID
 * and back.
 */
package app.sdk;

import java.io.IOException;
import java.util.UUID;

public final class UuidTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput reader) {
        // Token kind 9 marks a JSON null.
        if(reader.peekToken() == 9) {
            reader.skipNull();
            return null;
        }
        // UUID.fromString throws IllegalArgumentException for a malformed string, and the
        // exception reaches the caller.
        return UUID.fromString(reader.readString());
    }

    @Override
    public final void write(JsonOutput writer, Object value) throws IOException {
        UUID uuid = (UUID)value;
        // A null UUID is passed to writeString as null.
        writer.writeString((uuid == null ? null : uuid.toString()));
    }
}
