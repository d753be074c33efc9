/*
 * Reads a JSON value as a nullable Boolean, accepting a string token, a null or a literal boolean,
 * and writes a Boolean back out.
 */
package app.sdk;

import java.io.IOException;

public final class BooleanTypeAdapter extends TypeAdapter2 {
    @Override
    public final Object read(JsonReader2 reader) {
        int token = reader.peek();
        Boolean value;

        switch (token) {
            // parseBoolean yields true only for "true" in any letter case, so "yes" or "1" becomes
            // false.
            case 6:
                value = Boolean.parseBoolean(reader.nextString());
                break;
            case 9:
                reader.nextNull();
                value = null;
                break;
            default:
                value = reader.nextBoolean();
        }

        return value;
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        writer.value((Boolean) value);
    }
}
