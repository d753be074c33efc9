/*
 * Repository that serves the referral snapshot through a cache and redeems referral codes,
 * returning both results as Flows. getReferralCodeFlow gives the cache helper a lazy fetcher along
 * with cacheStrategy. When the helper invokes the fetcher, it runs a fetch job as a flow and maps
 * that job's data through ResourceMapper. redeemCode runs a register job for the code and maps its
 * data through ReferralCodeResultMapper.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;


public final class ReferralRepositoryImpl implements ReferralRepository {
  public final CurrencyRepository currencyRepository;
  public final ReferralsApi referralsApiService;
  public final ReferralCodeCache referralCodeCache;

  @Override
  public final Flow<Resource<ReferralsSnapshot>> getReferralCodeFlow(CachePolicy cacheStrategy) {
    Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
    // The local Function0 defers the network fetch until cachedResourceDefault calls it; each
    // invoke builds a fresh job, so no job is shared between calls.
    class ReferralCodeFetcher extends Lambda implements Function0 {
      public ReferralCodeFetcher() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ReferralRepositoryImpl repository = ReferralRepositoryImpl.this;
        ReferralCodeFetchJob fetchJob = new ReferralCodeFetchJob(repository);
        // ResourceMapper receives this repository, so the mapping may use its other dependencies,
        // such as the currency repository.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(fetchJob), new ResourceMapper(repository));
      }
    }
    ReferralCodeFetcher referralCodeFetcher = new ReferralCodeFetcher();
    return ApiUtilsKt.cachedResourceDefault(this.referralCodeCache, cacheStrategy, referralCodeFetcher);
  }

  /**
   * All three dependencies are required and are checked for null before being stored.
   */
  public ReferralRepositoryImpl(ReferralsApi referralsApiService, ReferralCodeCache referralCodeCache, CurrencyRepository currencyRepository) {
    Intrinsics.checkNotNullParameter(referralsApiService, "referralsApiService");
    Intrinsics.checkNotNullParameter(referralCodeCache, "referralCodeCache");
    Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
    this.referralsApiService = referralsApiService;
    this.referralCodeCache = referralCodeCache;
    this.currencyRepository = currencyRepository;
  }

  @Override
  public final Flow redeemCode(String code) {
    Intrinsics.checkNotNullParameter(code, "code");
    // A new job holding this repository and the code is created on each call.
    Flow flowFromResponse = ApiUtilsKt.asFlow(new RegisterReferralCodeJob(this, code));
    return FlowBuilder.mapData(flowFromResponse, ReferralCodeResultMapper.INSTANCE);
  }
}
