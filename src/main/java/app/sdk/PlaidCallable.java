/*
 * Callable whose call returns the value of a static Plaid library method.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class PlaidCallable implements Callable {
    @Override
    public final Object call() {
        return com.plaid.internal.c1.a();
    }
}
