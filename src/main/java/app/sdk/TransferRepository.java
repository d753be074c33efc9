package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;


public final class TransferRepository implements CardSessionApi {
    public final TransferApi transferApi;
    public final MinoliaPayTransferCache transferCache;
    public final CurrencyRepository currencyRepo;

    public TransferRepository(TransferApi transferApi, MinoliaPayTransferCache transferCache, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(transferApi, "transferApiService");
        Intrinsics.checkNotNullParameter(transferCache, "transferCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.transferApi = transferApi;
        this.transferCache = transferCache;
        this.currencyRepo = currencyRepository;
    }

    @Override // app.sdk.CardSessionApi
    public final Flow<Resource<MinoliaPayTransfer>> requestCardSession(CachePolicy cachePolicy, String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        return ApiUtilsKt.cachedResource(this.transferCache, cachePolicy, str, new CardSessionFetcher(this, str));
    }

    @Override // app.sdk.CardSessionApi
    public final Flow<Resource<kotlin.Unit>> requestCardDetails(String str, AccountId accountId, String str2) {
        Intrinsics.checkNotNullParameter(str, "transferId");
        Intrinsics.checkNotNullParameter(accountId, "pnplAccountId");
        Intrinsics.checkNotNullParameter(str2, "repaymentPlanId");
        // This call reads from the API on each collection and does not use the cache.
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new PayLaterTransferCoroutine(this, str, accountId, str2)));
    }

    @Override // app.sdk.CardSessionApi
    public final Flow<Resource<kotlin.Unit>> requestCardToken(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "transferId");
        Intrinsics.checkNotNullParameter(str2, "fundingSourceId");
        // Like requestCardDetails, this goes to the API directly. The coroutine receives this
        // repository together with both ids.
        return ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new PayNowCoroutine(this, str, str2)));
    }
}
