/*
 * Every method returns a Flow of Resource, so callers see loading, data and failure states in
 * turn. The reads take a CachePolicy. The writes (upsert, update and delete) take none and carry
 * Unit on success.
 */
package app.sdk;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import kotlin.Unit;
import kotlin.ranges.ClosedRange;
import kotlinx.coroutines.flow.Flow;

/** Spending targets per category or overall, and the spending summaries against them (SpendingTargetsRepository). */
public interface SpendingTargetRepository {
    Flow<Resource<List<CategoryTarget>>> getCategorySpendingTarget(LocalDate month, CachePolicy cacheStrategy);
    Flow<Resource<Unit>> upsertCategorySpendingTarget(String categoryId, LocalDate targetDate, CurrencyAmount money);
    Flow<Resource<CategoryTarget>> getSpendingTarget(String spendingTargetId, LocalDate date, CachePolicy cacheStrategy);
    Flow<Resource<TargetDetails>> getSpendingStatus(String spendingTargetId, LocalDate month, CachePolicy cacheStrategy);
    /**
     * A ClosedRange includes both its start and its end date-times.
     */
    Flow<Resource<TransactionCategorySpendingSummary>> spendingSummaryByCategory(ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    Flow<Resource<List<TargetDetails>>> getAllSpendingTargets(LocalDate date, CachePolicy cacheStrategy);
    Flow<Resource<CategoryOverviewState>> spendingSummaryForCategory(String id, ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy);
    Flow<Resource<Unit>> deleteSpendingTarget(String spendingTargetId);
    Flow<Resource<Unit>> updateSpendingTarget(CurrencyAmount money, String spendingTargetId, String name);
}
