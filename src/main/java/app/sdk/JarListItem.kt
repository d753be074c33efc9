package app.sdk

/** A row of the jars tab's jar list (JarListAdapter). */
sealed class JarListItem {
    /** A jar with its formatted balance, icon, goal progress (0..1) and goal line. */
    data class Jar(
        val id: JarId,
        val name: String,
        val balance: CharSequence,
        val icon: Any?,
        val progress: Float?,
        val secondaryInfo: CharSequence?,
        val drawable: Int?,
    ) : JarListItem()

    /** The page has no jar yet. */
    data class Empty(val title: CharSequence, val message: CharSequence) : JarListItem()

    /** The user holds the most jars allowed, so no jar can be created. */
    object NoJarsRemaining : JarListItem()
}
