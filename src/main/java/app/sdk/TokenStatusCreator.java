/*
 * Rebuilds a TokenCard from SafeParcel data. The object header gives the end position, then each
 * field header selects which value to read until that position is reached. Unrecognised field ids
 * are skipped, and the end is checked before the constructor runs.
 */
package app.sdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.tapandpay.firstparty.TokenStatus;

public final class TokenStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data ends, and it bounds
        // the loop below.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String name = null;
        TokenStatus tokenStatus = null;
        String description = null;
        Uri uri = null;
        byte[] payload = null;
        TokenExtra[] extras = null;
        // Fields absent from the parcel keep these defaults: null, 0 or false.
        int type = 0;
        int flags = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            // Each field header is passed back to the reader, which uses it to find the field's
            // size.
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, which hold the field id. For example, a header
            // whose low 16 bits equal 3 selects type.
            switch ((char) readInt) {
                case 1:
                    id = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    tokenStatus = SafeParcelReader.createParcelable(parcel, readInt, TokenStatus.CREATOR);
                    break;
                case 5:
                    description = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    payload = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 8:
                    extras = SafeParcelReader.createTypedArray(parcel, readInt, TokenExtra.CREATOR);
                    break;
                case 9:
                    flags = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 10:
                    enabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Ids outside 1 to 10 are stepped over, so they don't stop parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The arguments follow field ids 1 to 10 in order.
        return new TokenCard(id, name, type, tokenStatus, description, uri, payload, extras, flags, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenCard[size];
    }
}
