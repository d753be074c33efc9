/*
 * Pairs a required ParcelableRecord with an int session id; a null record throws in the
 * constructor before any field is set.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SessionKeyHolder {
    public final ParcelableRecord delegate;
    public final int sessionId;

    public SessionKeyHolder(ParcelableRecord parcelableRecord, int sessionId) {
        Intrinsics.checkNotNull(parcelableRecord);
        this.delegate = parcelableRecord;
        this.sessionId = sessionId;
    }
}
