/*
 * Builds a UserReportRepository from five unqualified scope lookups, passed in constructor order,
 * and ignores the parameters.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.Context
import kotlin.jvm.internal.Lambda

object InsightsRepositoryDefinition : Lambda<UserReportRepository>(2), Function2<Scope, ParametersHolder, UserReportRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserReportRepository {
        // InsightsReportCache and InsightReportCache are separate types, each resolved on its own,
        // so both need bindings.
        return UserReportRepository(scope.get<Context>(Context::class, null, null), scope.get<InsightsApi>(InsightsApi::class, null, null), scope.get<InsightsReportCache>(InsightsReportCache::class, null, null), scope.get<InsightReportCache>(InsightReportCache::class, null, null), scope.get<CurrencyRepository>(CurrencyRepository::class, null, null))
    }
}
