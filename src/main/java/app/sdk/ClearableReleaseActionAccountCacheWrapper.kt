/*
 * Clears the given AccountCacheWrapper; a null argument does nothing.
 */
package app.sdk

class ClearableReleaseActionAccountCacheWrapper : Function1<AccountCacheWrapper?, Unit> {
    override fun invoke(p1: AccountCacheWrapper?) { p1?.clear() }
}
