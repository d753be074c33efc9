package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object PushRegistrarFactory : Lambda<PushRegistrar>(2), Function2<Scope, ParameterHolder, PushRegistrar> {
    override fun invoke(scope: Scope, params: ParameterHolder): PushRegistrar {
        // PushRegistrar pairs the scope's PushTokenSource with its PushChannel, both resolved
        // here.
        return PushRegistrar(scope.get<PushTokenSource>(null, PushTokenSource::class, null), scope.get<PushChannel>(null, PushChannel::class, null))
    }
}
