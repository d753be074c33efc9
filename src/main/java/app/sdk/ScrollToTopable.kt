package app.sdk

/** A tab's screen that scrolls back to its top when its tab is selected again. */
interface ScrollToTopable {
    fun scrollToTop()
}
