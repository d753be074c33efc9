/*
 * Koin definition that builds a ConditionalDurationProvider around the Clock resolved from the
 * calling scope; call parameters are ignored.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConditionalDurationProviderDefinition : Lambda<ConditionalDurationProvider>(2), Function2<Scope, ParametersHolder, ConditionalDurationProvider> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConditionalDurationProvider {
        return ConditionalDurationProvider(scope.get<Clock>())
    }
}
