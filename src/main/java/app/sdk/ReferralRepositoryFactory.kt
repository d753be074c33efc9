/*
 * Builds a ReferralRepositoryImpl from the scope's ReferralsApi, ReferralCodeCache and
 * CurrencyRepository, each resolved by type with no qualifier, and ignores the construction
 * parameters.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object ReferralRepositoryFactory : Lambda<ReferralRepositoryImpl>(2), Function2<Scope, ParametersHolder, ReferralRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): ReferralRepositoryImpl {
        return ReferralRepositoryImpl(scope.get<ReferralsApi>(), scope.get<ReferralCodeCache>(), scope.get<CurrencyRepository>())
    }
}
