package app.sdk

/** Names from the API as shown: each word capitalised, the rest lower case ("NETFLIX COM" -> "Netflix Com"). */
object NameFormatter {
    @JvmStatic
    fun format(name: String): String =
        name.trim().split(' ').filter { it.isNotEmpty() }.joinToString(" ") { word -> word.lowercase().replaceFirstChar { it.titlecase() } }
}
