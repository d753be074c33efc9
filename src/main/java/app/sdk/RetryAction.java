/*
 * Wraps a Function0<Unit> so that invoking it runs the callback and returns Unit.INSTANCE. If
 * onRetry is null, invoke fails.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda implements Function0 {

    public final Function0<Unit> onRetry;

    public RetryAction(Function0<Unit> onRetry) {
        super(0);
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke() {
        this.onRetry.invoke();
        return Unit.INSTANCE;
    }
}
