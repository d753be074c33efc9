package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a ContactsApi from the shared ServiceLocator.
 */
class ContactsApiLookupDefinition : Function2<Scope, ParametersHolder, ContactsApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContactsApi {
        return (p1.get<ServiceLocator>() as ServiceLocator).getService(ContactsApi::class.java) as ContactsApi
    }
}
