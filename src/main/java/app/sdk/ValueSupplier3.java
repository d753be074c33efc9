/*
 * Provider that reads the data source's value field on each get, so it reflects later changes to
 * that field.
 */
package app.sdk;

public final class ValueSupplier3 implements Provider2 {
    public final DataSource2 source;

    public ValueSupplier3(DataSource2 ds) {
        this.source = ds;
    }

    @Override
    public final Object get() {
        return this.source.value;
    }
}
