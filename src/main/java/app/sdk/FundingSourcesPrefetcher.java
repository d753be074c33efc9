/*
 * Prefetches a user's funding-source history whenever the signed-in user changes. The base manager
 * supplies the session flow. createPrefetchFlow narrows that flow to user sessions, and prefetch
 * runs once per distinct user. The repository and analytics providers are plain functions, so the
 * repository is only obtained when a prefetch actually runs. Each emission from the history flow
 * is logged, and no data is kept here.
 */
package app.sdk;

import com.minolia.douughapp.logging.Event;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FundingSourcesPrefetcher extends BasePrefetchManager {
   public final Function0<AnalyticsTracker> analyticsProvider;
   public final Function0<PnplRepository> fundingSourcesProvider;
   public final Logger4 logger;

   /**
    * The same logger is handed to the base class and also kept here, so that the collector can log
    * emissions.
    */
   public FundingSourcesPrefetcher(SessionManager sessionManager, Logger4 logger, Function0<PnplRepository> fundingSourcesProvider, Function0<AnalyticsTracker> analyticsProvider) {
      super(sessionManager, logger);
      Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
      Intrinsics.checkNotNullParameter(logger, "logger");
      this.logger = logger;
      this.fundingSourcesProvider = fundingSourcesProvider;
      this.analyticsProvider = analyticsProvider;
   }

   @Override
   public final Flow createPrefetchFlow(Flow<? extends AccountStore> flow) {
      // Only a signed-in user's session, and only a change of user, reaches prefetch.
      return FlowKt.distinctUntilChangedBy(FlowKt.filter(flow, (session, continuation) -> session instanceof UserSession), session -> ((UserSession) session).user.getUrl());
   }

   @Override
   public final Object prefetch(AccountStore session, Continuation<? super Unit> continuation) {
      // Each prefetch invokes the provider afresh and requests history with
      // CachePolicy.NETWORK_ONLY. The flow passes through FlowBuilder.filterLoading with false
      // before it is collected.
      Object result = FlowBuilder.filterLoading(this.fundingSourcesProvider.invoke().listHistory(CachePolicy.NETWORK_ONLY), false).collect(new FlowCollector() {
         @Override
         public final Object emit(Object value, Continuation emitContinuation) {
            Logger4 logger = FundingSourcesPrefetcher.this.logger;
            // A single log entry carries three events that share one message: a plain message, an
            // error and a non-fatal event, the last two with a null second argument.
            Event[] events = {new MessageEvent("Prefetched funding sources"),
                    new ErrorEvent("Prefetched funding sources", null), new NonFatalEvent("Prefetched funding sources", null)};
            // Arrays.copyOf with length 3 passes all three events into the LogEvent.
            logger.log(new LogEvent(Arrays.copyOf(events, 3)));
            return Unit.INSTANCE;
         }
      }, continuation);
      // When collect suspends, the suspension marker has to be returned unchanged so the coroutine
      // machinery can resume it later. Otherwise the prefetch completes with Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
