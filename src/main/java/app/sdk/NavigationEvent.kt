package app.sdk

/** A warning to show in a sheet: its texts and button labels; a null cancel means no cancel button. */
data class NavigationEvent(
    val title: String?,
    val message: String?,
    val acknowledge: String?,
    val cancel: String? = null,
)
