package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object UserReportRepositoryFactory : Lambda<UserReportRepository>(2), Function2<Scope, ParametersHolder, UserReportRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserReportRepository {
        // Takes both InsightsReportCache and InsightReportCache. The names differ by one letter,
        // so keep each in its own constructor slot.
        return UserReportRepository(scope.get<Context>(null, Context::class, null), scope.get<InsightsApi>(null, InsightsApi::class, null), scope.get<InsightsReportCache>(null, InsightsReportCache::class, null), scope.get<InsightReportCache>(null, InsightReportCache::class, null), scope.get<CurrencyRepository>(null, CurrencyRepository::class, null))
    }
}
