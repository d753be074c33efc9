/*
 * A delegating-type wrapper whose isEnabled always reports true, and whose wrap rebuilds the same
 * always-on wrapper around a new delegate.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class AlwaysOnWrapper extends BaseDelegatingType {
    public AlwaysOnWrapper(TypeDelegate typeDelegate) {
        super(typeDelegate);
    }

    @Override
    public final DelegatingType wrap(TypeDelegate typeDelegate) {
        Intrinsics.checkNotNullParameter(typeDelegate, "delegate");
        return new AlwaysOnWrapper(typeDelegate);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
