package app.sdk;

import java.time.LocalDate;
import java.util.List;

/** Spending categories and spending-jar targets (CategoryRepositoryImpl). */
public interface CategoryRepository {
    DataFlow<Resource<Subscription>> getTransactionById(String transactionId);
    DataFlow<Resource<List<Category>>> getCategories();
    DataFlow<Resource<List<SpendingJarTarget>>> getSpendingJarTargets(LocalDate date, CachePolicy cacheStrategy);
    DataFlow<Resource<List<SpendingJarTarget>>> observeSpendingJarTargets(LocalDate date, CachePolicy cacheStrategy);
}
