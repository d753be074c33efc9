/*
 * Cache duration policy keyed by a Boolean: true takes the parent's default duration and false
 * gives Duration.ZERO.
 */
package app.sdk;

import java.time.Clock;
import java.time.Duration;
import kotlin.jvm.internal.Intrinsics;

public final class ConditionalDurationProvider extends RepositoryCache {
    public ConditionalDurationProvider(Clock clock) {
        super(clock);
    }

    @Override
    public final Duration defaultDuration(Object o) {
        // The cast fails for a non-Boolean argument, and unboxing throws for null.
        Boolean bool = (Boolean) o;
        if (bool.booleanValue()) {
            return super.defaultDuration(bool);
        }
        Duration duration = Duration.ZERO;
        Intrinsics.checkNotNullExpressionValue(duration, "{\n            Duration.ZERO\n        }");
        return duration;
    }
}
