package app.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Requests get the bearer token under the read lock and refreshes run under the write lock, so no
 * request picks up a token while it is being replaced.
 */
internal class OkHttpAuthenticator(private val tokenProvider: SyncManager) : Authenticator, Interceptor {

    private val tokenLock = ReentrantReadWriteLock()

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // A request already retried with a refreshed token is refreshed no more: its 401 goes to the caller.
        if (response.priorResponse?.code == 401) return null

        // Snapshot taken before locking. It is compared under the write lock to tell whether
        // another thread already refreshed. With no token there is nothing to retry with.
        val initialToken = tokenProvider.snapshot ?: return null

        // A read lock cannot be upgraded to the write lock. Unless this thread
        // already holds the write lock, release the read locks it holds and
        // remember how many there were, so that they can be reacquired later.
        val readLock = tokenLock.readLock()
        val writeLock = tokenLock.writeLock()
        val heldReadLocks =
            if (tokenLock.writeHoldCount == 0) tokenLock.readHoldCount else 0
        repeat(heldReadLocks) { readLock.unlock() }
        writeLock.lock()
        try {
            // Re-read once exclusive, because a refresh on another thread may have finished while
            // this one waited.
            val token = tokenProvider.snapshot

            if (request.headers["Authorization"] == null) {
                // Only retry authentication if there was a token present on the
                // request.
                return null
            }

            if (token != null && token.accessToken != initialToken.accessToken) {
                // If the access token has changed in the meantime, retry with
                // the new access token.
                return request.addAuthHeader(token.accessToken)
            }

            // The rejected access token is still the stored one (or none is
            // stored any more), so refresh it. If the refresh yields no token,
            // give up.
            val refreshedToken = runBlocking(Dispatchers.IO) {
                tokenProvider.await()
            } ?: return null

            return request.addAuthHeader(refreshedToken.accessToken)
        } finally {
            // Reacquire the read locks released above.
            repeat(heldReadLocks) { readLock.lock() }
            // Read locks are restored before the write lock is released, so no other writer gets
            // in between.
            writeLock.unlock()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val readLock = tokenLock.readLock()
        // Held across proceed(), so authenticate() can run on this thread with read locks held. It
        // releases and restores them.
        readLock.lock()
        try {
            val accessToken = tokenProvider.snapshot?.accessToken
            val request = when (accessToken) {
                null -> chain.request()
                else -> chain.request().addAuthHeader(accessToken)
            }
            return chain.proceed(request)
        } finally {
            readLock.unlock()
        }
    }

    private companion object {
        // Note: Authorization headers have to be replaced explicitly
        fun Request.addAuthHeader(accessToken: String): Request {
            val builder = newBuilder()
            // Removing first leaves exactly one Authorization header, because addHeader appends.
            builder.removeHeader("Authorization")
            builder.addHeader("Authorization", "Bearer $accessToken")
            return builder.build()
        }
    }
}
