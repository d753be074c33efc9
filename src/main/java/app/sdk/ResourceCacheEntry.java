/*
 * Holds a cached value together with the clock that judges its freshness and the instant it
 * expires, and returns the value only until that instant passes.
 */
package app.sdk;

import java.time.Clock;
import java.time.Instant;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceCacheEntry<T> {
    public final Clock clock;
    public final T content;
    public final Instant validUntil;

    public ResourceCacheEntry(Clock clock, T content, Instant validUntil) {
        this.clock = clock;
        this.content = content;
        this.validUntil = validUntil;
    }

    /**
     * Copies the entry with new content but the same clock and expiry, so swapping the value never
     * extends its lifetime. A null clock or expiry makes it throw.
     */
    public static ResourceCacheEntry withContent(ResourceCacheEntry resCacheE, Object content){
        Clock clock = resCacheE.clock;
        Instant validUntil = resCacheE.validUntil;
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(validUntil, "validUntil");
        return new ResourceCacheEntry<>(clock, content, validUntil);
    }

    public final T getIfValid() {
        Instant now = this.clock.instant();
        // The check is inclusive: when now equals validUntil the content is still returned, and
        // from the next instant on the result is null. A null result can mean either expiry or
        // null content.
        if (this.validUntil.compareTo(now) >= 0) {
            return this.content;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResourceCacheEntry)) {
            return false;
        }
        ResourceCacheEntry that = (ResourceCacheEntry) other;
        // The clock is part of equality, so two entries with equal content and expiry but unequal
        // clocks are different.
        if (!Intrinsics.areEqual(this.clock, that.clock)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validUntil, that.validUntil)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.clock.hashCode();
        Object value = this.content;
        // Folds the three fields with the multiply-by-31 scheme, in the same order equals compares
        // them. Null content adds 0.
        return (((result * 31) + (value == null ? 0 : value.hashCode())) * 31) + this.validUntil.hashCode();
    }

    @Override
    public final String toString() {
        return "ResourceCacheEntry(clock=" + this.clock + ", content=" + this.content + ", validUntil=" + this.validUntil + ")";
    }

}
