/*
 * Carries search settings across a Parcel, writing each field as a numbered entry between
 * beginObjectHeader and endObjectHeader. An instance is built either from raw values or from a
 * SearchConfig. In the second case the version is fixed at 4 and the payload, when present, is
 * wrapped in a PayloadParcel.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableSearchConfig extends AbstractSafeParcelable {
    /**
     * Parcelable creator that the platform uses to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableSearchConfig> CREATOR = new SearchConfigCreator();

    public final int version;
    public final boolean enabled;
    public final int primaryMode;
    public final boolean multipleAllowed;
    public final int placement;
    public final PayloadParcel payload;
    public final boolean extraEnabled;
    public final int secondaryMode;

    public ParcelableSearchConfig(int version, boolean enabled, int primaryMode, boolean multipleAllowed, int placement, PayloadParcel payload, boolean extraEnabled, int secondaryMode) {
        this.version = version;
        this.enabled = enabled;
        this.primaryMode = primaryMode;
        this.multipleAllowed = multipleAllowed;
        this.placement = placement;
        this.payload = payload;
        this.extraEnabled = extraEnabled;
        this.secondaryMode = secondaryMode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is handed to endObjectHeader at the end, so every field write must
        // sit between the two calls.
        int header = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        // Each int entry is a header carrying its id and size 4, followed by the value, and
        // booleans are written as 1 or 0. Ids 1 to 8 follow field order, so changing one changes
        // the written layout.
        FlowCombineFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        boolean enabled = this.enabled;
        FlowCombineFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(enabled ? 1 : 0);
        FlowCombineFactory.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.primaryMode);
        FlowCombineFactory.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.multipleAllowed ? 1 : 0);
        FlowCombineFactory.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.placement);
        // Id 6 is the only nested object, and it is written with the caller's flags.
        FlowCombineFactory.writeParcelable(parcel, 6, this.payload, flags);
        FlowCombineFactory.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.extraEnabled ? 1 : 0);
        FlowCombineFactory.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.secondaryMode);
        FlowCombineFactory.endObjectHeader(parcel, header);
    }

    public ParcelableSearchConfig(SearchConfig searchConfig) {
        // A null payload stays null instead of being wrapped.
        this(4, searchConfig.enabled, searchConfig.primaryMode, searchConfig.multipleAllowed, searchConfig.placement, searchConfig.payload != null ? new PayloadParcel(searchConfig.payload) : null, searchConfig.extraEnabled, searchConfig.secondaryMode);
    }
}
