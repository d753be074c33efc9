/*
 * Holds a scroll target and a distance, and scrolls by that distance each time it is invoked.
 */
package app.sdk

class LazyScrollAction(private val scope: LazyScrollable, private val distance: Float) {
    suspend operator fun invoke() {
        scope.scrollBy(distance)
    }
}
