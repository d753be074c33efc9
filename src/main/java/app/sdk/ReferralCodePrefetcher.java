/*
 * Prefetches the referral code whenever the signed-in user changes, building on
 * BasePrefetchManager's session handling. createPrefetchFlow narrows the session stream to
 * UserSession values and passes them through ApprovedSessionFlow and ReferralPrefetchFlow. It then
 * drops repeats with the same user URL. prefetch runs the referral code use case and logs each
 * result it collects.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class ReferralCodePrefetcher extends BasePrefetchManager {
    public final Function0<GetReferralCodeUseCase> referralCodeProvider;
    public final Logger4 logger2;
    public final Function0<FlagStore> userProvider;

    public ReferralCodePrefetcher(SessionManager sessionManager, Logger4 logger, ReferralCodeUseCaseProvider referralCodeProvider, FlagStoreProvider userProvider) {
        super(sessionManager, logger);
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // The logger is also kept here so the anonymous collector in prefetch can reach it.
        this.logger2 = logger;
        this.referralCodeProvider = referralCodeProvider;
        this.userProvider = userProvider;
    }

    @Override
    public final Flow createPrefetchFlow(Flow<? extends AccountStore> session) {
        Flow source = FlowKt.filter(session, (state, continuation) -> state instanceof UserSession);
        ApprovedSessionFlow filter = new ApprovedSessionFlow(source);
        ReferralPrefetchFlow mapper = new ReferralPrefetchFlow(filter, this);
        // Only a change of user reaches prefetch.
        return FlowKt.distinctUntilChangedBy(mapper, state -> state.user.getUrl());
    }

    @Override
    public final Object prefetch(AccountStore user, Continuation<? super Unit> continuation) {
        // A fresh use case comes from the provider on each call, with CACHE_IF_PRESENT as the
        // cache policy. Its flow passes through FlowBuilder.filterLoading before collection.
        Object collect = FlowBuilder.filterLoading(this.referralCodeProvider.invoke().execute(CachePolicy.CACHE_IF_PRESENT), false).collect(new FlowCollector() {
            @Override
            public final Object emit(Object t, Continuation cont) {
                Resource result = (Resource) t;
                Logger4 logger = ReferralCodePrefetcher.this.logger2;
                // Each emitted result logs the same fixed message as three events wrapped in one
                // LogEvent.
                Event[] events = {new MessageEvent("Prefetched referral code"),
                        new ErrorEvent("Prefetched referral code", null), new NonFatalEvent("Prefetched referral code", null)};
                logger.log(new LogEvent(Arrays.copyOf(events, 3)));
                return Unit.INSTANCE;
            }
        }, continuation);
        // Returns the suspension marker when collecting suspended, so the coroutine resumes later;
        // otherwise returns Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
