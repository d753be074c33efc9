/*
 * Implements CardSessionApi over a transfer API, a transfer cache and a currency repository.
 * requestCardSession hands the cache, the policy and the id, together with a CardSessionFetcher,
 * to cachedResource. requestCardDetails and requestCardToken each wrap a coroutine object in
 * ResourceFromResponseSuspend2 and turn it into a flow of Resource values. The fetcher and
 * coroutine objects receive this repository, so they can read its fields.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;


public final class TransferRepository implements CardSessionApi {
    public final TransferApi transferApi;
    public final MinoliaPayTransferCache transferCache;
    public final CurrencyRepository currencyRepo;

    public TransferRepository(TransferApi transferApi, MinoliaPayTransferCache transferCache, CurrencyRepository currencyRepository) {
        // The error message names "transferApiService", not the parameter name.
        Intrinsics.checkNotNullParameter(transferApi, "transferApiService");
        Intrinsics.checkNotNullParameter(transferCache, "transferCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.transferApi = transferApi;
        this.transferCache = transferCache;
        this.currencyRepo = currencyRepository;
    }

    @Override // app.sdk.CardSessionApi
    public final Flow<Resource<MinoliaPayTransfer>> requestCardSession(CachePolicy cachePolicy, String id) {
        // Only id is checked; cachePolicy is passed on even when null.
        Intrinsics.checkNotNullParameter(id, "id");
        return ApiUtilsKt.cachedResource(this.transferCache, cachePolicy, id, new CardSessionFetcher(this, id));
    }

    @Override // app.sdk.CardSessionApi
    public final Flow<Resource<kotlin.Unit>> requestCardDetails(String transferId, AccountId pnplAccountId, String repaymentPlanId) {
        Intrinsics.checkNotNullParameter(transferId, "transferId");
        Intrinsics.checkNotNullParameter(pnplAccountId, "pnplAccountId");
        Intrinsics.checkNotNullParameter(repaymentPlanId, "repaymentPlanId");
        // All three ids are checked non-null before the coroutine object is built.
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new PayLaterTransferCoroutine(this, transferId, pnplAccountId, repaymentPlanId)));
    }

    @Override // app.sdk.CardSessionApi
    public final Flow<Resource<kotlin.Unit>> requestCardToken(String transferId, String fundingSourceId) {
        Intrinsics.checkNotNullParameter(transferId, "transferId");
        Intrinsics.checkNotNullParameter(fundingSourceId, "fundingSourceId");
        // Takes a funding source id instead of an account and a plan, and is otherwise built like
        // requestCardDetails.
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new PayNowCoroutine(this, transferId, fundingSourceId)));
    }
}
