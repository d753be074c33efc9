/*
 * Tracing span that records nothing. Its finish and setter methods have empty bodies, and its
 * getters return null or freshly built fixed values. startChild and startChildWithDescription
 * return the shared INSTANCE, so any child span is also a no-op. isNoOp always reports true and
 * isFinished always reports false.
 */
package app.sdk;

import java.util.List;

public final class NoOpSpan implements TracingSpan {
    public static final NoOpSpan INSTANCE = new NoOpSpan();

    @Override
    public void finish() {
    }

    @Override
    public void finish(io.sentry.u status) {
    }

    @Override
    public void finishWith(io.sentry.u status, SpanDate timestamp) {
    }

    @Override
    public BaggageHeaderValue getBaggage(List<String> descriptions) {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public SpanContextData getSpanContext() {
        // A new SpanContextData is built on every call from the same two constant ids and
        // Boolean.FALSE, so callers get equal content but not the same instance.
        return new SpanContextData(io.sentry.protocol.q.b, io.sentry.t.b, Boolean.FALSE);
    }

    @Override
    public SpanDate getTraceContext() {
        // Each call creates a new NanotimeSpanDate instead of caching one.
        return new NanotimeSpanDate();
    }

    @Override
    public io.sentry.u getStatus() {
        return null;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public boolean isNoOp() {
        return true;
    }

    @Override
    public boolean matches(SpanDate baggageHeader) {
        return false;
    }

    @Override
    public void setData(Object obj, String key) {
    }

    @Override
    public void setDescription(String description) {
    }

    @Override
    public void setMeasurement(String name, Long value, MeasurementUnits.Unit unit) {
    }

    @Override
    public TracingSpan startChild(String operation) {
        return INSTANCE;
    }

    @Override
    public TracingSpan startChildWithDescription(String operation, String description) {
        return INSTANCE;
    }

    @Override
    public void setThrowable(Throwable throwable) {
    }

    @Override
    public SpanDate getSamplingContext() {
        return new NanotimeSpanDate();
    }

    @Override
    public io.sentry.s toTraceHeader() {
        // The header is built from the same constant ids as getSpanContext, the literal "op" and
        // two nulls.
        return new io.sentry.s(io.sentry.protocol.q.b, io.sentry.t.b, "op", null, null);
    }

    @Override
    public void setStatus(io.sentry.u status) {
    }
}
