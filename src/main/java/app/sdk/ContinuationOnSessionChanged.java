/*
 * Continuation that keeps the suspended state of AppCoordinator.onSessionChanged: the coordinator,
 * a saved session, the latest result and a flags word.
 */
package app.sdk;

import com.minolia.douughapp.main.AppCoordinator;
import kotlin.coroutines.Continuation;

@ed2(c = "com.minolia.douughapp.main.AppCoordinator", f = "AppCoordinator.kt", l = 880, m = "onSessionChanged")
public final class ContinuationOnSessionChanged extends do1 {
    public final AppCoordinator coordinator;
    public AppCoordinator coordinatorRef;
    public int flags;
    public Object result;
    public wu9 session;

    public ContinuationOnSessionChanged(AppCoordinator appCoordinator, Continuation<? super ContinuationOnSessionChanged> continuation) {
        super((Continuation) continuation);
        this.coordinator = appCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of flags so the re-entered function can tell this object is being
        // resumed.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters onSessionChanged with this continuation and null as its second argument.
        return AppCoordinator.onSessionChanged(this.coordinator, null, this);
    }
}
