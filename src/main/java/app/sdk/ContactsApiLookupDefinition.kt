package app.sdk

/**
 * Gets a ContactsApi from the shared ServiceLocator.
 */
class ContactsApiLookupDefinition : Function2<DependencyScope, ParametersHolder, ContactsApi> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ContactsApi {
        return (p1.resolve(null, ServiceLocator::class, null) as ServiceLocator).getService(ContactsApi::class.java) as ContactsApi
    }
}
