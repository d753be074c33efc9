package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The user repository under its first name: the same instance as UserRepository2's, so both share one profile cache. */
object UserRepositoryDefinition : (Scope, ParametersHolder) -> UserRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepository = scope.get<UserRepository2>()
}
