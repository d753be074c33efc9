/*
 * Runs ReasonHandler.handle on its stored input unless CrashGuard marks ReasonHandler disabled;
 * any Throwable from the call goes to CrashGuard.report instead of escaping run.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonTask implements Runnable {
    public final ReasonInput reason;

    public ReasonTask(ReasonInput reasonInput) {
        this.reason = reasonInput;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReasonInput rea = this.reason;
        if (CrashGuard.isDisabled(ReasonHandler.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(rea, "$reason");
            ReasonHandler.handle(rea);
        } catch (Throwable th) {
            CrashGuard.report(ReasonHandler.class, th);
        }
    }
}
