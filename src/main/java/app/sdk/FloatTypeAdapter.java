/*
 * Reads and writes Float values as JSON numbers, passing JSON nulls through as null in both
 * directions.
 */
package app.sdk;

import java.io.IOException;

public final class FloatTypeAdapter extends TypeAdapter2 {

    @Override public Object read(JsonReader2 reader) {
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return (float) reader.nextDouble();
    }

    @Override public void write(JsonWriter2 writer, Object value) throws IOException {
        Number n = (Number) value;
        if (n == null) {
            writer.nullValue();
            return;
        }
        // The value is narrowed to float before the check, so a double such as 1e300 becomes
        // infinite here and is rejected rather than written.
        double d = n.floatValue();
        if (Double.isNaN(d) || Double.isInfinite(d)) {
            throw new IllegalArgumentException(d
                    + " is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
        }
        writer.value(n);
    }
}
