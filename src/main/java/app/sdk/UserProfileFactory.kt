/*
 * Koin definition that yields the signed-in user from the session's AccountStore and unwraps a
 * locked state; any other state makes the cast throw instead of returning null.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserProfileFactory : (Scope, ParametersHolder) -> ApprovedSignUp {
    override fun invoke(p1: Scope, p2: ParametersHolder) = when (val session = p1.get<SessionManager>().scope().get<AccountStore>()) {
        is UserSession -> session.user
        is LockedUserState -> session.session.user
        else -> null
    } as ApprovedSignUp


}
