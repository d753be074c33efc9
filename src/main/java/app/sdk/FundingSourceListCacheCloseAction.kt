package app.sdk

/**
 * Disposal callback for FundingSourceListCache. Null is skipped, and any other type fails the cast.
 */
object FundingSourceListCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as FundingSourceListCache?)?.clear()
        return Unit
    }
}
