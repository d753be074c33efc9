/*
 * Clears the given InstantFundingCache; a null argument does nothing.
 */
package app.sdk

class ClearableReleaseAction : Function1<InstantFundingCache?, Unit> {
    override fun invoke(p1: InstantFundingCache?) { p1?.clear() }
}
