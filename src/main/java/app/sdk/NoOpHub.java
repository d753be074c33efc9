/*
 * A Hub that does nothing: it reports itself disabled, ignores breadcrumbs, scopes, sessions,
 * users and flushes, and answers every capture with the shared constant io.sentry.protocol.q.b.
 * getTransaction returns null, startTransaction returns NoOpTransaction.instance, and clone
 * returns the singleton EMPTY.
 */
package app.sdk;

public final class NoOpHub implements Hub {
    public static final NoOpHub EMPTY = new NoOpHub();
    /**
     * Built once per instance from io.sentry.q.empty() and returned unchanged by getOptions.
     */
    public final io.sentry.q scope = io.sentry.q.empty();

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void addBreadcrumb(io.sentry.a breadcrumb) {
        new Hint();
    }

    @Override
    public void addBreadcrumb(io.sentry.a breadcrumb, Hint hint) {
    }

    @Override
    public Span getTransaction() {
        return null;
    }

    @Override
    public void setSpanContext(Throwable throwable, Span span, String transactionName) {
    }

    @Override
    public void endSession() {
    }

    @Override
    public void close() {
    }

    @Override
    public void flush(long timeoutMillis) {
    }

    @Override
    public io.sentry.protocol.q captureEnvelope(Envelope envelope) {
        // The one-argument captureEnvelope and captureException delegate to their Hint overloads
        // with a fresh Hint, so both forms give the same result.
        return captureEnvelope(envelope, new Hint());
    }

    @Override
    public io.sentry.protocol.q captureEnvelope(Envelope envelope, Hint hint) {
        return io.sentry.protocol.q.b;
    }

    @Override
    public io.sentry.protocol.q captureTransaction(io.sentry.protocol.x transaction, io.sentry.w context, Hint hint, io.sentry.f extra) {
        return io.sentry.protocol.q.b;
    }

    @Override
    public io.sentry.protocol.q captureTransaction(io.sentry.protocol.x transaction, io.sentry.w context, Hint hint) {
        return io.sentry.protocol.q.b;
    }

    @Override
    public io.sentry.q getOptions() {
        return this.scope;
    }

    /**
     * Returning EMPTY instead of a new hub makes every clone the same object, so clones hold no
     * separate state.
     */
    @Override
    public Hub clone() {
        return EMPTY;
    }

    @Override
    public void setUser(User user) {
    }

    @Override
    public io.sentry.protocol.q captureException(io.sentry.m event) {
        return captureException(event, new Hint());
    }

    @Override
    public io.sentry.protocol.q captureException(io.sentry.m event, Hint hint) {
        return io.sentry.protocol.q.b;
    }

    @Override
    public void pushScope() {
    }

    @Override
    public Transaction startTransaction(TransactionContext transactionContext, NullableStateHolder nullableStateHolder) {
        return NoOpTransaction.instance;
    }
}
