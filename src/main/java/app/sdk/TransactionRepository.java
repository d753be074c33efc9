package app.sdk;

import java.time.LocalDateTime;
import java.util.List;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

/** Transactions and their categories (TransactionRepositoryImpl). */
public interface TransactionRepository {
    Flow<Resource<Subscription>> observeTransaction(String transactionId);
    Flow<Resource<List<Category>>> observeCategories();
    Flow observeTransactionExtension(String transactionExtensionId, String transactionId);
    Flow<Resource<List<Subscription>>> observeTransactionsByAccount(AccountId accountId, ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    Flow observeTransactionsByCategory(String categoryId, ComparableRange dateRange, CachePolicy cacheStrategy);
    Flow<Resource<List<Subscription>>> observeTransactionsByDateRange(ClosedRange<LocalDateTime> dateRange, boolean forceRefresh);
    Flow observeCategorySpending(String categoryId);
}
