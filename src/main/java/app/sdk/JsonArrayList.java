/*
 * ArrayList that renders itself as a JSON array. Every serialization path goes through
 * writeIterable, using either a caller-supplied writer or JsonValues.DEFAULT_WRITER. The
 * String-returning methods, toString included, drop any IOException and return whatever text was
 * already built.
 */
package app.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class JsonArrayList extends ArrayList<Object> implements List<Object>, JsonSerializable, JsonStreamable {
    private static final long serialVersionUID = 9106884089231309568L;

    /**
     * A null iterable becomes the literal null without the writer being checked; otherwise a null
     * writer throws before anything is written. Commas precede every element but the first, null
     * elements become null, and other values go to JsonValues.writeValue. A list holding two nulls
     * yields [null,null].
     */
    public static void writeIterable(Iterable iterable, StringBuilder sb, JsonWriter jsonWriter) throws IOException {
        if (iterable == null) {
            sb.append("null");
            return;
        }
        Objects.requireNonNull(jsonWriter);
        sb.append('[');
        Iterator<?> it = iterable.iterator();
        boolean z = true;
        while (it.hasNext()) {
            Object next = it.next();
            if (z) {
                z = false;
            } else {
                sb.append(',');
            }
            if (next == null) {
                sb.append("null");
            } else {
                JsonValues.writeValue(next, sb, jsonWriter);
            }
        }
        sb.append(']');
    }

    @Override
    public final String toJson(JsonWriter jsonWriter) {
        StringBuilder sb = new StringBuilder();
        try {
            writeIterable(this, sb, jsonWriter);
        } catch (IOException unused) {
        }
        return sb.toString();
    }

    @Override
    public final String toDefaultJson() {
        JsonWriter jsonWriter = JsonValues.DEFAULT_WRITER;
        StringBuilder sb = new StringBuilder();
        try {
            writeIterable(this, sb, jsonWriter);
        } catch (IOException unused) {
        }
        return sb.toString();
    }

    /**
     * Unlike the String-returning methods, the methods that append to a builder let IOException
     * propagate, which can leave partial output in the caller's builder.
     */
    @Override
    public final void writeDefaultJson(StringBuilder sb) throws IOException {
        writeIterable(this, sb, JsonValues.DEFAULT_WRITER);
    }

    @Override
    public final String toString() {
        JsonWriter jsonWriter = JsonValues.DEFAULT_WRITER;
        StringBuilder sb = new StringBuilder();
        try {
            writeIterable(this, sb, jsonWriter);
        } catch (IOException unused) {
        }
        return sb.toString();
    }

    @Override
    public final void writeJson(StringBuilder sb, JsonWriter jsonWriter) throws IOException {
        writeIterable(this, sb, jsonWriter);
    }
}
