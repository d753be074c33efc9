package app.sdk;

import java.util.Map;

/**
 * Fetches a response from the providers named in a flag, in order, falling back to the next
 * provider when the previous one fails.
 */
public final class MultiProviderFetcher implements ResponseFetcher {
    public final Map<String, Provider4<ResponseFetcher>> providers;
    public final ListeningExecutor executor;
    public final RequestValidator validator;

    public MultiProviderFetcher(ProviderMap providers, ExecutorAdapter executor, RequestValidator validator) {
        this.providers = providers;
        this.executor = executor;
        this.validator = validator;
    }

    @Override
    public final ResultFuture<AdResponse> fetch(FetchRequest request) {
        validator.validate(request);
        // Begin with an immediately failed future.
        FallbackFuture stickerFuture = FutureUtils.immediateFailedFuture(new CodedException(3));
        AdsStringFlag flag = FeatureFlags.FETCHER_ORDER;
        for (String key : AdsConfig.INSTANCE.flags.get(flag).split(",")) {
            // Add each provider in the case of failure.
            Provider4<ResponseFetcher> fetcher = providers.get(key.trim());
            if (fetcher != null) {
                // A provider runs only if the chain so far failed with a CodedException; any other
                // exception skips every later provider. For example, "a, b" tries a and then b,
                // and unknown keys are skipped.
                stickerFuture = FutureUtils.catchingAsync(stickerFuture, CodedException.class,
                        new ProviderFallback(fetcher, request), executor);
            }
        }
        // Report the final outcome.
        FutureUtils.addCallback(stickerFuture, new FetchOutcomeReporter(this), SharedExecutors.DEFAULT);
        return stickerFuture;
    }

}
