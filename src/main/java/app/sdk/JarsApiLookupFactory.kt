package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object JarsApiLookupFactory : (Scope, ParametersHolder) -> JarsApi {
    override fun invoke(scope: Scope, params: ParametersHolder): JarsApi {
        // JarsApi comes from the ServiceLocator, looked up by its Java class.
        return scope.get<ServiceLocator>().lookup(JarsApi::class.java)
    }
}
