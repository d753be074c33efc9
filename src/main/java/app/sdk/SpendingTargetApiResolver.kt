package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * SpendingTargetApi is not constructed here; the scope's ServiceLocator supplies it by Java class.
 */
object SpendingTargetApiResolver : Lambda<SpendingTargetApi>(2), Function2<Scope, ParametersHolder, SpendingTargetApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingTargetApi {
        return (scope.get<ServiceLocator>(null, ServiceLocator::class, null)).get(SpendingTargetApi::class.java)
    }
}
