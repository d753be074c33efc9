/*
 * Parcelable pair of key and value strings with value equality, a hash over both strings, and a
 * key=value text form. The parcel constructor reads the strings in the order writeToParcel writes
 * them, key first.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPair implements ParcelableValue {
    /**
     * Used to rebuild pairs, and arrays of them, from parcels.
     */
    public static final Parcelable.Creator<StringPair> CREATOR = new Parcelable.Creator<StringPair>() {
        @Override // android.os.Parcelable.Creator
        public StringPair createFromParcel(Parcel parcel) {
            return new StringPair(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public StringPair[] newArray(int size) {
            return new StringPair[size];
        }
    };
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || StringPair.class != obj.getClass()) {
            return false;
        }
        StringPair stringPair = (StringPair) obj;
        // Both fields must be non-null here, because equals is called on them.
        return this.key.equals(stringPair.key) && this.value.equals(stringPair.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Equal pairs get equal hashes, because both parts come from the two fields that equals
        // compares.
        return this.value.hashCode() + HashHelper.combine(this.key, 527, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        String key = this.key;
        String value = this.value;
        int length = String.valueOf(key).length();
        int length2 = String.valueOf(value).length();
        // The capacity is both lengths plus 5, for "VC: " (4) and "=" (1). For key "a" and value
        // "bc" that is 8, exactly the length of "VC: a=bc".
        StringBuilder sb = new StringBuilder(length2 + 5 + length);
        sb.append("VC: ");
        sb.append(key);
        sb.append("=");
        sb.append(value);
        return sb.toString();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The key must be written before the value to match the parcel constructor.
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }

    public StringPair(Parcel parcel) {
        String readString = parcel.readString();
        int i = Util2.version;
        this.key = readString;
        this.value = parcel.readString();
    }
}
