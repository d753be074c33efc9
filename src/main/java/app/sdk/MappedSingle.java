/*
 * Adapts a value source into a single of mapped values. Each subscription wraps the downstream
 * observer in a new MappingObserver that holds the mapper, then subscribes that wrapper to the
 * source.
 */
package app.sdk;

public final class MappedSingle<T, R> extends SingleValue<R> {
    public final ValueSource<? extends T> source;
    public final ValueMapper<? super T, ? extends R> mapper;

    public MappedSingle(ValueSource<? extends T> source, ValueMapper<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(ValueObserver<? super R> observer) {
        MappingObserver<T, R> mappingObserver = new MappingObserver<>(observer, mapper);
        this.source.subscribe(mappingObserver);
    }
}
