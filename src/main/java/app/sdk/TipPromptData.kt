package app.sdk

/** A tip card's content (TipPromptView): badge, picture, texts and the two buttons; a tip without a title or a second button hides it. */
class TipPromptData(
    val badgeText: CharSequence,
    val badgeBackgroundRes: Int,
    val imageRes: Int,
    val title: CharSequence?,
    val message: CharSequence,
    val positiveText: CharSequence,
    val negativeText: CharSequence?,
)
