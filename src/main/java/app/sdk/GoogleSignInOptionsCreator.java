/*
 * Parcelable.Creator that rebuilds a GoogleSignInOptions from a parcel holding a run of tagged
 * fields. validateObjectHeader yields the end position, and each field header int picks a reader
 * by id. Unknown ids are skipped, and ensureAtEnd checks that reading stopped where expected.
 * Fields not present keep null, zero or false.
 */
package app.sdk;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // r is the data position where this object's fields end; the loop reads until it reaches
        // r.
        int r = ParcelReader3.validateObjectHeader(parcel);
        ArrayList arrayList = null;
        String str = null;
        String str2 = null;
        String str3 = null;
        ArrayList arrayList2 = null;
        Account account = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id, while the full
            // header is still handed to each reader.
            switch ((char) readInt) {
                case 1:
                    i = ParcelReader3.readInt(parcel, readInt);
                    break;
                case 2:
                    // If an id appears twice, the later value overwrites the earlier one.
                    arrayList2 = ParcelReader3.createTypedList(parcel, readInt, Scope.CREATOR);
                    break;
                case 3:
                    account = ParcelReader3.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 4:
                    z = ParcelReader3.readBoolean(parcel, readInt);
                    break;
                case 5:
                    z2 = ParcelReader3.readBoolean(parcel, readInt);
                    break;
                case 6:
                    z3 = ParcelReader3.readBoolean(parcel, readInt);
                    break;
                case 7:
                    str = ParcelReader3.createString(parcel, readInt);
                    break;
                case 8:
                    str2 = ParcelReader3.createString(parcel, readInt);
                    break;
                case 9:
                    arrayList = ParcelReader3.createTypedList(parcel, readInt, SignInOptionsExtension.CREATOR);
                    break;
                case 10:
                    str3 = ParcelReader3.createString(parcel, readInt);
                    break;
                default:
                    // Skipping lets parcels that carry extra field ids still be read.
                    ParcelReader3.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // The position is checked against r once all fields have been read.
        ParcelReader3.ensureAtEnd(parcel, r);
        // Constructor arguments follow field ids 1 to 10 in order; the extension list (id 9) first
        // goes through GoogleSignInOptions.B.
        return new GoogleSignInOptions(i, arrayList2, account, z, z2, z3, str, str2, GoogleSignInOptions.B(arrayList), str3);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of nulls of length i, as the Parcelable array contract expects.
        return new GoogleSignInOptions[i];
    }
}
