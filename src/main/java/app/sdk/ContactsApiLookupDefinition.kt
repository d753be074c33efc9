/*
 * Creates the ContactsApi implementation from the scope's shared Retrofit, so it uses that
 * instance's base URL and client.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactsApiLookupDefinition : Function2<Scope, ParametersHolder, ContactsApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactsApi {
        return scope.get<Retrofit>().create(ContactsApi::class.java) as ContactsApi
    }
}
