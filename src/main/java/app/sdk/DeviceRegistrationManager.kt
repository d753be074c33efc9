/*
 * Checks whether the device's push token needs to be sent to the API, and registers it when it
 * does, by overriding the prefetch hooks of BasePrefetchManager. createPrefetchFlow narrows the
 * session stream so that a new check starts only when the session's user url changes. Each
 * prefetch logs a message, swaps in a fresh CancellationTokenSource and sends the Firebase token
 * request through a chain of private flow wrappers. TokenFlow turns a failed lookup into a success
 * with no token, SuccessTokenFlow drops everything but successes, and ChangedTokenFlow drops a
 * token equal to the one saved under last_registered_push_token. Tokens that get through go to
 * registerToken, and a successful response saves the token, so the same value is skipped next
 * time.
 */
package app.sdk

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

public class DeviceRegistrationManager(
    public val sessionManager: SessionManager,
    public val firebaseMessaging: FirebaseMessaging,
    public val sharedPreferencesProvider: SharedPreferencesProvider,
    public val apiClientProvider: ApiClientProvider,
    public val logger: Logger4
) : BasePrefetchManager(sessionManager, logger) {

    val scope: CoroutineScope = GlobalScope

    private var cancellationSource: CancellationTokenSource? = null

    override fun Flow<AccountStore>.createPrefetchFlow(): Flow<AccountStore> {
        // Consecutive sessions that share the same user url are dropped, so updates within one
        // user's session do not start another token check.
        return SessionChangeFlow(this).distinctUntilChangedBy(::prefetchKey)
    }

    /** The signed-in user's id: a new user (not an update of the same session) checks the token again. */
    private fun prefetchKey(session: UserSession): String = session.user.url

    override suspend fun prefetch(accountStore: AccountStore) {
        // Cancels the source left by any earlier prefetch before replacing it, so each call works
        // with its own source.
        cancellationSource?.cancel()
        cancellationSource = CancellationTokenSource()
        val message = "Checking push registration state"
        logger.log(LogEvent(MessageEvent(message), ErrorEvent(message, null), NonFatalEvent(message, null)))
        // Reads the new source into a local, so this call keeps using it even if a later prefetch
        // replaces the field.
        val currentCancellationSource = cancellationSource ?: throw IllegalStateException("Required value was null.")

        updateDeviceRegistration(TokenFlow(currentCancellationSource.asCancellableFlow {
            return@asCancellableFlow firebaseMessaging.getToken()
        }))
    }

    internal suspend fun updateDeviceRegistration(tokenFlow: Flow<Resource<String?>>) {
        // flatMapLatest cancels a registration that is still running when a newer changed token
        // arrives. collect() takes no action of its own, because the work is done in onEach.
        ChangedTokenFlow(SuccessTokenFlow(tokenFlow), this@DeviceRegistrationManager)
            .flatMapLatest { token ->
                // Once the API has taken the token it is stored, so the next check skips it.
                this@DeviceRegistrationManager.apiClientProvider.invoke().registerToken(token.value)
                    .onEach { if (it is Resource.Success) sharedPreferencesProvider.invoke().edit().putString("last_registered_push_token", token.value).apply() }
            }
            .collect()
    }

    private class SuccessTokenFlow(
        private val upstream: Flow<Any?>
    ) : Flow<Any?> {

        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(SuccessTokenFilter(collector))
        }

        private class SuccessTokenFilter(
            private val downstream: FlowCollector<Any?>
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // Loading values stop here, so ChangedTokenFilter only ever receives
                // Resource.Success.
                if (value is Resource.Success<*>) downstream.emit(value)
            }
        }
    }

    private class ChangedTokenFlow(
        private val upstream: Flow<Any?>,
        private val manager: DeviceRegistrationManager
    ) : Flow<Resource.Success<String?>> {

        override suspend fun collect(collector: FlowCollector<Resource.Success<String?>>) {
            upstream.collect(ChangedTokenFilter(collector, manager))
        }

        private class ChangedTokenFilter(
            private val downstream: FlowCollector<Resource.Success<String?>>,
            private val manager: DeviceRegistrationManager
        ) : FlowCollector<Any?> {

            override suspend fun emit(value: Any?) {
                // A missing token always counts as changed
                val changed = (value as Resource.Success<*>).let {
                    return@let it.value == null ||
                        it.value != manager.sharedPreferencesProvider.invoke().getString("last_registered_push_token", null)
                }
                if (changed) {
                    val message = "Token has changed since last update!"
                    manager.logger.log(LogEvent(MessageEvent(message), ErrorEvent(message, null), NonFatalEvent(message, null)))
                } else {
                    val message = "Token has NOT changed since last update. Skipping"
                    manager.logger.log(LogEvent(MessageEvent(message), ErrorEvent(message, null), NonFatalEvent(message, null)))
                }
                if (changed) {
                    @Suppress("UNCHECKED_CAST")
                    downstream.emit(value as Resource.Success<String?>)
                }
            }
        }
    }

    private class TokenFlow(
        private val upstream: Flow<Resource<String>>
    ) : Flow<Resource<String?>> {

        override suspend fun collect(collector: FlowCollector<Resource<String?>>) {
            upstream.collect(TokenResultMapper(collector))
        }

        private class TokenResultMapper(
            private val downstream: FlowCollector<Resource<String?>>
        ) : FlowCollector<Resource<String>> {

            // A failed token lookup continues as a success without a token
            override suspend fun emit(value: Resource<String>) {
                // Loading is forwarded unchanged and later dropped by SuccessTokenFilter. A
                // failure instead reaches ChangedTokenFilter as null, counts as changed, and is
                // sent to registerToken.
                downstream.emit(
                    when (value) {
                        is Resource.Failure -> Resource.Success(null)
                        is Resource.Loading, is Resource.Success -> value
                    }
                )
            }
        }
    }
}
