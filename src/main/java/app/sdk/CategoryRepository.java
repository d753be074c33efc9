/*
 * Exposes categories, a single transaction and a month's spending-jar targets as flows of Resource
 * values; each target query takes a date and a CachePolicy.
 */
package app.sdk;

import java.time.LocalDate;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

/** Spending categories and spending-jar targets (CategoryRepositoryImpl). */
public interface CategoryRepository {
    Flow<Resource<Subscription>> observeTransaction(String transactionId);
    Flow<Resource<List<Category>>> observeCategories();
    Flow<Resource<List<SpendingJarTarget>>> getSpendingJarTargets(LocalDate date, CachePolicy cacheStrategy);
    Flow<Resource<List<SpendingJarTarget>>> observeSpendingJarTargets(LocalDate date, CachePolicy cacheStrategy);
}
