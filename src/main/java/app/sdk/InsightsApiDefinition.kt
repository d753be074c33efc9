package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

internal object InsightsApiDefinition : (Scope, ParametersHolder) -> InsightsApi {
    /**
     * InsightsApi comes from the scope's Retrofit through create, and the parameters are
     * ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<Retrofit>(Retrofit::class, qualifier = null, parameters = null).create(InsightsApi::class.java)


}
