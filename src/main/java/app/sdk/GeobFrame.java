/*
 * Models a frame labelled "GEOB" that carries a MIME type, a filename, a description and a raw
 * byte payload. The frame can be sent through an Android Parcel, and it is compared and hashed by
 * value. Both constructors pass "GEOB" to NamedItem, so equals and hashCode use only the four
 * fields declared here.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class GeobFrame extends NamedItem {
    public static final Parcelable.Creator<GeobFrame> CREATOR = new GeobFrameCreator();
    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    /**
     * The parcel is read in the same order writeToParcel writes it: three strings, then the byte
     * array. Any change to either method must be made to both.
     */
    public GeobFrame(Parcel parcel) {
        super("GEOB");
        String string = parcel.readString();
        int sdkInt = Util2.sdkInt;
        this.mimeType = string;
        this.filename = parcel.readString();
        this.description = parcel.readString();
        this.data = parcel.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || GeobFrame.class != obj.getClass()) {
            return false;
        }
        GeobFrame geobFrame = (GeobFrame) obj;
        // Fields are compared with Util2.objectsEqual, and the payload is compared element by
        // element, so two frames with equal bytes held in different arrays are equal.
        return Util2.objectsEqual(mimeType, geobFrame.mimeType) && Util2.objectsEqual(filename, geobFrame.filename) && Util2.objectsEqual(description, geobFrame.description) && Arrays.equals(data, geobFrame.data);
    }

    @Override
    public final int hashCode() {
        int mimeTypeHash;
        String mimeType = this.mimeType;
        int descriptionHash = 0;
        if (mimeType != null) {
            mimeTypeHash = mimeType.hashCode();
        } else {
            mimeTypeHash = 0;
        }
        // The value 527 is 17 × 31, so the result is ((((17·31 + mime)·31 + filename)·31 +
        // description)·31 + Arrays.hashCode(data)), with each null field counted as 0. For
        // example, with all four fields null the result is 527 × 31³ = 15,699,857. Larger values
        // wrap around as ints.
        int result = (mimeTypeHash + 527) * 31;
        String filename = this.filename;
        int filenameResult = (result + (filename != null ? filename.hashCode() : 0)) * 31;
        String description = this.description;
        if (description != null) {
            descriptionHash = description.hashCode();
        }
        return Arrays.hashCode(data) + ((filenameResult + descriptionHash) * 31);
    }

    @Override
    public final String toString() {
        String label = this.label;
        int labelLength = String.valueOf(label).length();
        String mimeType = this.mimeType;
        int mimeTypeLength = String.valueOf(mimeType).length();
        String filename = this.filename;
        int filenameLength = String.valueOf(filename).length();
        String description = this.description;
        int descriptionLength = String.valueOf(description).length();
        // The 36 extra characters are the lengths of the three literal separators: ": mimeType="
        // (11), ", filename=" (11) and ", description=" (14). Null fields count as the four
        // characters of "null". The payload bytes are not printed.
        StringBuilder sb = new StringBuilder(labelLength + 36 + mimeTypeLength + filenameLength + descriptionLength);
        StringAppender.append4(sb, label, ": mimeType=", mimeType, ", filename=");
        return StringConcat.concat3(sb, filename, ", description=", description);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mimeType);
        parcel.writeString(this.filename);
        parcel.writeString(this.description);
        parcel.writeByteArray(this.data);
    }

    public GeobFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
