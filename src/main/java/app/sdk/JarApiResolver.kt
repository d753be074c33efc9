package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object JarApiResolver : Lambda<JarApi>(2), Function2<Scope, ParameterHolder, JarApi> {
    override fun invoke(scope: Scope, params: ParameterHolder): JarApi {
        // JarApi comes from the scope's ServiceLocator, looked up by Java class.
        return (scope.get<ServiceLocator>(null, ServiceLocator::class, null)).get(JarApi::class.java)
    }
}
