/*
 * Exposes the value held by a PayloadSource through the Provider2 contract.
 */
package app.sdk;

public final class ContentWrapper implements Provider2 {
    public final PayloadSource payload;

    public ContentWrapper(PayloadSource payloadSource) {
        this.payload = payloadSource;
    }

    @Override
    public final Object getPayload() {
        // Reads the field on each call, so later changes to the source show through.
        return this.payload.value;
    }
}
