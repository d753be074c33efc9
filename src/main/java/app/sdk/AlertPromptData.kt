package app.sdk

/** An alert card's content (AlertPromptView): badge, message and the two buttons. */
class AlertPromptData(
    val badgeText: CharSequence,
    val badgeIconRes: Int,
    val message: CharSequence,
    val positiveText: CharSequence,
    val negativeText: CharSequence,
)
