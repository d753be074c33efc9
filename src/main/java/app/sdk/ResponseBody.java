/*
 * Abstract response body that exposes a content type, a length and a way to write itself to a
 * sink; create wraps a whole byte array.
 */
package app.sdk;

import javax.annotation.Nullable;

public abstract class ResponseBody {
    @Nullable
    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract void writeTo(RealBufferedSink bufferedSink);

    public static ByteArrayResponseBody create(@Nullable MediaType mediaType, byte[] bArr) {
        // With offset 0 and a count equal to the array length, the bounds check below cannot fail.
        int length = bArr.length;
        long arraySize = bArr.length;
        long offset = 0;
        long byteCount = length;
        byte[] emptyBytes = HttpUtil.EMPTY_BYTES;
        // Bounds check of offset and count against the array size
        if ((offset | byteCount) < 0L || offset > arraySize || arraySize - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return new ByteArrayResponseBody(length, mediaType, bArr);
    }
}
