/*
 * Wraps a ValueAdapter so that only writing changes behavior: the writer's serializeNulls flag is
 * on for the delegate's write. Reading, leniency and toString pass straight through to the
 * delegate.
 */
package app.sdk;

import java.io.IOException;

import javax.annotation.Nullable;

// Delegates to another adapter while forcing the writer to emit nulls.
public final class NullSerializingAdapter extends ValueAdapter<Object> {
    public final ValueAdapter delegate;

    public NullSerializingAdapter(ValueAdapter delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public final Object read(JsonInput reader) throws IOException {
        return delegate.read(reader);
    }

    @Override
    public final boolean isLenient() {
        return delegate.isLenient();
    }

    @Override
    public final void write(JsonOutput jw, @Nullable Object value) throws IOException {
        // The previous flag is saved and restored in finally, so the writer goes back to its
        // earlier setting even if the delegate throws.
        boolean old = jw.serializeNulls;
        jw.serializeNulls = true;
        try {
            delegate.write(jw, value);
        } finally {
            jw.serializeNulls = old;
        }
    }

    @Override
    public final String toString() {
        return delegate + ".serializeNulls()";
    }
}
