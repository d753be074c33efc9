package app.sdk

internal class NodeTreeResetter {
  companion object {
    /**
     * Resets the measurement state of every node in a subtree.
     *
     * @param node Root of the subtree to reset
     */
    fun resetSubtree(node: LayoutConstraints) {
      node.resetMeasurement()
      node.needsRemeasure = false
      var i = 0
      val children = node.children
      val size = children.size
      if (size > 0) {
        val content = children.content
        // The size > 0 guard keeps the do-while off empty vectors; the !! throws if any slot below
        // size is null.
        do {
          resetSubtree(content!![i]!!)
        } while (++i < size)
      }
    }
  }
  @JvmField val nodes: NodeVector<LayoutConstraints> = NodeVector(arrayOfNulls<LayoutConstraints>(16), 0)
}
