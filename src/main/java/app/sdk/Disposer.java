/*
 * Releases the wrapped ResultHolder through ResultHolderSupport when disposed, skipping the
 * release while the holder reports itself inactive.
 */
package app.sdk;

public final class Disposer implements Disposable2 {
    public final ResultHolder resource;

    public Disposer(ResultHolder resultHolder) {
        this.resource = resultHolder;
    }

    @Override
    public final void dispose() {
        if (this.resource.isActive()) {
            ResultHolderSupport.release(this.resource);
        }
    }
}
