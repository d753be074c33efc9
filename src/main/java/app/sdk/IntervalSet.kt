/*
 * Reports the overall span of a collection of non-negative integer intervals. That span is the
 * smallest start and the largest end across all stored intervals, and each is found by a full scan
 * on every read.
 */
package app.sdk

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

class IntervalSet {
    private val intervals: MutableVector<Interval> = mutableVectorOf<Interval>()

    val minStart: Int
        get() {
            // first() makes this getter throw on an empty set, and maxEnd does the same; for (2,5)
            // and (0,3) the result is 0.
            var minStart = intervals.first().start

            intervals.forEach { interval ->
                if (interval.start < minStart) {
                    minStart = interval.start
                }
            }

            require(minStart >= 0)
            return minStart
        }

    val maxEnd: Int
        get() {
            var maxEnd = intervals.first().end

            intervals.forEach { interval ->
                if (interval.end > maxEnd) {
                    maxEnd = interval.end
                }
            }

            return maxEnd
        }

    /**
     * Zero-length intervals such as (3,3) are allowed, while (5,2) or a negative start throws
     * IllegalArgumentException.
     */
    data class Interval(val start: Int, val end: Int) {
        init {
            require(start >= 0)
            require(end >= start)
        }
    }
}
