/*
 * Data source contract that exposes assets, quotes and account statement fetches as Kotlin Flows.
 */
package app.sdk;

import java.util.List;
import kotlinx.coroutines.flow.Flow;

public interface QuoteRepository {
    Flow observeAssets();

    Flow<Resource<List<BankStatement>>> fetchQuotes(AccountId accountId, CachePolicy cacheStrategy);

    Flow observeQuote(String quoteId);
}
