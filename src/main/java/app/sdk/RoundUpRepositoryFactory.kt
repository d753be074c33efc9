package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object RoundUpRepositoryFactory : Lambda<RoundUpRepository>(2), Function2<Scope, ParametersHolder, RoundUpRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoundUpRepository {
        // Builds RoundUpRepository from five scope lookups in constructor order; each type,
        // including AccountsStore and CurrencyRepository, must be bound.
        return RoundUpRepository(scope.get<RoundUpsApi>(), scope.get<RoundUpCache>(), scope.get<PaymentRepository>(), scope.get<AccountsStore>(), scope.get<CurrencyRepository>())
    }
}
