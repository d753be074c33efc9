package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardPaymentModeCacheDefinition : Lambda<CardPaymentModeCache>(2), Function2<Scope, ParametersHolder, CardPaymentModeCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): CardPaymentModeCache {
        // Creates CardPaymentModeCache with the Clock bound in the same scope.
        return CardPaymentModeCache(scope.get<Clock>())
    }
}
