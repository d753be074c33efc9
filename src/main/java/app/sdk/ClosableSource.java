/*
 * Base for a readable body with an optional media type, a length and a source; close quietly
 * closes that source.
 */
package app.sdk;

import java.io.Closeable;

import javax.annotation.Nullable;

public abstract class ClosableSource implements Closeable {
    @Nullable
    public abstract MediaType getContentType();

    public abstract long getContentLength();

    public abstract Source getSource();

    @Override
    public void close() {
        Patterns2.closeQuietly(getSource());
    }
}
