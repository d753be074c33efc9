/*
 * Rebuilds a WalletPaymentResult from a safe-parcel layout. The header gives the end offset, then
 * tagged fields are read up to that offset and copied onto a new result. Fields absent from the
 * parcel stay null.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class WalletCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelFieldReader.readHeaderEnd(parcel);
        String str = null;
        CardInfoParcel cardInfo = null;
        UserAddress userAddress = null;
        SafeParcelItem safeParcelItem = null;
        String str2 = null;
        Bundle bundle = null;
        String str3 = null;
        Bundle bundle2 = null;
        while (parcel.dataPosition() < r) {
            // Each field begins with an int header; casting it to char keeps its low 16 bits as
            // the field id, and the full header is passed to the reader for that field.
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = ParcelFieldReader.readString(parcel, readInt);
                    break;
                case 2:
                    cardInfo = ParcelFieldReader.readParcelable(parcel, readInt, CardInfoParcel.CREATOR);
                    break;
                case 3:
                    userAddress = ParcelFieldReader.readParcelable(parcel, readInt, UserAddress.CREATOR);
                    break;
                case 4:
                    safeParcelItem = ParcelFieldReader.readParcelable(parcel, readInt, SafeParcelItem.CREATOR);
                    break;
                case 5:
                    str2 = ParcelFieldReader.readString(parcel, readInt);
                    break;
                case 6:
                    bundle = ParcelFieldReader.readBundle(parcel, readInt);
                    break;
                case 7:
                    str3 = ParcelFieldReader.readString(parcel, readInt);
                    break;
                // Id 8 is written as the character '\b', which has the same value.
                case '\b':
                    bundle2 = ParcelFieldReader.readBundle(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected, so extra fields do not stop
                    // parsing.
                    ParcelFieldReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Checks the final read position against the end offset from the header.
        ParcelFieldReader.checkEnd(parcel, r);
        WalletPaymentResult paymentResult = new WalletPaymentResult(0);
        paymentResult.primaryText = str;
        paymentResult.cardInfo = cardInfo;
        paymentResult.address = userAddress;
        paymentResult.methodToken = safeParcelItem;
        paymentResult.referenceId = str2;
        paymentResult.extraData = bundle;
        paymentResult.secondaryText = str3;
        paymentResult.savedState = bundle2;
        return paymentResult;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Array form required by Parcelable.Creator, typed as WalletPaymentResult.
        return new WalletPaymentResult[i];
    }
}
