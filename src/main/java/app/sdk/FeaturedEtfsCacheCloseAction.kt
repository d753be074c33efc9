package app.sdk

/**
 * Disposal callback for FeaturedEtfsCache. Null is skipped, and any other type fails the cast.
 */
object FeaturedEtfsCacheCloseAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (p1 as FeaturedEtfsCache?)?.clear()
        return Unit
    }
}
