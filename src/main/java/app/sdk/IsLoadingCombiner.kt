/*
 * Reports loading when either of the two flags is true.
 */
package app.sdk

class IsLoadingCombiner {
    operator fun invoke(one: Boolean, two: Boolean): Boolean {
        return one || two
    }
}
