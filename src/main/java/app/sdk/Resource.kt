package app.sdk

/** A value being loaded: still loading, loaded, or failed; loading and failure may keep older data. */
sealed class Resource<out T> {
    abstract val data: T?

    open val value: T? get() = data

    data class Loading<out T>(override val data: T? = null) : Resource<T>()

    data class Success<out T>(override val data: T) : Resource<T>() {
        override val value: T get() = data
    }

    data class Failure<out T>(@JvmField val error: Exception, override val data: T? = null) : Resource<T>()

    /** Maps the data, keeping the state; absent data stays absent. */
    fun <R> map(transform: (T) -> R): Resource<R> = when (this) {
        is Loading -> Loading(data?.let(transform))
        is Success -> Success(transform(data))
        is Failure -> Failure(error, data?.let(transform))
    }
}
