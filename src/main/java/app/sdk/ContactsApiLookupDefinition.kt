package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Gets a ContactsApi from the shared ServiceLocator.
 */
object ContactsApiLookupDefinition : Function2<Scope, ParametersHolder, ContactsApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContactsApi {
        return p1.get<Retrofit>().create(ContactsApi::class.java) as ContactsApi
    }
}
