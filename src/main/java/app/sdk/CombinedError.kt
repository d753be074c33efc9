package app.sdk

/** Two failures of flows combined in parallel: the first is the cause, the second is suppressed. */
class CombinedError(@JvmField val first: Exception, @JvmField val second: Exception) : Exception(first.message, first) {
    init {
        addSuppressed(second)
    }
}
