/*
 * Zero-argument function that turns the repository into a flow of active accounts. Each call
 * creates a new ActiveAccountsFetcher and wraps it with ApiUtilsKt.asFlow. The fetchStrategy given
 * to the constructor is stored alongside the repository.
 */
package app.sdk;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;


public final class RequestFlowProvider extends Lambda implements Function0 {
   public final SpendingAccountRepository repository;
   public final CachePolicy fetchStrategy;

   public RequestFlowProvider(SpendingAccountRepository repository, CachePolicy fetchStrategy) {
      super(0);
      this.repository = repository;
      this.fetchStrategy = fetchStrategy;
   }

   @Override
   public final Object invoke() {
      // Because the fetcher is created inside invoke, every invocation yields a separate fetcher
      // and flow.
      SpendingAccountRepository repository = this.repository;
      // Only the connected accounts are fetched; fetchStrategy governs the cache in front of this.
      return ApiUtilsKt.asFlow(new ActiveAccountsFetcher(repository));
   }
}
