package app.sdk

object DepositGroupApiLookupFactory : (Scope, ParamsHolder) -> DepositGroupApi {
    override fun invoke(scope: Scope, params: ParamsHolder): DepositGroupApi {
        // DepositGroupApi comes from the ServiceLocator, looked up by its Java class.
        return scope.get<ServiceLocator>().lookup(DepositGroupApi::class.java)
    }
}
