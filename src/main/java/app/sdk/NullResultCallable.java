/*
 * Callable whose every call returns the shared EmptyResult.INSTANCE object.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class NullResultCallable implements Callable {
    @Override
    public final Object call() {
        return EmptyResult.INSTANCE;
    }
}
