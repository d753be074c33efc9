package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Delegates to the scope's ServiceLocator, looked up by Java class.
 */
object PdfApiFactory : (Scope, ParametersHolder) -> PdfApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfApi {
        return (scope.get<ServiceLocator>() as ServiceLocator).get(PdfApi::class.java) as PdfApi
    }
}
