package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * SpendingTargetApi is not constructed here; the scope's ServiceLocator supplies it by Java class.
 */
object SpendingTargetApiResolver : Lambda<SpendingTargetApi>(2), Function2<Scope, ParameterHolder, SpendingTargetApi> {
    override fun invoke(scope: Scope, params: ParameterHolder): SpendingTargetApi {
        return (scope.get<ServiceLocator>(null, ServiceLocator::class, null)).get(SpendingTargetApi::class.java)
    }
}
