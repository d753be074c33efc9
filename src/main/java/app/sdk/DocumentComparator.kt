package app.sdk

/** Statements newest first: their keys name their period, so the larger key comes first. */
class DocumentComparator<T : AccountDocument> : Comparator<T> {
    override fun compare(a: T, b: T) = b.key.compareTo(a.key)
}
