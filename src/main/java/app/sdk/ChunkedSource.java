/*
 * Reads an HTTP body sent in chunked transfer coding and turns the hex-sized chunks back into
 * plain bytes. Each read either serves bytes from the current chunk, or first parses the next
 * chunk header from the exchange's buffered input. A zero size ends the body, after which the
 * trailer headers are read and handed on. bytesRemainingInChunk and hasMoreChunks carry the
 * parser's position between calls, and close uses hasMoreChunks to decide whether unread data must
 * be drained.
 */
package app.sdk;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class ChunkedSource extends BaseSource {
    public final HttpExchangeCodec exchange;
    /**
     * -1 means no chunk header has been read yet; 0 means the current chunk's data is used up and
     * its line ending is still unread.
     */
    public long bytesRemainingInChunk = -1L;
    /**
     * Turns false once the zero-sized last chunk is seen; read then returns -1 and close skips
     * draining.
     */
    public boolean hasMoreChunks = true;
    public final RequestUrl trailers;

    public ChunkedSource(HttpExchangeCodec exchange, RequestUrl trailers) {
        super(exchange);
        this.exchange = exchange;
        this.trailers = trailers;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // With chunks left, the rest of the body is drained for up to 100 ms; if that fails or
        // throws an IOException, endOfInput is told the body did not end cleanly.
        if (this.hasMoreChunks) {
            TimeUnit unit = TimeUnit.MILLISECONDS;
            boolean discarded;
            try {
                discarded = Patterns2.discard(this, 100, unit);
            } catch (Exception e) {
                // the discard call may surface an undeclared IOException
                if (!(e instanceof IOException)) {
                    throw e;
                }
                discarded = false;
            }
            if (!discarded) {
                this.endOfInput(null, false);
            }
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            if (!this.hasMoreChunks) {
                return -1L;
            }
            long bytesRemainingInChunk = this.bytesRemainingInChunk;
            // A new header is needed before the first chunk (-1) and after each chunk is fully
            // read (0).
            if (bytesRemainingInChunk == 0L || bytesRemainingInChunk == -1L) {
                HttpExchangeCodec exchange = this.exchange;
                if (bytesRemainingInChunk != -1L) {
                    // consume the line ending of the previous chunk
                    ((BufferedInput) exchange.source).readLine();
                }
                try {
                    this.bytesRemainingInChunk = ((BufferedInput) exchange.source).readHexLong();
                    String extensions = ((BufferedInput) exchange.source).readLine().trim();
                    // Example: the header line "1a;name=x" gives size 26 and extensions ";name=x",
                    // which pass; text after the size without a leading semicolon, or a negative
                    // size, is rejected.
                    if (this.bytesRemainingInChunk < 0L || !extensions.isEmpty() && !extensions.startsWith(";")) {
                        throw new ProtocolException("expected chunk size and optional extensions but was \"" + this.bytesRemainingInChunk + extensions + '"');
                    }
                } catch (NumberFormatException e) {
                    throw new ProtocolException(e.getMessage());
                }

                // Size 0 is the last chunk: trailer headers follow it and go with the cookie jar
                // and trailers to HttpHeadersUtil.receiveHeaders before the body is marked as
                // ended normally.
                if (this.bytesRemainingInChunk == 0L) {
                    this.hasMoreChunks = false;
                    CookieStorage cookieJar = ((HttpClientConfig) exchange.client).cookieJar;
                    HeaderList headers = exchange.readHeaders();
                    HttpHeadersUtil.receiveHeaders(cookieJar, this.trailers, headers);
                    endOfInput(null, true);
                }

                if (!this.hasMoreChunks) {
                    return -1L;
                }
            }

            // Asks the parent for at most 8192 bytes and never past the chunk end, so a 20000-byte
            // chunk takes at least three reads, such as 8192, 8192 and 3616.
            long result = super.read(sink, Math.min(8192L, this.bytesRemainingInChunk));
            // Running out of input inside a chunk means the body was cut short, so the exchange is
            // ended with that error before it is thrown.
            if (result == -1L) {
                ProtocolException unexpectedEnd = new ProtocolException("unexpected end of stream");
                endOfInput(unexpectedEnd, false);
                throw unexpectedEnd;
            }
            this.bytesRemainingInChunk -= result;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions that the overridden signature does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
