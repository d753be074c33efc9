package app.sdk

/**
 * Sequence that computes its values on demand. The initial value is computed by invoking the
 * [first] function, and each successive value is computed by [getNextValue] from the previous one,
 * until it returns `null`, which signals the end of the sequence.
 */
class GeneratedSequence<T : Any>(
  private val first: () -> T?,
  private val getNextValue: (T) -> T?,
) : Sequence<T> {

  /**
   * Each call returns a fresh iterator that restarts from first(), so the sequence can be iterated
   * more than once.
   */
  override fun iterator(): Iterator<T> = object : Iterator<T> {
    var nextItem: T? = null
    var nextState: Int = -2  // -2 before the first item, -1 when the next item is not computed yet, 1 when ready, 0 when done

    private fun calcNext() {
      // The assertion holds because state -1 is only set after a non-null item was handed out.
      nextItem = if (nextState == -2) first() else getNextValue(nextItem!!)
      nextState = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
      if (nextState < 0)
        calcNext()
      return nextState == 1
    }

    override fun next(): T {
      if (nextState < 0)
        calcNext()
      if (nextState == 0)
        throw NoSuchElementException()
      @Suppress("UNCHECKED_CAST")
      val result = nextItem as T
      // Marks the item consumed, so the next call derives the following value from it.
      nextState = -1
      return result
    }
  }
}
