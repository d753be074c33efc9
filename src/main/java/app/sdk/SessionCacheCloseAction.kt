package app.sdk

/** Clears the SessionCache when its scope closes; a null value is skipped. */
class SessionCacheCloseAction : (SessionCache?) -> Unit {
    override fun invoke(value: SessionCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = SessionCacheCloseAction()
    }
}
