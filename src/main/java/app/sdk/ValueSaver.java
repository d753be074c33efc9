/*
 * A two-argument function bound to a ValueBounds: it turns the second argument into a long and
 * returns it boxed when BoundsChecks.accepts allows it for that owner, otherwise null.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueSaver extends Lambda implements Function2 {
    public final ValueBounds owner;

    public ValueSaver(ValueBounds valueBounds) {
        super(2);
        this.owner = valueBounds;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ValueMatcher matcher = (ValueMatcher) obj;
        long longValue = ((Number) obj2).longValue();
        // The matcher argument is only checked for null and is not used otherwise.
        Intrinsics.checkNotNullParameter(matcher, "$this$Saver");
        if (BoundsChecks.accepts(this.owner, longValue)) {
            return Long.valueOf(longValue);
        }
        return null;
    }
}
