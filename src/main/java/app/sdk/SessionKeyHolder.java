package app.sdk;

public final class SessionKeyHolder {
    public final ParcelableRecord delegate;
    public final int sessionId;

    public SessionKeyHolder(ParcelableRecord parcelableRecord, int sessionId) {
        // A null record is rejected here; sessionId isn't checked.
        Checks.checkNotNull(parcelableRecord);
        this.delegate = parcelableRecord;
        this.sessionId = sessionId;
    }
}
