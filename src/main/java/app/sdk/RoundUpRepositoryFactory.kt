package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object RoundUpRepositoryFactory : Lambda<RoundUpRepository>(2), Function2<Scope, ParametersHolder, RoundUpRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoundUpRepository {
        // Builds RoundUpRepository from five scope lookups in constructor order; each type,
        // including RoundUpCache and CurrencyRepository, must be bound.
        return RoundUpRepository(scope.get<RoundUpsApi>(null, RoundUpsApi::class, null), scope.get<ClockedListSource>(null, ClockedListSource::class, null), scope.get<PaymentRepository>(null, PaymentRepository::class, null), scope.get<RoundUpCache>(null, RoundUpCache::class, null), scope.get<CurrencyRepository>(null, CurrencyRepository::class, null))
    }
}
