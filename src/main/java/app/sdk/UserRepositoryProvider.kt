package app.sdk

import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Looks up, when invoked, the user repository of the region the user picks while signing up
 * (AppModule2 binds it under HttpClientFactory's dynamic region key).
 */
class UserRepositoryProvider(private val scope: Scope, private val key: Qualifier) : () -> UserRepository2 {
    override fun invoke(): UserRepository2 = scope.get(UserRepository2::class, key)
}
