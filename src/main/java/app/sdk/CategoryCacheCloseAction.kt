/*
 * Clears a CategoryCache when its scope closes; a null instance is skipped.
 */
package app.sdk

object CategoryCacheCloseAction : Function1<CategoryCache?, Unit> {
    override fun invoke(categoryCache: CategoryCache?) {
        categoryCache?.clear()
    }
}
