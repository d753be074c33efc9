/*
 * Base class whose state is resolved on each getState call from a binder created for this
 * instance; subclasses supply onRefresh.
 */
package app.sdk;

public abstract class StateHolder4 {
    public final StateBinder binder = new StateBinder(this);

    public abstract void onRefresh();

    public final StateResult<?> getState() {
        return StateResolver.INSTANCE.resolve(this.binder);
    }
}
