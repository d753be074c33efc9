/*
 * Reports, on each call, the length of the array the source's a() returns, boxed as an Integer.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class ArrayLengthCallable implements Callable {
    public final as9.a source;

    public ArrayLengthCallable(as9.a aVar) {
        this.source = aVar;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return Integer.valueOf(this.source.a().length);
    }
}
