/*
 * Represents an octet string that is encoded as a series of pieces rather than one block.
 * getElements yields either the given sub-parts in order or, when none were given, the contents
 * cut into segments of at most 1000 bytes. encode writes a header, those elements and two closing
 * zero bytes, and encodedLength sums the same pieces. The full contents are always held in octets;
 * when the object is built from parts, they are joined from those parts.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class ConstructedOctetString extends BodyItem {
    /**
     * Null when the object is built from raw bytes; the contents are then split on the fly.
     */
    public final BodyItem[] subSequences;
    /**
     * Every constructor sets this to 1000, since the others chain to the two-argument one.
     */
    public final int segmentLength;

    public ConstructedOctetString(byte[] contents) {
        this(contents, null);
    }

    public final Enumeration getElements() {
        if (this.subSequences == null) {
            return new Enumeration() {
                public int index = 0;

                @Override
                public final boolean hasMoreElements() {
                    return this.index < ConstructedOctetString.this.octets.length;
                }

                @Override
                public final Object nextElement() {
                    int i = this.index;
                    ConstructedOctetString outer = ConstructedOctetString.this;
                    byte[] contents = outer.octets;
                    if (i < contents.length) {
                        // Each segment takes up to segmentLength bytes: 2500 bytes give segments
                        // of 1000, 1000 and 500, and empty contents give none.
                        int min = Math.min(contents.length - i, outer.segmentLength);
                        byte[] segment = new byte[min];
                        System.arraycopy(outer.octets, this.index, segment, 0, min);
                        this.index += min;
                        return new ByteStringPrimitive(segment);
                    }
                    throw new NoSuchElementException();
                }
            };
        }
        return new Enumeration() {
            public int index = 0;

            @Override
            public final boolean hasMoreElements() {
                return this.index < ConstructedOctetString.this.subSequences.length;
            }

            @Override
            public final Object nextElement() {
                int i = this.index;
                BodyItem[] parts = ConstructedOctetString.this.subSequences;
                if (i < parts.length) {
                    this.index = i + 1;
                    return parts[i];
                }
                throw new NoSuchElementException();
            }
        };
    }

    @Override
    public final void encode(EncodingOutputStream out, boolean withTag) throws IOException {
        Enumeration elements = getElements();
        if (withTag) {
            // The 36 byte is written only when withTag is set, but the 128 byte and the two
            // trailing zeros are always written.
            out.write(36);
        }
        out.write(128);
        out.writeElements(elements);
        out.write(0);
        out.write(0);
    }

    @Override
    public final int encodedLength() throws IOException {
        Enumeration elements = getElements();
        int i = 0;
        while (elements.hasMoreElements()) {
            i += ((Encodable) elements.nextElement()).toPrimitive().encodedLength();
        }
        // The 4 covers the 36 byte, the 128 byte and the two trailing zero bytes that encode
        // writes.
        return i + 4;
    }

    @Override
    public final boolean isConstructed() {
        return true;
    }

    public ConstructedOctetString(byte[] contents, BodyItem[] parts) {
        super(contents);
        this.subSequences = parts;
        this.segmentLength = 1000;
    }

    public ConstructedOctetString(BodyItem[] parts) throws IOException {
        this(concatOctets(parts), parts);
    }

    // joins the contents of all parts into one array
    private static byte[] concatOctets(BodyItem[] parts) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int i = 0;
        // Contents are appended in part order, and a write failure becomes an
        // IllegalArgumentException.
        while (i != parts.length) {
            try {
                stream.write(parts[i].octets);
                i++;
            } catch (IOException e) {
                throw new IllegalArgumentException("exception converting octets " + e.toString());
            }
        }
        return stream.toByteArray();
    }
}
