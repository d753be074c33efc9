package app.sdk

import org.koin.core.scope.Scope

/** The Koin scope of the current session. */
object SessionScopes {
    @JvmStatic
    fun getScope(sessionManager: SessionManager): Scope = sessionManager.scope()

    @JvmStatic
    fun scopeOf(sessionManager: SessionManager): Scope = sessionManager.scope()
}
