package app.sdk;


import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class RoundUpRepository implements FileRepository {
    public final RoundUpsApi roundUpApiService;
    public final ClockedListSource roundUpCache;
    public final PaymentRepository jarsStore;
    public final AccountsStore accountsStore;
    public final CurrencyRepository currencyRepository;

    public RoundUpRepository(RoundUpsApi roundUpApiService, ClockedListSource roundUpCache, PaymentRepository jarsStore, AccountsStore accountsStore, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(roundUpApiService, "roundUpApiService");
        Intrinsics.checkNotNullParameter(roundUpCache, "roundUpCache");
        Intrinsics.checkNotNullParameter(jarsStore, "jarsStore");
        Intrinsics.checkNotNullParameter(accountsStore, "accountsStore");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.roundUpApiService = roundUpApiService;
        this.roundUpCache = roundUpCache;
        this.jarsStore = jarsStore;
        this.accountsStore = accountsStore;
        this.currencyRepository = currencyRepository;
    }

    /**
     * Combines the jar and account flows, both read under the caller's policy, and then maps the
     * pair to round-up settings.
     */
    @Override
    public final ResourceFlow getRoundUpSettings(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        Flow<Resource<JarAccount>> it = this.jarsStore.observe(cachingStrategy);
        Flow<Resource<Account>> it2 = this.accountsStore.observe(cachingStrategy);
        RoundUpPreferencesFlow combiner = new RoundUpPreferencesFlow(3, null);
        Intrinsics.checkNotNullParameter(it, "flow1");
        Intrinsics.checkNotNullParameter(it2, "flow2");
        // The jars flow is flow1 and the accounts flow is flow2, both here and in updateRoundUp,
        // even though updateRoundUp observes them in the other order.
        Flow flow = FlowKt.combine(it, it2, new CombineInParallelFlow((Function3) combiner, null));
        TakeFlow take = new TakeFlow(3, null);
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(new ResourceFlow2(new ContentFlow(flow, take)), false), new RoundUpSettingsTransform(this, cachingStrategy));
    }

    /**
     * Serves cached jars when they are present instead of always fetching.
     */
    @Override
    public final Flow getJars() {
        return this.jarsStore.observe(CachePolicy.CACHE_IF_PRESENT);
    }

    /**
     * Always reads jars and accounts cache-first, whatever the caller wants, and then applies the
     * update. jarAccountId is not checked and may be null, but destinationAccountId must not be
     * null.
     */
    @Override
    public final ResourceFlow updateRoundUp(String jarAccountId, String destinationAccountId, boolean z) {
        Intrinsics.checkNotNullParameter(destinationAccountId, "destinationAccountId");
        CachePolicy policy = CachePolicy.CACHE_IF_PRESENT;
        Flow<Resource<Account>> it = this.accountsStore.observe(policy);
        Flow<Resource<JarAccount>> it2 = this.jarsStore.observe(policy);
        SetRoundUpPreferencesContinuation combiner = new SetRoundUpPreferencesContinuation(3, null);
        Intrinsics.checkNotNullParameter(it2, "flow1");
        Intrinsics.checkNotNullParameter(it, "flow2");
        Flow flow = FlowKt.combine(it2, it, new CombineInParallelFlow((Function3) combiner, null));
        TakeFlow take = new TakeFlow(3, null);
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(new ResourceFlow2(new ContentFlow(flow, take)), false), new RoundUpUpdateTransform(this, z, jarAccountId, destinationAccountId));
    }
}
