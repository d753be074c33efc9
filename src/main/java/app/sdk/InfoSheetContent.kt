package app.sdk

/**
 * What an informational bottom sheet shows (read by InformationalBottomSheetDialogFragment);
 * [screenName] names the sheet for analytics.
 */
data class InfoSheetContent(
    val title: CharSequence,
    val description: CharSequence,
    val positiveText: CharSequence,
    val screenName: String,
    val iconRes: Int? = null,
    val negativeText: CharSequence? = null,
    val animatedIconRes: Int? = null,
    val tintOverride: Int? = null,
    val primaryPositive: Boolean = false,
) {
    /** The pay-later overview's flyups are told apart by their screen name. */
    val id: String get() = screenName
}
