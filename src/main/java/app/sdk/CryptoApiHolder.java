package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import com.minolia.api.crypto.json.PriceData;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Crypto data access. Cached reads go through one of the three caches, while quotes, orders and
 * status come straight from the API service as flows.
 */
public final class CryptoApiHolder implements ApiService {
    public final UserRepository assetsStore;
    public final ClockSource2 cryptoJarsCache;
    public final FeedStore cryptoTransactionsCache;
    public final ReminderStore cryptoTransactionCache;
    public final CryptoApi cryptoApiService;

    public CryptoApiHolder(UserRepository assetsStore,
                           ClockSource2 cryptoJarsCache,
                           FeedStore cryptoTransactionsCache,
                           ReminderStore cryptoTransactionCache,
                           CryptoApi cryptoApiService) {
        Intrinsics.checkNotNullParameter(assetsStore, "assetsStore");
        Intrinsics.checkNotNullParameter(cryptoJarsCache, "cryptoJarsCache");
        Intrinsics.checkNotNullParameter(cryptoTransactionsCache, "cryptoTransactionsCache");
        Intrinsics.checkNotNullParameter(cryptoTransactionCache, "cryptoTransactionCache");
        Intrinsics.checkNotNullParameter(cryptoApiService, "cryptoApiService");
        this.assetsStore = assetsStore;
        this.cryptoJarsCache = cryptoJarsCache;
        this.cryptoTransactionsCache = cryptoTransactionsCache;
        this.cryptoTransactionCache = cryptoTransactionCache;
        this.cryptoApiService = cryptoApiService;
    }

    @Override
    public final Flow<Resource<List<CryptoCoin>>> fetchFeed(
            CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(
                cacheStrategy, "cacheStrategy");
        // Delegates to the asset store, passing the cache policy through.
        return this.assetsStore.observeAssets(cacheStrategy);
    }

