package app.sdk

object JarsApiLookupFactory : (Scope, ParamsHolder) -> JarsApi {
    override fun invoke(scope: Scope, params: ParamsHolder): JarsApi {
        // JarsApi comes from the ServiceLocator, looked up by its Java class.
        return scope.get<ServiceLocator>().lookup(JarsApi::class.java)
    }
}
