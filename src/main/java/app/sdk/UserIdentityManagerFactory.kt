package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the Intercom identity manager. The tree holds no Intercom app id or key, so both are null. */
object UserIdentityManagerFactory : (Scope, ParametersHolder) -> UserIdentityManager {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserIdentityManager =
        UserIdentityManager(scope.get(), { scope.get(ModuleQualifiers.defaultKey) }, scope.get(), scope.get(), scope.get(), null, null)
}
