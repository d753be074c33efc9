package app.sdk

// Raises the scrolling flag while the block runs and lowers it again once the block ends or fails.
internal fun <S> DefaultScrollableState.scrollableScroll(
    block: suspend S.() -> Unit
): suspend S.() -> Unit = {
    d.value = true
    try {
        block()
    } finally {
        // Cancellation also throws, so a cancelled scroll clears the flag too.
        d.value = false
    }
}
