/*
 * An output stream that encodes a value by converting its Spec to canonical form and letting that
 * form write itself here; both self getters return this for chained calls.
 */
package app.sdk;

import java.io.IOException;
import java.io.OutputStream;

public final class JsonStreamWriter extends EncodingOutputStream {
    public JsonStreamWriter(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public final void writeValue(Spec spec, boolean z) throws IOException {
        spec.toCanonical().encode(this, z);
    }

    @Override
    public final EncodingOutputStream getSelfBase() {
        return this;
    }

    @Override
    public final JsonStreamWriter getSelf() {
        return this;
    }
}
