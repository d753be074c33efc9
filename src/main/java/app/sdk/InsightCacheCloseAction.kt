/*
 * Clears the InsightCache when its scope closes; a null instance is skipped.
 */
package app.sdk

object InsightCacheCloseAction : Function1<InsightCache?, Unit> {
    override fun invoke(insightCache: InsightCache?) {
        insightCache?.clear()
    }
}
