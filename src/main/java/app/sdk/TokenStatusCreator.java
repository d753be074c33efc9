package app.sdk;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.firstparty.TokenStatus;

public final class TokenStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = re9.r(parcel);
        String id = null;
        String name = null;
        TokenStatus tokenStatus = null;
        String description = null;
        Uri uri = null;
        byte[] payload = null;
        TokenExtra[] extras = null;
        int type = 0;
        int flags = 0;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    id = re9.f(parcel, readInt);
                    break;
                case 2:
                    name = re9.f(parcel, readInt);
                    break;
                case 3:
                    type = re9.n(parcel, readInt);
                    break;
                case 4:
                    tokenStatus = re9.e(parcel, readInt, TokenStatus.CREATOR);
                    break;
                case 5:
                    description = re9.f(parcel, readInt);
                    break;
                case 6:
                    uri = re9.e(parcel, readInt, Uri.CREATOR);
                    break;
                case 7:
                    payload = re9.b(parcel, readInt);
                    break;
                case 8:
                    extras = re9.i(parcel, readInt, TokenExtra.CREATOR);
                    break;
                case 9:
                    flags = re9.n(parcel, readInt);
                    break;
                case 10:
                    enabled = re9.l(parcel, readInt);
                    break;
                default:
                    re9.q(parcel, readInt);
                    break;
            }
        }
        re9.k(parcel, end);
        return new TokenCard(id, name, type, tokenStatus, description, uri, payload, extras, flags, enabled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TokenCard[size];
    }
}
