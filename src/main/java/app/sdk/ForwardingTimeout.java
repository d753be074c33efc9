/*
 * Timeout that forwards every call to a replaceable delegate, so its behavior changes when a new
 * delegate is assigned.
 */
package app.sdk;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingTimeout extends sua {
    /**
     * Public and not final, so callers can swap the target; later calls go to whatever is
     * assigned.
     */
    public sua delegate;

    public ForwardingTimeout(sua delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final sua a() {
        return this.delegate.a();
    }

    @Override
    public final sua b() {
        return this.delegate.b();
    }

    @Override
    public final long c() {
        return this.delegate.c();
    }

    @Override
    public final sua d(long value) {
        // Returns the delegate's result, not this wrapper, so chained calls continue on the
        // delegate.
        return this.delegate.d(value);
    }

    @Override
    public final boolean e() {
        return this.delegate.e();
    }

    @Override
    public final void f() throws IOException {
        this.delegate.f();
    }

    @Override
    public final sua g(long timeout, TimeUnit timeUnit) {
        // A null unit is rejected before forwarding.
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        return this.delegate.g(timeout, timeUnit);
    }

    @Override
    public final long h() {
        return this.delegate.h();
    }
}
