/*
 * Stands in for a response body whose content has already been converted: it reports a fixed
 * content type and length but never yields its bytes.
 */
package app.sdk;

public final class ConvertedResponseBody extends ClosableSource {

    public final long contentLength;
    public final MediaType contentType;

    public ConvertedResponseBody(MediaType contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public final long getContentLength() {
        return contentLength;
    }

    @Override
    public final MediaType getContentType() {
        return contentType;
    }

    @Override
    public final BufferedSource getSource() {
        // Reading the source always fails, so callers can only inspect the metadata.
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
