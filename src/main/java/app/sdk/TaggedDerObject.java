/*
 * Tagged object that encodes its contents under its tag number, with flags chosen by whether it is
 * constructed.
 */
package app.sdk;

import java.io.IOException;

public final class TaggedDerObject extends TaggedObjectBase {
    public TaggedDerObject(int tagNumber, boolean constructed, byte[] contents) {
        super(tagNumber, constructed, contents);
    }

    @Override
    public final void encode(EncodingOutputStream out, boolean withTag) throws IOException {
        // The flags are 96 when constructed and 64 otherwise; withTag is passed through unchanged.
        int flags = this.constructed ? 96 : 64;
        byte[] contents = this.octets;
        int tagNumber = this.tag;
        out.writeEncoded(contents, flags, tagNumber, withTag);
    }
}
