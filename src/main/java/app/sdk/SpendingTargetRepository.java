package app.sdk;

import java.time.LocalDate;
import java.time.LocalDateTime;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

/** Spending targets per category or overall, and the spending summaries against them (SpendingTargetsRepository). */
public interface SpendingTargetRepository {
    MappedFlow getCategorySpendingTarget(LocalDate month, CachePolicy cacheStrategy);
    MappedFlow upsertCategorySpendingTarget(String categoryId, LocalDate targetDate, CurrencyAmount money);
    MappedFlow getSpendingTarget(String spendingTargetId, LocalDate date, CachePolicy cacheStrategy);
    MappedFlow getSpendingStatus(String spendingTargetId, LocalDate month, CachePolicy cacheStrategy);
    Flow<Resource<TransactionCategorySpendingSummary>> spendingSummaryByCategory(ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    MappedFlow getAllSpendingTargets(LocalDate date, CachePolicy cacheStrategy);
    MappedFlow spendingSummaryForCategory(String id, ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    Flow deleteSpendingTarget(String spendingTargetId);
    MappedFlow updateSpendingTarget(CurrencyAmount money, String spendingTargetId, String name);
}
