package app.sdk

/**
 * Gets a UserApi from the shared ServiceLocator.
 */
class UserApiServiceLookupDefinition : Function2<DependencyScope, ParametersHolder, UserApi> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): UserApi {
        return (p1.resolve(null, ServiceLocator::class, null) as ServiceLocator).getService(UserApi::class.java) as UserApi
    }
}
