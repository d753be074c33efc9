/*
 * Provider that reads the data source's value field on each get call and returns whatever it holds
 * at that moment.
 */
package app.sdk;

public final class ValueProvider9 implements Provider2 {
    public final DataSource2 source;

    public ValueProvider9(DataSource2 source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return source.value;
    }
}
