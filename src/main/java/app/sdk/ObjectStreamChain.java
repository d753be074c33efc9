/*
 * Input stream that reads the octet-string objects from an encoded object reader one after
 * another, as one continuous byte stream. When the current part runs out, the next object is read
 * and its stream continues. Reading ends once the reader returns null, and any other kind of
 * object raises an IOException.
 */
package app.sdk;

import java.io.IOException;
import java.io.InputStream;

public final class ObjectStreamChain extends InputStream {
    public final EncodedObjectReader objectReader;
    public InputStream currentStream;
    /**
     * True until the first object has been opened; after that, a null current stream means the
     * chain is exhausted.
     */
    public boolean hasMoreStreams = true;

    public ObjectStreamChain(EncodedObjectReader objectReader) {
        this.objectReader = objectReader;
    }

    public final OctetStringSource nextStreamObject() throws IOException {
        EncodableObject object = objectReader.readObject();
        if (object == null) {
            return null;
        }
        if (!(object instanceof OctetStringSource)) {
            throw new IOException("unknown object encountered: " + String.valueOf(object.getClass()));
        }
        return (OctetStringSource) object;
    }

    @Override
    public final int read() throws IOException {
        if (currentStream == null) {
            if (!hasMoreStreams) {
                return -1;
            }
            OctetStringSource streamObject = nextStreamObject();
            // A reader with no objects at all reads as end of stream at once.
            if (streamObject == null) {
                return -1;
            }
            hasMoreStreams = false;
            currentStream = streamObject.getOctetStream();
        }
        // Looping passes over empty parts instead of reporting them as end of stream.
        while (true) {
            int read = currentStream.read();
            if (read >= 0) {
                return read;
            }
            OctetStringSource streamObject = nextStreamObject();
            if (streamObject == null) {
                // With the stream cleared and hasMoreStreams false, later reads return -1 without
                // touching the reader again.
                currentStream = null;
                return -1;
            }
            currentStream = streamObject.getOctetStream();
        }
    }

    @Override
    public final int read(byte[] array, int offset, int length) throws IOException {
        InputStream current = this.currentStream;
        int total = 0;
        int end = -1;
        if (current == null) {
            if (!hasMoreStreams) {
                return -1;
            }
            OctetStringSource streamObject = nextStreamObject();
            if (streamObject == null) {
                return -1;
            }
            hasMoreStreams = false;
            this.currentStream = streamObject.getOctetStream();
        }
        while (true) {
            // Fills the caller's buffer across part boundaries, writing at offset + total for the
            // remaining length - total bytes.
            int read = this.currentStream.read(array, offset + total, length - total);
            if (read >= 0) {
                total += read;
                // Returns as soon as the requested length is filled; a short read from one part
                // just loops for more.
                if (total == length) {
                    return total;
                }
                continue;
            }
            OctetStringSource streamObject = nextStreamObject();
            if (streamObject == null) {
                this.currentStream = null;
                // Returns what was read before the chain ended, or -1 if nothing was. Asking for
                // 10 bytes when 4 remain gives 4, and the next call gives -1.
                return total >= 1 ? total : end;
            }
            this.currentStream = streamObject.getOctetStream();
        }
    }
}
