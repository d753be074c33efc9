/*
 * Rebuilds a BundleHolder from a Parcel by reading fields up to the end position that the header
 * gives, keeping the bundle stored as field 2 and skipping every other field.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelCreator implements Parcelable.Creator<BundleHolder> {
    @Override
    public final BundleHolder createFromParcel(Parcel parcel) {
        int end = ParcelReader3.readHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            // The char cast below keeps only the low 16 bits of this header, and those bits are
            // what get compared with the field id.
            int header = parcel.readInt();
            // Field 2 holds the bundle; every other field is skipped.
            if (((char) header) != 2) {
                ParcelReader3.skipField(parcel, header);
            } else {
                bundle = ParcelReader3.readBundle(parcel, header);
            }
        }
        ParcelReader3.ensureAtEnd(parcel, end);
        // The holder gets a null bundle when field 2 never appears, and gets the last bundle read
        // when field 2 occurs more than once.
        return new BundleHolder(bundle);
    }

    @Override
    public final BundleHolder[] newArray(int i) {
        return new BundleHolder[i];
    }
}
