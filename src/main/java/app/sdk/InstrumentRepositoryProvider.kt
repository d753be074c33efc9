package app.sdk

import org.koin.core.scope.Scope

/** Looks the session's InstrumentRepository up when it is called, not when the view model is made. */
class InstrumentRepositoryProvider(private val scope: Scope) : () -> InstrumentRepository {
    override fun invoke(): InstrumentRepository =
        SessionScopes.getScope(scope.get<SessionManager>()).get<InstrumentRepository>()
}
