/*
 * Creates a ContactsRepositoryImpl from the scope's unqualified ContactsApi and ChannelConfig,
 * passed by position in constructor order; the parameters are ignored.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContactsRepositoryFactory : (Scope, ParametersHolder) -> ContactsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactsRepositoryImpl(scope.get(ContactsApi::class, qualifier = null, parameters = null), scope.get(ChannelConfig::class, qualifier = null, parameters = null))


}
