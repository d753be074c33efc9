/*
 * Prefetches deposit sweeper preferences for a signed-in user. The base manager supplies a flow of
 * account stores. createPrefetchFlow narrows that flow before prefetch runs. prefetch then
 * collects the repository's deposit groups and logs a combined event for each value that arrives.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import java.time.Duration;

import java.util.Arrays;

import com.minolia.douughapp.logging.Event;

public final class DepositSweeperPrefetcher extends BasePrefetchManager {
    public final Logger4 logger4;
    public final Function0<DepositGroupRepository> preferencesProvider;

    public DepositSweeperPrefetcher(SessionManager sessionManager, Logger4 logger4, Function0<DepositGroupRepository> repositoryProvider) {
        // Both the session manager and the logger go to the base manager along with a two-second
        // duration. The logger is also kept here for the emit callback.
        super(sessionManager, logger4, Duration.ofSeconds(2));
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(logger4, "logger");
        this.logger4 = logger4;
        this.preferencesProvider = repositoryProvider;
    }

    @Override // app.sdk.BasePrefetchManager
    public final Flow createPrefetchFlow(Flow<? extends AccountStore> flow) {
        // Only a signed-in user's session, and only a change of user, reaches prefetch.
        return FlowKt.distinctUntilChangedBy(FlowKt.filter(flow, (session, continuation) -> session instanceof UserSession), session -> ((UserSession) session).user.getUrl());
    }

    @Override // app.sdk.BasePrefetchManager
    public final Object prefetch(AccountStore accountStore, Continuation<? super Unit> continuation) {
        // The provider is invoked on every prefetch, so a fresh repository lookup happens each
        // time. Deposit groups are requested with CACHE_IF_PRESENT and passed through
        // filterLoading with false before collection.
        Object collect = FlowBuilder.filterLoading(this.preferencesProvider.invoke().getDepositGroups(CachePolicy.CACHE_IF_PRESENT), false).collect(new FlowCollector() {
            @Override // kotlinx.coroutines.flow.FlowCollector
            public final Object emit(Object obj, Continuation continuation2) {
                Resource flowValue = (Resource) obj;
                Logger4 logger4 = DepositSweeperPrefetcher.this.logger4;
                String message = "Prefetched deposit sweeper preferences";
                // Each emitted value yields one LogEvent that bundles a message, an error and a
                // non-fatal event, all sharing the same text.
                logger4.log(new LogEvent(Arrays.copyOf(new Event[]{new MessageEvent(message), new ErrorEvent(message, null), new NonFatalEvent(message, null)}, 3)));
                return Unit.INSTANCE;
            }
        }, continuation);
        // If collection suspends, the COROUTINE_SUSPENDED marker is returned so the caller is
        // resumed later. Otherwise the prefetch completes with Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
