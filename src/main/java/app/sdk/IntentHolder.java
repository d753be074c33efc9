/*
 * Wraps an Intent so it can be written to a Parcel, and CREATOR rebuilds the wrapper when it is
 * read back.
 */
package app.sdk;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentHolder extends ParcelableBase {
    public static final Parcelable.Creator<IntentHolder> CREATOR;
    public final Intent intent;

    static {
        IntentHolderCreator creator = new IntentHolderCreator();
        CREATOR = creator;
    }

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header's start offset is kept so finishHeader can close the header once the fields
        // are written.
        int headerStart = SharedUtils.beginHeader(dest, 20293);
        // The Intent is written as field 1.
        SharedUtils.writeParcelable(dest, 1, intent, flags);
        SharedUtils.finishHeader(dest, headerStart);
    }
}
