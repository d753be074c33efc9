/*
 * Holds a NamedItem tagged "CTOC" with an element id, ordered and top-level flags, child element
 * ids and nested NamedItem sub-frames, and carries it across Android Parcels. The Parcel
 * constructor must read fields in the order writeToParcel writes them, and CREATOR rebuilds
 * instances. Equality covers every field, comparing both arrays element by element.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterTocFrame extends NamedItem {
    public final String elementId;
    public final boolean isOrdered;
    public final boolean isTopLevel;

    public final String[] childElementIds;

    public final NamedItem[] subFrames;

    public static final Parcelable.Creator<ChapterTocFrame> CREATOR = new ChapterTocFrameCreator();

    /**
     * Read order: id string, two flag bytes, string array, then a count and that many parcelables;
     * reordering either side misaligns every later read.
     */
    public ChapterTocFrame(Parcel parcel) {
        super("CTOC");
        String readString = parcel.readString();
        int i = Util2.SDK_INT;
        this.elementId = readString;
        this.isOrdered = parcel.readByte() != 0;
        this.isTopLevel = parcel.readByte() != 0;
        this.childElementIds = parcel.createStringArray();
        int readInt = parcel.readInt();
        this.subFrames = new NamedItem[readInt];
        for (int index = 0; index < readInt; index++) {
            // NamedItem's class loader lets parcelled subclasses of NamedItem be instantiated.
            this.subFrames[index] = (NamedItem) parcel.readParcelable(NamedItem.class.getClassLoader());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so only a ChapterTocFrame compares equal.
        if (obj != null && ChapterTocFrame.class == obj.getClass()) {
            ChapterTocFrame chapterTocFrame = (ChapterTocFrame) obj;
            if (this.isOrdered == chapterTocFrame.isOrdered && this.isTopLevel == chapterTocFrame.isTopLevel) {
                String elementId = this.elementId;
                String otherElementId = chapterTocFrame.elementId;
                if (Util2.areEqual(elementId, otherElementId) && Arrays.equals(this.childElementIds, chapterTocFrame.childElementIds) && Arrays.equals(this.subFrames, chapterTocFrame.subFrames)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Omits both arrays, which stays consistent with equals. Example: ordered, not top-level,
        // null id gives (1 + 527) * 31 = 16368, then 16368 * 31 = 507408.
        int i = ((((this.isOrdered ? 1 : 0) + 527) * 31) + (this.isTopLevel ? 1 : 0)) * 31;
        String elementId = this.elementId;
        return i + (elementId != null ? elementId.hashCode() : 0);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.elementId);
        parcel.writeByte(this.isOrdered ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.isTopLevel ? (byte) 1 : (byte) 0);
        parcel.writeStringArray(this.childElementIds);
        NamedItem[] subFrames = this.subFrames;
        // The count prefix lets the reader size its array first; subFrames must be non-null here.
        parcel.writeInt(subFrames.length);
        for (NamedItem namedItem : subFrames) {
            parcel.writeParcelable(namedItem, 0);
        }
    }

    public ChapterTocFrame(String elementId, boolean isOrdered, boolean isTopLevel, String[] childElementIds, NamedItem[] subFrames) {
        super("CTOC");
        this.elementId = elementId;
        this.isOrdered = isOrdered;
        this.isTopLevel = isTopLevel;
        this.childElementIds = childElementIds;
        this.subFrames = subFrames;
    }
}
