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

   /**
    * Each call builds a new flow; nothing is shared between invocations.
    */
   @Override
   public final Object invoke() {
      SpendingAccountRepository repository = this.repository;
      ListAccountsCall listCall = new ListAccountsCall(repository, null);
      Flow accountsFlow = ApiUtilsKt.asFlow(new ListAccountsRequest(listCall, null));
      InstitutionsCache cache = repository.userInstitutionsCache;
      FindAccountsLoader loader = new FindAccountsLoader(repository);
      // Only the institutions side uses fetchStrategy; the account list call is built without it.
      Flow institutionsFlow = ApiUtilsKt.cachedResourceDefault(cache, this.fetchStrategy, loader);
      AccountsMerger merger = new AccountsMerger(repository, null);
      CombineTransform transform = new CombineTransform((Function3) merger, null);

      Flow combinationFlow = FlowKt.combine(accountsFlow, institutionsFlow, transform);
      TakeFlow otherFlow = new TakeFlow(3, null);

      Flow filteredFlow = new ContentFlow(combinationFlow, otherFlow);

      return new TXRequestFlowResultContainer(filteredFlow);
   }
}
