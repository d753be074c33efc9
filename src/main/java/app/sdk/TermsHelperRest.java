/*
 * Rebuilds an output from a source file and a command stream. applyPatch checks a 4-byte magic
 * value and a version byte. It then reads one command byte at a time and either copies literal
 * bytes from the stream through copyFromStream or copies a window of the source file through
 * copyFromSource. Both copies share one 16384-byte buffer and are checked against the bytes that
 * outputLength still allows. The same singleton also carries small implementations of several
 * unrelated interfaces. Some of them throw UnsupportedOperationException or do nothing, one builds
 * a JSON record of a network exchange, and one returns filtered supertypes.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.BulletSpan;

import com.minolia.douughapp.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class TermsHelperRest implements ObservableSource.ObservableSourceItem, Extractor, ExtractorOutput, SeekableSource, FontFamilyResolver {
    /**
     * The class has no instance fields, so one shared instance serves every caller.
     */
    public static final TermsHelperRest INSTANCE = new TermsHelperRest();

    @Override
    public void reset() {
        // Resetting is not supported, and any call throws.
        throw new UnsupportedOperationException();
    }

    /**
     * This method throws PatchFormatException for a wrong header. It throws IOException for a
     * truncated stream, a negative length or offset, or a copy past outputLength.
     */
    public static void applyPatch(SourceFile sourceFile, InputStream inputStream, OutputSink outputSink, long outputLength) throws IOException {
        // One buffer is reused by every copy. Longer copies go in chunks: for example, 40000 bytes
        // go as 16384, 16384 and 7232.
        byte[] buffer = new byte[16384];
        // Buffering keeps the many single-byte command reads from each reaching the underlying
        // stream.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, 4096);
        DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
        // readInt reads four big-endian bytes and throws EOFException if the stream ends first.
        int magic = dataInputStream.readInt();
        if (magic != -771763713) {
            throw new PatchFormatException("Unexpected magic=".concat(String.valueOf(String.format("%x", Integer.valueOf(magic)))));
        }
        // Only version 4 is accepted. A stream that ends here gives -1, which also fails.
        int version = dataInputStream.read();
        if (version != 4) {
            throw new PatchFormatException(Strings.concat(30, "Unexpected version=", version));
        }
        long written = 0;
        try {
            while (true) {
                // Recomputed before each command. For example, with outputLength 1000 and written
                // 990, remaining is 10, and a 20-byte copy throws "Output length overrun".
                long remaining = outputLength - written;
                // read returns 0..255, or -1 at the end of the stream.
                int command = dataInputStream.read();
                if (command == -1) {
                    throw new IOException("Patch file overrun");
                }
                // command 0 ends the patch
                if (command == 0) {
                    return;
                }
                int copyLength;
                switch (command) {
                    case 247:
                        // A two-byte unsigned length, 0..65535.
                        copyLength = dataInputStream.readUnsignedShort();
                        copyFromStream(buffer, dataInputStream, outputSink, copyLength, remaining);
                        break;
                    case 248:
                        // A four-byte signed length. A negative value is rejected in
                        // copyFromStream.
                        copyLength = dataInputStream.readInt();
                        copyFromStream(buffer, dataInputStream, outputSink, copyLength, remaining);
                        break;
                    case 249: {
                        // Commands 249 to 255 copy from the source file. They differ only in field
                        // widths: the offset takes 2, 4 or 8 bytes and the length takes 1, 2 or 4.
                        long inputOffset = dataInputStream.readUnsignedShort();
                        // A one-byte length of 0..255. Here, and only here, -1 means the stream
                        // ended.
                        copyLength = dataInputStream.read();
                        if (copyLength == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 250: {
                        long inputOffset = dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.readUnsignedShort();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 251: {
                        long inputOffset = dataInputStream.readUnsignedShort();
                        copyLength = dataInputStream.readInt();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 252: {
                        // A signed four-byte offset can be negative, which copyFromSource rejects
                        // as "inputOffset negative".
                        long inputOffset = dataInputStream.readInt();
                        copyLength = dataInputStream.read();
                        if (copyLength == -1) {
                            throw new IOException("Unexpected end of patch");
                        }
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 253: {
                        long inputOffset = dataInputStream.readInt();
                        copyLength = dataInputStream.readUnsignedShort();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 254: {
                        long inputOffset = dataInputStream.readInt();
                        copyLength = dataInputStream.readInt();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    case 255: {
                        // Command 255 is the only command with an eight-byte offset.
                        long inputOffset = dataInputStream.readLong();
                        copyLength = dataInputStream.readInt();
                        copyFromSource(buffer, sourceFile, outputSink, inputOffset, copyLength, remaining);
                        break;
                    }
                    default:
                        // smaller commands copy that many literal bytes from the patch
                        copyLength = command;
                        // The default branch covers commands 1 to 246. For example, command 5
                        // copies the next five patch bytes.
                        copyFromStream(buffer, dataInputStream, outputSink, copyLength, remaining);
                        break;
                }
                // written counts both literal and source copies, which keeps the next remaining
                // value correct.
                written += copyLength;
            }
        } finally {
            // The sink is flushed on a normal return and on any exception, so bytes copied before
            // a failure still reach it.
            outputSink.flush();
        }
    }

    /**
     * Copies copyLength bytes of sourceFile starting at inputOffset, after checking the length,
     * the offset and the remaining room.
     */
    public static void copyFromSource(byte[] buffer, SourceFile sourceFile, OutputSink outputSink, long inputOffset, int copyLength, long remaining) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        if (inputOffset < 0) {
            throw new IOException("inputOffset negative");
        }
        // The length is widened to long so it compares with remaining without overflow.
        long length = copyLength;
        if (length > remaining) {
            throw new IOException("Output length overrun");
        }
        try {
            // The range covers exactly the requested window, and the stream is opened over the
            // range's whole length.
            RangeSource rangeSource = new RangeSource(sourceFile, inputOffset, length);
            InputStream openStream;
            synchronized (rangeSource) {
                openStream = rangeSource.openStream(0L, rangeSource.length());
            }
            try {
                int left = copyLength;
                while (left > 0) {
                    int min = Math.min(left, 16384);
                    int offset = 0;
                    // A single read may return fewer bytes than asked, so this loop fills the
                    // chunk. A -1 means the source is shorter than the range.
                    while (offset < min) {
                        int read = openStream.read(buffer, offset, min - offset);
                        if (read == -1) {
                            throw new IOException("truncated input stream");
                        }
                        offset += read;
                    }
                    outputSink.write(buffer, 0, min);
                    left -= min;
                }
            } catch (Throwable th) {
                try {
                    openStream.close();
                } catch (Throwable ignored) {
                }
                throw th;
            }
            openStream.close();
        } catch (EOFException e) {
            // An EOFException from opening or reading becomes an IOException that keeps the cause.
            throw new IOException("patch underrun", e);
        }
    }

    /**
     * Copies literal bytes straight from the patch stream into the sink.
     */
    public static void copyFromStream(byte[] buffer, DataInputStream dataInputStream, OutputSink outputSink, int copyLength, long remaining) throws IOException {
        if (copyLength < 0) {
            throw new IOException("copyLength negative");
        }
        // The int length is compared with the long remaining value, so lengths up to
        // Integer.MAX_VALUE are checked correctly.
        if (copyLength > remaining) {
            throw new IOException("Output length overrun");
        }
        while (copyLength > 0) {
            try {
                int min = Math.min(copyLength, 16384);
                // readFully blocks until min bytes arrive, or it throws EOFException.
                dataInputStream.readFully(buffer, 0, min);
                outputSink.write(buffer, 0, min);
                copyLength -= min;
            } catch (EOFException e) {
                // Unlike copyFromSource, this IOException carries no cause.
                throw new IOException("patch underrun");
            }
        }
    }

    /**
     * Seeking does nothing here, and the target position is ignored.
     */
    @Override
    public void seek(long targetPosition) {
    }

    @Override
    public Iterable getSupertypes(Object obj) {
        // obj must be a TypeOwner, or the cast throws ClassCastException.
        Collection supertypes = ((TypeOwner) obj).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        // The type constructor's supertypes are filtered by ActiveTransactionSelector.INSTANCE and
        // returned as an Iterable.
        return new SequenceIterable(SequenceBuilder.filter(CollectionsKt.asSequence(supertypes), ActiveTransactionSelector.INSTANCE));
    }

    @Override
    public TrackOutput subList(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object createQueue() {
        // Each call returns a new empty deque, so callers never share one.
        return new ArrayDeque();
    }

    @Override
    public void setHeader(TimeSource timeSource) {
        // This operation is not supported, and any call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public JSONObject toJsonPayload(Object obj) throws JSONException {
        // obj must be a ParsedPayload. The result has the shape {request:{base_url, signals},
        // response:{body, headers, response_code, latency}, flags}.
        ParsedPayload parsedPayload = (ParsedPayload) obj;
        JSONObject payload = new JSONObject();
        JSONObject request = new JSONObject();
        JSONObject response = new JSONObject();
        request.put("base_url", parsedPayload.context.baseUrl);
        request.put("signals", parsedPayload.data);
        NetworkResponse networkResponse = parsedPayload.source;
        response.put("body", networkResponse.body);
        // Headers are converted to JSON through the shared headerMapper in AppContainer.services.
        response.put("headers", AppContainer.services.headerMapper.toJsonObject(networkResponse.headers));
        response.put("response_code", networkResponse.responseCode);
        response.put("latency", networkResponse.latency);
        payload.put("request", request);
        payload.put("response", response);
        payload.put("flags", parsedPayload.context.flags);
        return payload;
    }

    @Override
    public TimeSource getRawSource() {
        // Each call builds a new FixedTimeSource with the same fixed arguments.
        return new FixedTimeSource(-9223372036854775807L, 0L);
    }

    @Override
    public long read(ExtractorInput extractorInput) {
        // Nothing is read from the input, and every call returns -1.
        return -1L;
    }
}
