/*
 * LockType whose close, flush, log and message callbacks do nothing, so it fits wherever a
 * LockType is required but output should be discarded; it still reports Version.V1_LATD as its
 * version.
 */
package app.sdk;

public final class NoOpSink extends LockType {
    protected NoOpSink() {
        super(null, 0);
    }

    @Override // app.sdk.LockType
    public final void close() {
    }

    @Override // app.sdk.LockType
    public final void flush() {
    }

    @Override // app.sdk.LockType
    public final void log(int i, String str) {
    }

    @Override // app.sdk.LockType
    public final void onMessage(SinkMessage sinkMessage, AdConfigOwner adConfigOwner) {
    }

    @Override // app.sdk.LockType
    public final Version version() {
        return Version.V1_LATD;
    }
}
