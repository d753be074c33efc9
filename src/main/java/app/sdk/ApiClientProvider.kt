package app.sdk

import org.koin.core.scope.Scope

/** Gives the session's device registration API, resolved from the session's own scope on every call. */
class ApiClientProvider(private val scope: Scope) : () -> DeviceRepositoryImpl {
    override fun invoke(): DeviceRepositoryImpl = SdkUtils.getScopeFromState(scope.get<SessionManager>()).get()
}
