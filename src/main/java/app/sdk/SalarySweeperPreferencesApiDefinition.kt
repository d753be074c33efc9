/*
 * A Koin definition that resolves Retrofit from the given scope and creates a
 * SalarySweeperPreferencesApi proxy from it; the parameters are ignored.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SalarySweeperPreferencesApiDefinition : (Scope, ParametersHolder) -> SalarySweeperPreferencesApi {
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<Retrofit>().create(SalarySweeperPreferencesApi::class.java)


}
