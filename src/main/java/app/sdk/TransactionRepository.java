/*
 * Contract for transaction and category reads, each returned as a Flow of Resource values, plus
 * the call that assigns a category to a transaction.
 */
package app.sdk;

import java.time.LocalDateTime;
import java.util.List;
import kotlin.Unit;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

/** Transactions and their categories (TransactionRepositoryImpl). */
public interface TransactionRepository {
    Flow<Resource<Subscription>> observeTransaction(String transactionId);
    Flow<Resource<List<Category>>> observeCategories();
    /**
     * Applies the given category through the transaction extension id; the flow's data is only
     * Unit.
     */
    Flow<Resource<Unit>> observeTransactionExtension(String transactionExtensionId, String categoryId);
    /**
     * Account and category reads take a CachePolicy, while the date-range read takes only a
     * forceRefresh flag.
     */
    Flow<Resource<List<Subscription>>> observeTransactionsByAccount(AccountId accountId, ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    Flow<Resource<CachedTransactions>> observeTransactionsByCategory(String categoryId, ComparableRange dateRange, CachePolicy cacheStrategy);
    Flow<Resource<List<Subscription>>> observeTransactionsByDateRange(ClosedRange<LocalDateTime> dateRange, boolean forceRefresh);
    Flow<Resource<Category>> observeCategorySpending(String categoryId);
}
