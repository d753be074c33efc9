/*
 * Provider that reads the binder's adapter field on every get, so it returns whatever that field
 * holds at call time.
 */
package app.sdk;

public final class ValueHolder3 implements Provider2 {
    public final ViewBinder2 source;

    public ValueHolder3(ViewBinder2 viewBinder) {
        this.source = viewBinder;
    }

    @Override
    public final Object get() {
        return this.source.adapter;
    }
}
