package app.sdk

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, for 20 s at most (the area tests share this wait). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** As [idleUntil], and fails when [done] never held. */
fun awaitUntil(done: () -> Boolean) {
    idleUntil(done)
    check(done()) { "timed out" }
}

/**
 * A new id for a test client's HTTP cache directory (HttpClientFactory's `http_cache_<id>`): the app keeps one client per
 * session, and OkHttp caches that share a directory fail about one call in a hundred ("failed to rename" an entry).
 */
fun clientCacheId(): String = java.util.UUID.randomUUID().toString()
