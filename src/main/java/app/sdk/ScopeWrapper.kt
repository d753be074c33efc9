package app.sdk

import org.koin.core.scope.Scope

/**
 * The Koin scope a view model resolves its dependencies from when it first needs them
 * (GoogleWalletTokenizationViewModelDefinition hands one in).
 */
class ScopeWrapper(val scope: Scope)
