package app.sdk

import androidx.lifecycle.ProcessLifecycleOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the account session on the process lifecycle; the app lock and the clock come from the scope when used. */
object AccountSessionFactory : (Scope, ParametersHolder) -> AccountSession {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSession =
        AccountSession(scope.get(), { scope.get<SessionManager>().scope().get() }, { scope.get() }, ProcessLifecycleOwner.get().lifecycle)
}
