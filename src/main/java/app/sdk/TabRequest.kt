package app.sdk

/** A request to show a bottom tab; the jars tab can be asked for on one of its pages. */
sealed class TabRequest {
    abstract val tab: TabKind

    data class Navigate(override val tab: TabKind) : TabRequest()

    data class OpenJars(val page: JarsPage) : TabRequest() {
        override val tab: TabKind get() = TabKind.JARS
    }

    enum class JarsPage { STASH, GROW }
}
