/*
 * Builds a LoadedSequence from everything the wrapped parser returns from readAll.
 * createSourceUnchecked calls createSource and converts an IOException into an unchecked
 * IllegalStateException.
 */
package app.sdk;

import java.io.IOException;

public final class SourceFactory implements LoadableSource {
    public final SourceParser source;

    public SourceFactory(SourceParser parser) {
        this.source = parser;
    }

    @Override
    public final LoadedObject createSource() throws IOException {
        return new LoadedSequence(this.source.readAll());
    }

    @Override
    public final LoadedObject createSourceUnchecked() {
        try {
            return this.createSource();
        }
        catch(IOException e) {
            // The new exception carries only the message text; the IOException is not attached as
            // its cause.
            throw new IllegalStateException(e.getMessage());
        }
    }
}
