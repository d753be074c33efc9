/*
 * Builds a SessionStore from the clock, flags, accounts repository, preferences and logger in the
 * Koin scope, plus a DeviceStorage wrapped around the app context.
 */
package app.sdk

import android.content.Context
import android.content.SharedPreferences
import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SessionStoreDefinition : Function2<Scope, ParametersHolder, SessionStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionStore {
        val clock = p1.get<Clock>() as Clock
        val preferences = p1.get<SharedPreferences>() as SharedPreferences
        // resolve with a null qualifier and null parameters looks up the default
        // AccountsRepository, the same one that get would return.
        val accountsRepository = p1.resolve(
            null,
            AccountsRepository::class,
            null
        ) as AccountsRepository
        val flagStore = p1.get<FlagStore>() as FlagStore
        val logger = p1.get<Logger4>() as Logger4
        val context = p1.get<Context>() as Context
        // The application context is used when it is present, with the given context as a
        // fallback, so DeviceStorage never holds a null context.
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
