/*
 * Supplies PdfApi to Koin by asking the scope's Retrofit instance to build an implementation of
 * that interface.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PdfApiDefinition : (Scope, ParametersHolder) -> PdfApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfApi {
        return scope.get<Retrofit>().create(PdfApi::class.java) as PdfApi
    }
}
