/*
 * A JSON type adapter that forwards reads and writes to a delegate assigned after construction.
 */
package app.sdk;

import java.io.IOException;

public final class DelegatingAdapter<T> extends TypeAdapter2 {
    public TypeAdapter2 delegate;

    @Override
    public final Object read(JsonReader2 jsonReader) {
        // Reading or writing before delegate is set throws IllegalStateException.
        final var delegate = this.delegate;
        if (delegate == null) throw new IllegalStateException();
        return delegate.read(jsonReader);
    }

    @Override
    public final void write(JsonWriter2 jsonWriter, Object value) throws IOException {
        final var delegate = this.delegate;
        if (delegate == null) throw new IllegalStateException();
        delegate.write(jsonWriter, value);
    }
}
