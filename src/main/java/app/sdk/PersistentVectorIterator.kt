package app.sdk

import java.util.NoSuchElementException

internal class PersistentVectorIterator<out E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var height: Int
) : PersistentListIterator<E>(index, size) {
    /**
     * One node per trie level, root first; path[height - 1] is the leaf holding index.
     */
    private var path = arrayOfNulls<Any?>(height)

    private var atEnd = index == size

    init {
        path[0] = root
        // When index equals size no element exists there, so the path leads to the last element's
        // leaf instead.
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    private fun currentValue(): E {
        val currentLeaf = path[height - 1] as Array<E>
        return currentLeaf[index and 0x1f]
    }

    // fills path with all nodes between it.root and it[leafIndex]
    // depth is the depth of the first empty path node
    private fun fillPath(index: Int, depth: Int) {
        var shift = (height - depth) * 5
        for (d in depth until height) {
            val currentNode = path[d - 1] as Array<Any?>
            val indexAtDepth = indexAt(index, shift)
            path[d] = currentNode[indexAtDepth]
            shift -= 5
        }
    }

    // does not modify index
    private fun moveToNextLeaf(leafIndex: Int) {
        var trailingZeroBits = 0
        // Each loop step finds one more level boundary crossed; e.g. index 64 stepping forward
        // gives 5, so only the leaf is refilled.
        while (indexAt(index, trailingZeroBits) == leafIndex) trailingZeroBits += 5
        if (trailingZeroBits > 0) {
            val depth = height - 1 - trailingZeroBits / 5
            fillPath(index, depth + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()

        return currentValue().also {
            index += 1
            when {
                index == size -> atEnd = true
                // we reached the end of the current leaf (ie. last index was 31)
                indexAt(index, 0) == 0 -> moveToNextLeaf(0)
                // else: index has incremented normally (+1)
            }
        }
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()

        index -= 1
        return if (atEnd) currentValue().also { atEnd = false }
        else {
            if (indexAt(index, 0) == 31) moveToNextLeaf(31)
            // else: index has decremented normally (-1)
            currentValue()
        }
    }
}
