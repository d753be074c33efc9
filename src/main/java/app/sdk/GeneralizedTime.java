/*
 * ASN.1 GeneralizedTime primitive stored as ASCII bytes. A Date is formatted as a UTC time with a
 * trailing 'Z'. toDerBytes normalises UTC values by padding missing minutes and seconds and
 * trimming zeros from fractional seconds. encode and encodedLength both use those normalised
 * bytes, so the length always matches what is written.
 */
package app.sdk;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

public final class GeneralizedTime extends Asn1Primitive {
    public GeneralizedTime(byte[] encoded) {
        super(encoded);
    }

    public GeneralizedTime(Date date) {
        // The zero-offset zone makes the formatted time UTC, matching the literal Z suffix; this
        // form never has fractional seconds.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss'Z'", Locales.dateLocale);
        simpleDateFormat.setTimeZone(new SimpleTimeZone(0, "Z"));
        this.encoded = AsciiUtil.toBytes(simpleDateFormat.format(date));
    }

    @Override // app.sdk.Asn1Primitive, app.sdk.Spec
    public final Spec toDerObject() {
        return this;
    }

    @Override // app.sdk.Asn1Primitive, app.sdk.Spec
    public final Spec toDlObject() {
        return this;
    }

    // Pads missing minutes/seconds and strips trailing zeros of fractional seconds.
    public final byte[] toDerBytes() {
        byte[] encoded = this.encoded;
        // Values not ending in ASCII 'Z' are returned unchanged; only UTC forms are normalised.
        if (encoded[encoded.length - 1] != 90) {
            return encoded;
        }
        if (!hasMinutes()) {
            // Hours only: "...HHZ" becomes "...HH0000Z".
            byte[] padded = new byte[encoded.length + 4];
            System.arraycopy(encoded, 0, padded, 0, encoded.length - 1);
            System.arraycopy(AsciiUtil.toBytes("0000Z"), 0, padded, encoded.length - 1, 5);
            return padded;
        }
        // Minutes without seconds: "...HHmmZ" becomes "...HHmm00Z".
        if (!hasSeconds()) {
            byte[] padded = new byte[encoded.length + 2];
            System.arraycopy(encoded, 0, padded, 0, encoded.length - 1);
            System.arraycopy(AsciiUtil.toBytes("00Z"), 0, padded, encoded.length - 1, 3);
            return padded;
        }
        if (!hasFractionalSeconds()) {
            return encoded;
        }
        // Scans back over ASCII '0' digits, starting at the byte just before 'Z'.
        int length = encoded.length - 2;
        while (length > 0 && encoded[length] == 48) {
            length--;
        }
        // Only zeros followed the '.', so the dot goes too: "...ss.000Z" becomes "...ssZ".
        if (encoded[length] == 46) {
            byte[] trimmed = new byte[length + 1];
            System.arraycopy(encoded, 0, trimmed, 0, length);
            trimmed[length] = 90;
            return trimmed;
        }
        // Keeps everything up to the last nonzero digit: "...ss.1200Z" becomes "...ss.12Z".
        byte[] trimmed = new byte[length + 2];
        System.arraycopy(encoded, 0, trimmed, 0, length + 1);
        trimmed[length + 1] = 90;
        return trimmed;
    }

    @Override
    public final void encode(Asn1Writer writer, boolean withTag) throws IOException {
        // 24 is the universal ASN.1 tag number for GeneralizedTime.
        writer.writeEncoded(24, withTag, toDerBytes());
    }

    @Override
    public final int encodedLength() {
        // Total size is one tag byte, plus the bytes of the length field, plus the content.
        int length = toDerBytes().length;
        return LengthEncoder.lengthSize(length) + 1 + length;
    }
}
