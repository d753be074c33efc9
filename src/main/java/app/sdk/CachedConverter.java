/*
 * Animation spec that repeats a duration-based spec: vectorize wraps the source's vectorized form
 * in a VectorizedRepeatSpec together with the repeat setting and the duration value. Equality and
 * hashing both use all three fields.
 */
package app.sdk;

public final class CachedConverter<T> implements AnimationSpec<T> {
    public final DurationBasedSpec<T> source;
    public final RepeatSetting dispatcher;
    public final long duration;

    public CachedConverter(DurationBasedSpec source, RepeatSetting dispatcher, long duration) {
        this.source = source;
        this.dispatcher = dispatcher;
        this.duration = duration;
    }

    @Override
    public final <V extends AnimVector> VectorizedSpec<V> vectorize(VectorConverter<T, V> converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        return new VectorizedRepeatSpec(this.source.vectorize(converter), this.dispatcher, this.duration);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof CachedConverter)) {
            return false;
        }
        CachedConverter cachedConverter = (CachedConverter) obj;
        // dispatcher is compared by identity, so only the very same RepeatSetting instance
        // matches.
        return Intrinsics.areEqual(cachedConverter.source, this.source) && cachedConverter.dispatcher == this.dispatcher && cachedConverter.duration == this.duration;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, (source * 31 + dispatcher) * 31, and then adds the
        // folded duration.
        int hash = (this.dispatcher.hashCode() + (this.source.hashCode() * 31)) * 31;
        long j = this.duration;
        // Folds the 64-bit duration into 32 bits by XORing its high and low halves, as
        // Long.hashCode does; for example, a duration of 5 contributes 5.
        return hash + ((int) ((j >>> 32) ^ j));
    }

    public CachedConverter() {
        throw null;
    }
}
