package app.sdk

/** What a snack bar shows; persistent ones survive screen changes, dismissible ones can be swiped away. */
data class SnackBarSpec(
    val message: CharSequence,
    val action: Action? = null,
    val dismissible: Boolean = true,
    val isPersistent: Boolean = false,
) {
    data class Action(val label: CharSequence, val onClick: () -> Unit = {})
}
