/*
 * Stream writer that hands each spec to that spec's own writer, passing itself as the output.
 */
package app.sdk;

import java.io.IOException;
import java.io.OutputStream;

public final class StreamValueWriter extends StreamWriter {
    @Override
    public final StreamWriter self() {
        // Returns this, so inherited chained calls keep this concrete type.
        return this;
    }

    public StreamValueWriter(OutputStream stream) {
        super(stream);
    }

    @Override
    public final void writeSpec(Spec spec, boolean flag) throws IOException {
        spec.getWriter().write(this, flag);
    }
}
