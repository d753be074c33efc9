/*
 * Immutable pair of a call's metadata and its error, where the error may be null.
 */
package app.sdk;

import javax.annotation.Nullable;

public final class CallResult {

    @Nullable
    public final CallError error;
    public final CallMetadata metadata;

    public CallResult(CallError error, CallMetadata metadata) {
        this.error = error;
        this.metadata = metadata;
    }
}
