/*
 * Lazily splits the input into the index ranges lying between successive matches, starting at
 * startIndex clamped into 0..input.length. calculateNext asks nextMatch for the next (index,
 * length) pair and yields the span from the previous match's end up to index. With no match left,
 * it yields the rest of the input once and then ends. hasNext and next share nextState, so each
 * range is computed once.
 */
package app.sdk

/**
 * A [Sequence] that returns the ranges of substrings of the original char sequence.
 */
class MatchRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var currentIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex = currentIndex
        var nextRange: IntRange? = null
        var matchCount = 0

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextRange = null
            } else {
                // matchCount rises with every computed range, so a positive limit yields at most
                // limit ranges, the last covering the rest: with limit 2, the second call yields
                // currentIndex..lastIndex.
                if (limit > 0 && ++matchCount >= limit || nextSearchIndex > input.length) {
                    nextRange = currentIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val match = nextMatch(input, nextSearchIndex)
                    if (match == null) {
                        nextRange = currentIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextRange = currentIndex until index
                        currentIndex = index + length
                        // After an empty match the search moves one char ahead, since otherwise
                        // the same position would match again forever.
                        nextSearchIndex = currentIndex + if (length == 0) 1 else 0
                    }
                }

                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextRange as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextRange = null
            nextState = -1
            return result
        }
    }
}
