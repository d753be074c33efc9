/*
 * Wraps a OneShotTrigger as a no-argument function that sets the trigger's loaded field to true
 * each time it is invoked and returns Unit.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NtpSyncCompletionFlag extends Lambda implements Function0 {
    public final OneShotTrigger flag;

    public NtpSyncCompletionFlag(OneShotTrigger oneShotTrigger) {
        super(0);
        this.flag = oneShotTrigger;
    }

    @Override
    public final Object invoke() {
        this.flag.loaded = true;
        return Unit.INSTANCE;
    }
}
