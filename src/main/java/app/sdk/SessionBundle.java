/*
 * Groups a header, payload and signer passed in at construction. count is the only mutable field
 * and starts at zero.
 */
package app.sdk;

public final class SessionBundle {
    public int count;
    public final Header header;
    public final SampleIndex payload;
    public final TrackOutput signer;

    public SessionBundle(Header header, SampleIndex payload, TrackOutput signer) {
        this.header = header;
        this.payload = payload;
        this.signer = signer;
    }
}
