/*
 * Clears the given ExchangeInfoCache; a null argument does nothing.
 */
package app.sdk

object ExchangeInfoCacheCloseAction : Function1<ExchangeInfoCache?, Unit> {
    override fun invoke(cache: ExchangeInfoCache?) { cache?.clear() }
}
