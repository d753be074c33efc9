/*
 * Parcelable creator that reads a PayloadHolder from a field-tagged parcel layout, keeping only
 * field 1 and passing over every other field.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayloadHolderCreator implements Parcelable.Creator<PayloadHolder> {
    @Override // android.os.Parcelable.Creator
    public final PayloadHolder createFromParcel(Parcel parcel) {
        // Gives the end position of this object's data. The loop reads one header per field until
        // the parcel position reaches that end.
        int validateObjectHeader = ParcelFieldReader.validateObjectHeader(parcel);
        Payload payload = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The field id is the low 16 bits of the header. Id 1 holds the Payload, and any other
            // id is skipped so that unexpected fields do not break reading. If field 1 appears
            // twice the last copy wins; if it is absent the holder gets null.
            if (((char) readHeader) != 1) {
                ParcelFieldReader.skipUnknownField(parcel, readHeader);
            } else {
                payload = ParcelFieldReader.createParcelable(parcel, readHeader, Payload.CREATOR);
            }
        }
        ParcelFieldReader.ensureAtEnd(parcel, validateObjectHeader);
        return new PayloadHolder(payload);
    }

    @Override // android.os.Parcelable.Creator
    public final PayloadHolder[] newArray(int i) {
        return new PayloadHolder[i];
    }
}
