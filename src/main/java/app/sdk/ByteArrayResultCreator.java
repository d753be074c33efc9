/*
 * Rebuilds a ByteArrayResult from a parcel: readHeader yields the position where this object's
 * data ends, and the loop reads tagged fields until the parcel reaches it.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int valueAfterHeader = ParcelReader3.readHeader(parcel);
        int firstValue = 0;
        int secondValue = 0;
        byte[] bytes = null;
        while (parcel.dataPosition() < valueAfterHeader) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            char fieldId = (char) header;
            // Fields can come in any order: ids 1 and 3 are ints, 2 is the byte array, and any
            // other id is skipped so an unknown field doesn't stop the read.
            if (fieldId == 1) {
                firstValue = ParcelReader3.readIntField(parcel, header);
            } else if (fieldId == 2) {
                bytes = ParcelReader3.readByteArray(parcel, header);
            } else if (fieldId != 3) {
                ParcelReader3.skipUnknownField(parcel, header);
            } else {
                secondValue = ParcelReader3.readIntField(parcel, header);
            }
        }
        ParcelReader3.validateEnd(parcel, valueAfterHeader);
        // Fields absent from the parcel keep their defaults of 0 and null.
        return new ByteArrayResult(bytes, firstValue, secondValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ByteArrayResult[size];
    }
}
