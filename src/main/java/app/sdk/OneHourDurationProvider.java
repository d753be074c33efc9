/*
 * Cache whose default duration is one hour for any data; the clock goes to the base class.
 */
package app.sdk;

import java.time.Clock;
import java.time.Duration;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class OneHourDurationProvider extends RepositoryCache {
    public OneHourDurationProvider(Clock clock) {
        super(clock);
    }

    @Override
    public final Duration defaultDuration(Object orders) {
        // The data must be a non-null List; null or another type throws before the duration is
        // made.
        Intrinsics.checkNotNullParameter((List) orders, "data");
        Duration duration = Duration.ofHours(1L);
        Intrinsics.checkNotNullExpressionValue(duration, "ofHours(1)");
        return duration;
    }
}
