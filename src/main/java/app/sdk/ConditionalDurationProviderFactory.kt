package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ConditionalDurationProviderFactory : Lambda<ConditionalDurationProvider>(2), Function2<Scope, ParameterHolder, ConditionalDurationProvider> {
    override fun invoke(scope: Scope, params: ParameterHolder): ConditionalDurationProvider {
        // Creates ConditionalDurationProvider with the Clock bound in the same scope, its only
        // dependency.
        return ConditionalDurationProvider(scope.get<Clock>(null, Clock::class, null))
    }
}
