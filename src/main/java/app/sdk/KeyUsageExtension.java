/*
 * Wraps a key usage bit string, returns it as the ASN.1 form, and prints it as hex in toString.
 */
package app.sdk;

public final class KeyUsageExtension extends AbstractEncodable {
    public HeaderItem2 keyUsage;

    @Override
    public final Spec toASN1Primitive() {
        return this.keyUsage;
    }

    public final String toString() {
        int i;
        byte[] bytes = this.keyUsage.getBytes();
        if (bytes.length == 1) {
            StringBuilder sb = new StringBuilder("KeyUsage: 0x");
            i = bytes[0] & 255;
            return sb.append(Integer.toHexString(i)).toString();
        }
        StringBuilder sb2 = new StringBuilder("KeyUsage: 0x");
        // With two or more bytes, byte 1 forms the high half and byte 0 the low half; for example,
        // bytes 0x80, 0x01 print KeyUsage: 0x180.
        i = ((bytes[1] & 255) << 8) | (bytes[0] & 255);
        return sb2.append(Integer.toHexString(i)).toString();
    }
}
