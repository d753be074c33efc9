package app.sdk

object ServiceFromRetrofitFactory :
    Function2<Scope, DefinitionParameters, SpendingTargetApi2> {
    override fun invoke(scope: Scope, params: DefinitionParameters): SpendingTargetApi2 {
        val serviceLocator = scope.get<ServiceLocator>(null, ServiceLocator::class, null)
        // SpendingTargetApi2 is created from the shared ServiceLocator, not bound directly.
        return serviceLocator.create(SpendingTargetApi2::class.java)
    }
}
