/*
 * Runs one layout pass: the items that layoutCache produces are laid out through root, any nodes
 * they queue are rendered, and the outcome is packed into bit flags. The measuring flag makes
 * nested calls return 0 and stops dispose from clearing state during a pass.
 */
package app.sdk

class LayoutController(private val root: LayoutConstraints) {
    private var measuring: Boolean = false

    val layoutCache = LayoutCache()
    private val rootRenderer = RootRenderer(root.nodes.inner)
    private val pendingNodes = PendingNodeQueue<InputNode>()

    fun measure(
        input: LayoutInput,
        positionCalculator: PositionCalculator,
        empty: Boolean
    ): Int {
        if (measuring) {
            return 0
        }
        try {
            measuring = true
            val result = layoutCache.produce(input, positionCalculator)
            val items = result.nodes.values
            // Once any item is fixed or dirty, only visible items are laid out.
            val hard = items.any { it.isFixed || it.isDirty }
            for (x in items) {
                if (hard && !x.isVisible) continue
                root.layoutChild(x.key, pendingNodes, x.flags == LayoutFlags(1), true)

                // Rendering happens only when layoutChild queued nodes, and clearing the queue
                // keeps those nodes out of the next item.
                if (!pendingNodes.isEmpty()) {
                    rootRenderer.render(pendingNodes, x.node)
                    pendingNodes.clear()
                }
            }
            rootRenderer.scope.cleanUp()
            val layoutUpdate = rootRenderer.renderResult(result, empty)

            // A stable result never asks for more; an unstable result with a moved attached item
            // and a renderer update returns 3.
            val more = !result.isStable && items.any {
                it.positionDelta(true) != Position.Zero && it.isAttached
            }
            // Bit 0 carries the renderer's result, bit 1 an attached item that moved.
            return (if (more) 2 else 0) or (if (layoutUpdate) 1 else 0)
        } finally {
            // Reset even when a step throws, so later calls are not blocked.
            measuring = false
        }
    }

    fun dispose() {
        if (!measuring) {
            layoutCache.cache.clear()
            rootRenderer.scope.run {
                children.forEach { it.release() }
                children.clear()
            }
        }
    }
}
