package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.squareup.moshi.Moshi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException

/**
 * NONE mode is unsynchronised, so a concurrent first use may build the adapter more than once. The
 * currency factory lets amount fields inside error JSON parse.
 */
private val errorJsonAdapter by lazy(LazyThreadSafetyMode.NONE) {
    Moshi.Builder()
        .add(CurrencyAmountAdapterFactory())
        .build()
        .adapter(ApiErrorJson::class.java)
}

/**
 * An HttpException keeps only the status code, and an IOException is kept as the cause. A
 * non-Exception Throwable is wrapped in a RuntimeException.
 */
fun Throwable.toException(): Exception {
    return when {
        this is HttpException -> ApiException(code())
        this is IOException -> ApiException(cause = this)
        this is Exception -> this
        else -> RuntimeException(this)
    }
}

/**
 * Only the first error is returned. An empty list, a null body or any parse failure gives null,
 * and reading consumes the body stream.
 */
fun ResponseBody.parseErrorJson(): ApiErrorJson.ErrorJson? {
    return try {
        errorJsonAdapter.fromJson(source())?.errors?.firstOrNull()
    } catch (e: Exception) {
        null
    }
}

fun <T : Any> cachedResource(
    cache: ObservableCache<T>,
    cacheStrategy: CachePolicy,
    cacheKey: String,
    block: () -> Flow<Resource<T>>
): Flow<Resource<T>> = when (cacheStrategy) {
    CachePolicy.CACHE_ONLY -> cache[cacheKey].map {
        if (it == null) Resource.Failure(RuntimeException("No data in cache"), null) else Resource.Success(it)
    }
    // Every emitted Resource, not just successes, is handed to cache.set.
    CachePolicy.NETWORK_ONLY -> block().onEach {
        cache.set(it, cacheKey)
    }
    // Each null from the cache starts block() again. A new cache value cancels any running inner
    // flow; the loaded value coming back from the cache is not handed on a second time.
    CachePolicy.CACHE_IF_PRESENT -> cache[cacheKey].flatMapLatest {
        it?.let(FlowBuilder::just) ?: fromBlock(block(), cache, cacheKey)
    }.distinctUntilChanged()
    CachePolicy.READ_THROUGH -> fromBlock(block(), cache, cacheKey)
}

fun <T : Any> cachedResourceDefault(
    cache: ObservableCache<T>,
    cacheStrategy: CachePolicy,
    block: () -> Flow<Resource<T>>
): Flow<Resource<T>> {
    // The whole cache is cleared when the flow is built, not when it is collected.
    cache.clear()
    return cachedResource(cache, cacheStrategy, "default_cache_key", block)
}


// Only successes reach the cache; other states pass through.
private fun <T : Any> ObservableCache<T>.set(resource: Resource<T>, cacheKey: String) {
    if (resource is Resource.Success) put(resource.data, cacheKey)
}

private fun <T : Any> fromBlock(source: Flow<Resource<T>>, cache: ObservableCache<T>, cacheKey: String) =
    source.onEach { cache.set(it, cacheKey) }

// Loading, then the task's result; cancelling the collector cancels the task.
fun <T : Any> CancellationTokenSource.asCancellableFlow(block: () -> Task<T>): Flow<Resource<T>> =
    channelFlow {
        send(Resource.Loading())
        block().addOnSuccessListener { trySendBlocking(Resource.Success(it)); channel.close() }
            .addOnFailureListener { trySendBlocking(Resource.Failure(it)); channel.close() }
        awaitClose { this@asCancellableFlow.cancel() }
    }.catch { emit(Resource.Failure(it.toException())) }

fun <T> asFlow(block: suspend () -> T): Flow<Resource<T>> =
    flow { emit(Resource.Loading()); emit(Resource.Success(block())) }.catch { emit(Resource.Failure(it.toException())) }

/**
 * Util method for obtaining the response from a given api call.
 */
@Throws(ApiException::class)
suspend inline fun <reified T : Any> resourceFromResponse(block: suspend () -> ApiResponse<T>): T {
    val response = block()
    return if (response.status.isSuccessful) {
        // Bodiless responses resolve to Unit.
        if (Unit::class.java == T::class.java) {
            Unit as T
        } else {
            // A successful response with no body throws IllegalStateException.
            checkNotNull(response.body)
        }
    } else {
        // The server's error message wins when present. Otherwise only the status is carried.
        val status = response.status
        val error = response.errorBody?.parseErrorJson()
        throw when (error) {
            null -> ApiException(status.message, code = status.code)
            else -> ApiErrorException(status.message, error.message, status.code)
        }
    }
}
