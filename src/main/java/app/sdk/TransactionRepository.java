package app.sdk;

import java.time.LocalDateTime;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

/** Transactions and their categories (TransactionRepositoryImpl). */
public interface TransactionRepository {
    Flow<FlowValue<Subscription>> observeTransaction(String transactionId);
    Flow<FlowValue<List<Category>>> observeCategories();
    CacheRequest observeTransactionExtension(String transactionExtensionId, String transactionId);
    Flow<FlowValue<List<Subscription>>> observeTransactionsByAccount(AccountId accountId, DateRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    Flow observeTransactionsByCategory(String categoryId, ComparableRange dateRange, CachePolicy cacheStrategy);
    Flow<FlowValue<List<Subscription>>> observeTransactionsByDateRange(DateRange<LocalDateTime> dateRange, boolean forceRefresh);
    CacheRequest observeCategorySpending(String categoryId);
}
