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

   public FundingSourcesPrefetcher(SessionManager sessionManager, Logger4 logger, FundingSourcesRepositoryProvider fundingSourcesProvider, AnalyticsTrackerProvider analyticsProvider) {
      super(sessionManager, logger);
      Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
      Intrinsics.checkNotNullParameter(logger, "logger");
      this.logger = logger;
      this.fundingSourcesProvider = (Function0)fundingSourcesProvider;
      this.analyticsProvider = (Function0)analyticsProvider;
   }

   @Override
   public final Flow createPrefetchFlow(OnEachFlow flow) {
      PrefetchSourceFlow sourceFlow = new PrefetchSourceFlow(flow);
      PrefetchMappedFlow mappedFlow = new PrefetchMappedFlow(sourceFlow);
      PrefetchSessionFlow sessionFlow = new PrefetchSessionFlow(mappedFlow, this);
      return FlowKt.distinctUntilChangedBy(sessionFlow, PrefetchKeySelector.INSTANCE);
   }

   @Override
   public final Object prefetch(AccountStore session, Continuation<? super Unit> continuation) {
      // Always fetches from the network rather than the cache; each emitted value logs one
      // message.
      Object result = FlowBuilder.filterLoading(this.fundingSourcesProvider.invoke().listHistory(CachePolicy.NETWORK_ONLY), false).collect(new FlowCollector() {
         @Override
         public final Object emit(Object value, Continuation emitContinuation) {
            Logger4 logger = FundingSourcesPrefetcher.this.logger;
            // One message goes to the debug, breadcrumb and remote logs as a single composite
            // event.
            Event[] events = {new MessageEvent("Prefetched funding sources"),
                    new ErrorEvent("Prefetched funding sources", null), new NonFatalEvent("Prefetched funding sources", null)};
            logger.log(new CompositeLogEvent(Arrays.copyOf(events, 3)));
            return Unit.INSTANCE;
         }
      }, continuation);
      // When collection suspends, the suspension marker must be returned so the coroutine resumes
      // later; otherwise it finished and yields Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      } else {
         return Unit.INSTANCE;
      }
   }
}
