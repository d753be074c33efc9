/*
 * Wraps a vq5 so that nulls are handled before the delegate sees them. On reading, a NULL token is
 * consumed and null is returned. On writing, null values go to writer.I instead of the delegate.
 */
package app.sdk;

import java.io.IOException;

import javax.annotation.Nullable;

public final class NullSafeTypeAdapter<T> extends vq5<T> {
    public final vq5<T> delegate;

    public NullSafeTypeAdapter(vq5<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @Nullable
    public final T a(bt5 reader) throws IOException {
        if (reader.W() != bt5.b.NULL) {
            return this.delegate.a(reader);
        }
        // The null token has to be consumed so the reader moves past it before null is returned.
        reader.N();
        return null;
    }

    @Override
    public final void d(ku5 writer, @Nullable T value) throws IOException {
        if (value == null) {
            writer.I();
        } else {
            this.delegate.d(writer, value);
        }
    }

    @Override
    public final String toString() {
        // For example, a delegate whose toString is "X" prints as "X.nullSafe()".
        return this.delegate + ".nullSafe()";
    }
}
