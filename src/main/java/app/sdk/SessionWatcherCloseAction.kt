package app.sdk

/** The SessionWatcher's close callback: the watcher holds nothing to release. */
object SessionWatcherCloseAction : (SessionWatcher?) -> Unit {
    @JvmField
    val instance = this

    override fun invoke(value: SessionWatcher?) = Unit
}