    @Override
    public final Flow<Resource<List<Jar.CryptoJar>>> fetchDetails(
            final Currency currency,
            final CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(
                currency,
                "currency");
        Intrinsics.checkNotNullParameter(
                cacheStrategy, "cacheStrategy");
        // Builds the uncached jars source. It combines the asset feed with jars fetched from the
        // API, and the currency drives the combining step. The asset feed goes in as the first
        // flow.
        final class JarsBlock extends Lambda implements Function0 {
            public JarsBlock() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CachePolicy policy = cacheStrategy;
                CryptoApiHolder holder = CryptoApiHolder.this;
                // The asset feed is read under the same policy as the jars, so a forced refresh
                // refreshes both.
                Flow<Resource<List<CryptoCoin>>> assetsFlow = holder.fetchFeed(policy);
                CryptoJarsContinuation jarsContinuation = new CryptoJarsContinuation(holder, null);
                Flow jarsFlow = ApiUtilsKt.asFlow(new ResponseResourceFunction(jarsContinuation, null));
                CryptoJarsSuspendLambda jarsTransform = new CryptoJarsSuspendLambda(currency, null);
                Intrinsics.checkNotNullParameter(assetsFlow, "flow1");
                CombineInParallelFlow combined = new CombineInParallelFlow((Function3) jarsTransform, null);
                Flow combinedFlow = FlowKt.combine(assetsFlow, jarsFlow, combined);
                TakeFlow takeFlow = new TakeFlow(3, null);
                Flow takenFlow = new ContentFlow(combinedFlow, takeFlow);
                return new ResourceFlow2(takenFlow);
            }
        }
        JarsBlock block = new JarsBlock();
        // The block is passed to the cache helper rather than run here. The network flows are
        // therefore built only if the helper invokes it.
        return ApiUtilsKt.cachedResourceDefault(
                cryptoJarsCache,
                cacheStrategy,
                block
        );
    }

    @Override
    public final Flow createSession(
            final QuoteDirection flowType,
            final CurrencyPair cryptoPair,
            final CurrencyPair fiatPair,
            final AssetType kind) {
        // flowType is checked, but kind is not; a null kind throws NullPointerException at
        // ordinal().
        Intrinsics.checkNotNullParameter(
                flowType, "flowType");
        PriceData data;
        // Kind ordinal 0 prices the request from the crypto pair. Any other kind prices it from
        // the fiat pair.
        switch (kind.ordinal()) {
            case 0:
                {
                    String value = cryptoPair.value.toString();
                    Intrinsics.checkNotNullExpressionValue(value, "cryptoAmount.value.toString()");
                    String assetCode = cryptoPair.asset.code;
                    AssetType assetType = cryptoPair.assetType;
                    Intrinsics.checkNotNullParameter(assetType, "assetType");
                    // Asset type ordinal 0 maps to "crypto" and ordinal 1 to "currency". Any other
                    // ordinal throws IllegalStateException before a request is built.
                    int assetOrdinal = assetType.ordinal();
                    String type = "crypto";
                    if (assetOrdinal != 0) {
                        if (assetOrdinal != 1) {
                            String message = ("Unknown income group status: " + assetType).toString();
                            throw new IllegalStateException(message);
                        }
                        type = "currency";
                    }
                    data = new PriceData(value, assetCode, type);
                    break;
                }
            default:
            {
                String value = fiatPair.value.toString();
                Intrinsics.checkNotNullExpressionValue(value, "fiatAmount.value.toString()");
                String assetCode = fiatPair.asset.code;
                AssetType assetType = fiatPair.assetType;
                Intrinsics.checkNotNullParameter(assetType, "assetType");
                // Same mapping as the crypto branch, applied here to the fiat pair.
                int assetOrdinal = assetType.ordinal();
                String type = "crypto";
                if (assetOrdinal != 0) {
                    if (assetOrdinal != 1) {
                        String message = ("Unknown income group status: " + assetType).toString();
                        throw new IllegalStateException(message);
                    }
                    type = "currency";
                }
                data = new PriceData(value, assetCode, type);
            }
        }
        // The quote request and the asset list are built as two separate flows. The asset flow is
        // passed first when they are combined.
        CreateQuoteFlow quoteFlow = new CreateQuoteFlow(flowType, fiatPair, cryptoPair, data, this, null);
        Flow quoteResult = ApiUtilsKt.asFlow(new QuoteResourceFromResponseContinuation(quoteFlow, null));
        CryptoAssetsSuspend assetsSuspend = new CryptoAssetsSuspend(this, null);
        Flow assetsFlow = ApiUtilsKt.asFlow(new ResourceFromResponseCoroutine9(assetsSuspend, null));
        QuoteTransform transform = new QuoteTransform(3, null);
        CombineInParallelFlow combined = new CombineInParallelFlow((Function3) transform, null);
        Flow combinedFlow = FlowKt.combine(assetsFlow, quoteResult, combined);
        TakeFlow takeFlow = new TakeFlow(3, null);
        Flow takenFlow = new ContentFlow(combinedFlow, takeFlow);
        // The combined result is then mapped through a selector built from the crypto pair.
        return FlowBuilder.mapFlow(new ResourceFlow2(takenFlow), new CryptoPairSelector(cryptoPair));
    }

    @Override
    public final Flow fetchList(
            Currency currency,
            ComparableRange ub,
            CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(
                currency,
                "currency");
        Intrinsics.checkNotNullParameter(
                cacheStrategy, "cacheStrategy");
        FeedStore cache = cryptoTransactionsCache;
        // getClass() throws NullPointerException if the cache is null.
        cache.getClass();
        return ApiUtilsKt.cachedResource(
                cache,
                cacheStrategy,
                DateRangeFormatter.toKey(ub),
                new FetchListFunction(
                        this,
                        cacheStrategy,
                        ub,
                        currency)
        );
    }

    @Override
    public final Flow<Resource<CryptoTransaction>> fetchByKey(
            final String orderId,
            final Currency currency,
            final CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(
                cacheStrategy,
                "cacheStrategy");
        // Same shape as the jars block: the asset feed combined with order details fetched by
        // orderId, with the currency driving the combining step.
        final class TransactionsBlock extends Lambda implements Function0 {
            public TransactionsBlock() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CachePolicy policy = cacheStrategy;
                CryptoApiHolder holder = CryptoApiHolder.this;
                Flow<Resource<List<CryptoCoin>>> assetsFlow = holder.fetchFeed(policy);
                OrderDetailsContinuation detailsContinuation = new OrderDetailsContinuation(holder, orderId, null);
                Flow detailsFlow = ApiUtilsKt.asFlow(new OrderDetailsResource(detailsContinuation, null));
                CurrencyTransform currencyTransform = new CurrencyTransform(currency, null);
                Intrinsics.checkNotNullParameter(assetsFlow, "flow1");
                CombineInParallelFlow combined = new CombineInParallelFlow((Function3) currencyTransform, null);
                Flow combinedFlow = FlowKt.combine(assetsFlow, detailsFlow, combined);
                TakeFlow takeFlow = new TakeFlow(3, null);
                Flow takenFlow = new ContentFlow(combinedFlow, takeFlow);
                return new ResourceFlow2(takenFlow);
            }
        }
        TransactionsBlock block = new TransactionsBlock();
        // Keyed by orderId, so each transaction is cached on its own.
        return ApiUtilsKt.cachedResource(
                cryptoTransactionCache,
                cacheStrategy,
                orderId,
                block
        );
    }

    @Override
    public final Flow fetchStatus(String quoteId, String currency) {
        Intrinsics.checkNotNullParameter(
                quoteId, "quoteId");
        // No cache is involved here, and the currency is not null-checked.
        QuoteExecuteCoroutine executeCoroutine = new QuoteExecuteCoroutine(quoteId, currency, this, null);
        return ApiUtilsKt.asFlow(new ResourceResponseHandler(executeCoroutine, null));
    }

    @Override
    public final Flow createOrder(
            final QuoteDirection flowType,
            final CurrencyPair cryptoPair,
            final CurrencyPair fiatPair) {
        Intrinsics.checkNotNullParameter(
                flowType, "flowType");
        // Same combining shape as createSession, but without price data. The result is mapped
        // through a selector built from flowType and the crypto pair.
        CreateOrderFlow orderFlow = new CreateOrderFlow(flowType, fiatPair, cryptoPair, this, null);
        Flow orderResult = ApiUtilsKt.asFlow(new ResourceFromResponseContinuation8(orderFlow, null));
        AssetsFlowFetch assetsFetch = new AssetsFlowFetch(this, null);
        Flow assetsFlow = ApiUtilsKt.asFlow(new ResourceFromResponseFn(assetsFetch, null));
        OrderTransform transform = new OrderTransform(3, null);
        CombineInParallelFlow combined = new CombineInParallelFlow((Function3) transform, null);
        Flow combinedFlow = FlowKt.combine(assetsFlow, orderResult, combined);
        TakeFlow takeFlow = new TakeFlow(3, null);
        Flow takenFlow = new ContentFlow(combinedFlow, takeFlow);
        return FlowBuilder.mapFlow(new ResourceFlow2(takenFlow), new QuotePairSelector(flowType, cryptoPair));
    }
}
