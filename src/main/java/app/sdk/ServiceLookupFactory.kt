package app.sdk

object ServiceLookupFactory :
    Function2<Scope, DefinitionParameters, RoundUpsApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RoundUpsApi {
        val serviceLocator = scope.get<ServiceLocator>(null, ServiceLocator::class, null)
        // RoundUpsApi is created from the shared ServiceLocator, not bound directly.
        return serviceLocator.create(RoundUpsApi::class.java)
    }
}
