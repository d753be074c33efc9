/*
 * Clears the given AccountCache; a null argument does nothing.
 */
package app.sdk

class ClearableReleaseActionAccountCache : Function1<AccountCache?, Unit> {
    override fun invoke(p1: AccountCache?) { p1?.clear() }
}
