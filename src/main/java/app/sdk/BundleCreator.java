/*
 * Reads a BundleHolder from a parcel one field at a time, up to the end position that readHeader
 * reports. Field 1 is kept as text, field 2 as a bundle, and any other field is skipped.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        Bundle bundle = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header form the field id, so a header of 0x00050002
            // takes the bundle case. A field that never appears stays null.
            switch(((char)header)) {
                case 1: {
                    text = ParcelReader.readString(parcel, header);
                    break;
                }
                case 2: {
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                }
                default: {
                    ParcelReader.skipField(parcel, header);
                }
            }
        }
        ParcelReader.finish(parcel, end);
        return new BundleHolder(bundle, text);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleHolder[size];
    }
}
