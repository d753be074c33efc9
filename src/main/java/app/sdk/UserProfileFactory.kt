package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserProfileFactory : (Scope, ParametersHolder) -> ApprovedSignUp {
    /**
     * Reads the user through the session scope's AccountStore. The cast throws unless it is a
     * CompleteUser.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = ResultFetcher.currentUser(ArgsListFactory.sessionScope(p1.get(SessionManager::class, null, null)).get(AccountStore::class, null, null)) as ApprovedSignUp


}
