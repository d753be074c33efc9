/*
 * Wraps a source object as a result provider; getResult casts it to ServiceConnection2 and returns
 * its service, throwing ClassCastException for any other type.
 */
package app.sdk;

public final class TaskResultAdapter implements CallbackRegistry.ResultProvider, ResultSource.Supplier {
    public final Object source;

    public TaskResultAdapter(Object source) {
        this.source = source;
    }

    @Override
    public final Object getResult() {
        return ((ServiceConnection2) this.source).getService();
    }
}
