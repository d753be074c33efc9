/*
 * Holds three lists of node and invalidation-kind pairs: semantics, layout and draw. When
 * scheduleUpdates is called while no pass is pending, it registers one end-of-apply listener on
 * the owner. That listener expands each qualifying entry into the matching nodes below it, calls h
 * on each list, and finally calls C on every node it collected. Because those nodes go into a
 * HashSet, each one is updated once per pass even when several entries reach it.
 */
package app.sdk

import androidx.compose.ui.node.Owner

/**
 * Collects pending invalidations and processes them once the [owner] has applied its changes.
 */
internal class ModifierNodeTracker(private val owner: Owner) {

    /**
     * True from registration until the listener runs. The listener resets it first, so a
     * scheduleUpdates call made while draining registers another listener.
     */
    private var scheduled = false

    private val layoutInvalidations = MutableVector<Pair<jc0, s77<*>>>().apply {
        a = arrayOfNulls(16)
        c = 0
    }
    private val drawInvalidations = MutableVector<Pair<jc0, s77<*>>>().apply {
        a = arrayOfNulls(16)
        c = 0
    }
    /**
     * Semantics entries hold a ci6 node rather than a jc0, and they are expanded from node.j2.e
     * instead of from the node itself.
     */
    private val semanticsInvalidations = MutableVector<Pair<ci6, s77<*>>>().apply {
        a = arrayOfNulls(16)
        c = 0
    }

    /** Schedules a single pass over all pending invalidations after the owner's changes are applied. */
    fun scheduleUpdates() {
        if (!scheduled) {
            scheduled = true
            owner.registerOnEndApplyChangesListener {
                scheduled = false
                val nodesToUpdate = hashSetOf<jc0>()

                // Semantics entries are handled first, then layout, then draw. Each list gets h
                // after its loop, whether or not any entry matched.
                var i = 0
                var size = semanticsInvalidations.c
                // A do-while runs its body before testing, so without this check it would read
                // index 0 of an empty list.
                if (size > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val semanticsArray = semanticsInvalidations.a as Array<Pair<ci6, s77<*>>>
                    do {
                        val pair = semanticsArray[i]
                        val node = pair.first
                        val invalidationKind = pair.second
                        // Entries whose node fails R are dropped without expansion.
                        if (node.R()) {
                            collectInvalidatedNodes(node.j2.e, invalidationKind, nodesToUpdate)
                        }
                        i++
                    } while (i < size)
                }
                semanticsInvalidations.h()

                i = 0
                size = layoutInvalidations.c
                if (size > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val layoutInvalidationsArray = layoutInvalidations.a as Array<Pair<jc0, s77<*>>>
                    do {
                        val pair = layoutInvalidationsArray[i]
                        val node = pair.first
                        val invalidationKind = pair.second
                        // Layout and draw entries start from the node itself, and only when its g
                        // flag is set.
                        if (node.g) {
                            collectInvalidatedNodes(node, invalidationKind, nodesToUpdate)
                        }
                        i++
                    } while (i < size)
                }
                layoutInvalidations.h()

                i = 0
                size = drawInvalidations.c
                if (size > 0) {
                    @Suppress("UNCHECKED_CAST")
                    val drawInvalidationsArray = drawInvalidations.a as Array<Pair<jc0, s77<*>>>
                    do {
                        val pair = drawInvalidationsArray[i]
                        val node = pair.first
                        val invalidationKind = pair.second
                        if (node.g) {
                            collectInvalidatedNodes(node, invalidationKind, nodesToUpdate)
                        }
                        i++
                    } while (i < size)
                }
                drawInvalidations.h()

                // C runs only after all three lists are expanded, so it sees the complete set for
                // this pass.
                for (node in nodesToUpdate) {
                    node.C()
                }
            }
        }
    }

    /**
     * Collects the nodes below [start] that read [kind] into [set].
     */
    companion object {
        /**
         * Each pass of the outer loop reads the entry at index c - 1 through p. For every entry it
         * either walks that entry's e chain or hands it directly to cr1.a.
         */
        fun collectInvalidatedNodes(
            start: p77.c,
            kind: s77<*>,
            set: HashSet<jc0>
        ) {
            val startNode = start.a
            // check throws IllegalStateException when g is false on the start's a, so callers must
            // already have tested that flag.
            check(startNode.g)
            val queue = MutableVector<p77.c>().apply {
                a = arrayOfNulls(16)
                c = 0
            }
            val parent = startNode.e
            if (parent == null) cr1.a(queue, startNode) else queue.c(parent)

            loop@ while (queue.m()) {
                val currentNode = queue.p(queue.c - 1)
                // When bit 0x40 of c is clear, the chain walk is skipped and the entry goes
                // straight to cr1.a.
                if (currentNode.c and 0x40 == 0) {
                    cr1.a(queue, currentNode)
                    continue
                }

                var node: p77.c? = currentNode
                while (node != null) {
                    // Only v77 nodes with bit 0x40 set in b are examined. A jc0 among them joins
                    // the set when its h is a t77 and its l contains kind.
                    if (node.b and 0x40 != 0 && node is v77) {
                        if (node is jc0) {
                            if (node.h is t77 && node.l.contains(kind)) {
                                set.add(node)
                            }
                        }
                        // stop descending into this branch
                        if (node.b().o0(kind)) {
                            // Jumping to the outer loop skips the cr1.a call on currentNode below.
                            continue@loop
                        }
                    }
                    // Otherwise the walk follows e until it reaches null.
                    node = node.e
                }

                cr1.a(queue, currentNode)
            }
        }
    }
}
