package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader3.validateObjectHeader(parcel);
        String value2 = null;
        String value3 = null;
        String value4 = null;
        String value5 = null;
        String value6 = null;
        String value7 = null;
        String value8 = null;
        String value9 = null;
        String value10 = null;
        String value12 = null;
        boolean flag11 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    value2 = ParcelReader3.createString(parcel, header);
                    break;
                case 3:
                    value3 = ParcelReader3.createString(parcel, header);
                    break;
                case 4:
                    value4 = ParcelReader3.createString(parcel, header);
                    break;
                case 5:
                    value5 = ParcelReader3.createString(parcel, header);
                    break;
                case 6:
                    value6 = ParcelReader3.createString(parcel, header);
                    break;
                case 7:
                    value7 = ParcelReader3.createString(parcel, header);
                    break;
                case '\b':
                    value8 = ParcelReader3.createString(parcel, header);
                    break;
                case '\t':
                    value9 = ParcelReader3.createString(parcel, header);
                    break;
                case '\n':
                    value10 = ParcelReader3.createString(parcel, header);
                    break;
                case '\u000b':
                    flag11 = ParcelReader3.readBoolean(parcel, header);
                    break;
                case '\f':
                    value12 = ParcelReader3.createString(parcel, header);
                    break;
                default:
                    ParcelReader3.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader3.ensureAtEnd(parcel, end);
        ParcelableMetadata parcelableMetadata = new ParcelableMetadata(0);
        parcelableMetadata.value2 = value2;
        parcelableMetadata.value3 = value3;
        parcelableMetadata.value4 = value4;
        parcelableMetadata.value5 = value5;
        parcelableMetadata.value6 = value6;
        parcelableMetadata.value7 = value7;
        parcelableMetadata.value8 = value8;
        parcelableMetadata.value9 = value9;
        parcelableMetadata.value10 = value10;
        parcelableMetadata.flag11 = flag11;
        parcelableMetadata.value12 = value12;
        return parcelableMetadata;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ParcelableMetadata[size];
    }
}
