package app.sdk;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

/**
 * Source of asset and quote data.
 */
public interface Clipboard {
    CacheRequest observeAssets();

    /**
     * Quotes are fetched per account, under the given cache policy.
     */
    Flow<Resource<List<Quote>>> fetchQuotes(AccountId accountId, CachePolicy cacheStrategy);

    CacheRequest observeQuote(String quoteId);
}
