package app.sdk

/** Clears the HomeFeedCache when its scope closes; a null value is skipped. */
class HomeFeedCacheCloseAction : (HomeFeedCache?) -> Unit {
    override fun invoke(value: HomeFeedCache?) {
        value?.clear()
    }

    companion object {
        @JvmField val INSTANCE = HomeFeedCacheCloseAction()
    }
}
