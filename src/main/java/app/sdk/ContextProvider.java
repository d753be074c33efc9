/*
 * Supplies one Context, cast unchecked to T in the constructor and returned unchanged by every get
 * call.
 */
package app.sdk;

import android.content.Context;

public final class ContextProvider<T> implements Supplier<T> {
    public final T context;

    public ContextProvider(Context context) {
        this.context = (T) context;
    }

    @Override
    public final T get() {
        return context;
    }
}
