/*
 * Wraps a Kotlin handler so that it runs at most once. invokeOnce flips the _invoked flag from 0
 * to 1 with compareAndSet, and only the call that wins runs the handler, even when calls happen
 * concurrently.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnceCallback extends CallbackBase {
    public final Function1<Throwable, Unit> handler;
    /**
     * This must stay a volatile int named _invoked, because AtomicIntegerFieldUpdater requires
     * that for the updater built below.
     */
    private volatile int _invoked;
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER;

    static {
        INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceCallback.class, "_invoked");
    }

    public OnceCallback(Function1<? super Throwable, Unit> handler) {
        this.handler = (Function1<Throwable, Unit>) handler;
        this._invoked = 0;
    }

    @Override
    public final void invokeOnce(Throwable cause) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1))
            this.handler.invoke(cause);
    }

    @Override
    public final Object invoke(Object value) {
        // A value that is not a Throwable fails this cast with ClassCastException.
        invokeOnce((Throwable) value);
        return Unit.INSTANCE;
    }
}
