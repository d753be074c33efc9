package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object RoundUpRepositoryFactory : Lambda<RoundUpRepositoryImpl>(2), Function2<Scope, ParametersHolder, RoundUpRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): RoundUpRepositoryImpl {
        // Builds RoundUpRepositoryImpl from five scope lookups in constructor order; each type,
        // including AccountsStore and CurrencyRepository, must be bound.
        return RoundUpRepositoryImpl(scope.get<RoundUpsApi>(), scope.get<RoundUpCache>(), scope.get<PaymentRepository>(), scope.get<AccountsStore>(), scope.get<CurrencyRepository>())
    }
}
