package app.sdk

object RemoteApiLookupFactory : (Scope, ParamsHolder) -> RemoteApi {
    override fun invoke(scope: Scope, params: ParamsHolder): RemoteApi {
        // RemoteApi comes from the ServiceLocator, looked up by its Java class.
        return scope.get<ServiceLocator>().lookup(RemoteApi::class.java)
    }
}
