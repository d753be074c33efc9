package app.sdk;

import java.io.InputStream;

/**
 * Ignores the given {@link InputStream} and returns a future completed with {@code null}.
 */
public final class InputStreamConverter implements AsyncTransform<InputStream, PendingResult<String>> {
    public static final InputStreamConverter INSTANCE = new InputStreamConverter();

    @Override
    public PendingResult<String> convert(InputStream value) {
        // The stream is neither read nor closed here, so closing it stays with the caller.
        return FutureUtils.immediateFuture(null);
    }
}
