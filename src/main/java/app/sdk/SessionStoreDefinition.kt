package app.sdk

import android.content.Context
import android.content.SharedPreferences
import java.time.Clock

/**
 * Builds a SessionStore from the scope's clock, prefs, accounts, flags and logger.
 */
class SessionStoreDefinition : Function2<DependencyScope, ParametersHolder, SessionStore> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): SessionStore {
        val clock = p1.resolve(null, Clock::class, null) as Clock
        val preferences = p1.resolve(null, SharedPreferences::class, null) as SharedPreferences
        val accountsRepository = p1.resolve(
            null,
            AccountsRepository::class,
            null
        ) as AccountsRepository
        val flagStore = p1.resolve(null, FlagStore::class, null) as FlagStore
        val logger = p1.resolve(null, Logger4::class, null) as Logger4
        // Only the application context is kept long-lived below, with the given context as the
        // fallback.
        val context = p1.resolve(null, Context::class, null) as Context
        return SessionStore(
            clock,
            flagStore,
            accountsRepository,
            preferences,
            logger,
            DeviceStorage(AppContextHolder(context.applicationContext ?: context))
        )
    }
}
